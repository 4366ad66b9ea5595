/*
 * Binds the item_lobby_event_blocked layout: a LongClickInterceptWrapper root with a blocked-text
 * view, a ConstraintLayout and a profile avatar. It can be used alone through inflate and bind.
 * ItemLobbyEventAchievementBinding.bind also applies it to that layout's blocked_view child, in
 * which case the view passed in is a subtree of a larger item and not a freshly inflated root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper;
import com.zenveria.seven.ui.customview.lobby.LobbyEventBlockedTextView;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAvatarView;

import unnamed.ViewBindingErrors;

public final class ItemLobbyEventBlockedBinding implements ViewBinding {
  @NonNull
  public final LongClickInterceptWrapper rootView;

  @NonNull
  public final LobbyEventBlockedTextView blockedText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProfileAvatarView profileAvatar;

  public ItemLobbyEventBlockedBinding(@NonNull LongClickInterceptWrapper rootView,
      @NonNull LobbyEventBlockedTextView blockedText,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProfileAvatarView profileAvatar) {
    this.rootView = rootView;
    this.blockedText = blockedText;
    this.constraintLayout = constraintLayout;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public LongClickInterceptWrapper getRoot() {
    return rootView;
  }

  public static ItemLobbyEventBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLobbyEventBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately, so bind always receives the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.item_lobby_event_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbyEventBlockedBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.blocked_text;
      // When called from the achievement binding, these lookups search only below blocked_view, so
      // views with the same IDs elsewhere in the outer item are not seen.
      LobbyEventBlockedTextView blockedText = ViewBindings.findChildViewById(rootView, id);
      if (blockedText == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LongClickInterceptWrapper; under the achievement
      // binding, that means the blocked_view element must be of that type.
      return new ItemLobbyEventBlockedBinding((LongClickInterceptWrapper) rootView, blockedText,
          constraintLayout, profileAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if throwNullPointer returns without throwing.
    return null;
  }
}
