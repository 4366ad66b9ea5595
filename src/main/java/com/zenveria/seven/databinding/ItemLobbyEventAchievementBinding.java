/*
 * Binds the item_lobby_event_achievement layout, whose root is a LongClickInterceptWrapper. It
 * exposes an achievement-name view, a more button, a profile avatar, a reactions badge, two
 * ConstraintLayouts and a nested ItemLobbyEventBlockedBinding. bind looks up blocked_view as a
 * plain View and hands it to ItemLobbyEventBlockedBinding.bind before continuing, so the nested
 * layout must pass that class's own checks. The outer binding is built and the root cast only
 * after all seven IDs are found and the nested bind succeeds.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper;
import com.zenveria.seven.legacy.ui.customview.lobby.LobbyEventEarnedAchievementTextView;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAvatarView;
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsBadge;

import unnamed.ViewBindingErrors;

public final class ItemLobbyEventAchievementBinding implements ViewBinding {
  @NonNull
  public final LongClickInterceptWrapper rootView;

  @NonNull
  public final LobbyEventEarnedAchievementTextView achievementName;

  /**
   * Holds a whole binding rather than a view; its getRoot is the blocked_view child found in this
   * layout.
   */
  @NonNull
  public final ItemLobbyEventBlockedBinding blockedView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout itemHolder;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ProfileAvatarView profileAvatar;

  @NonNull
  public final ReactionsBadge reactionsBadge;

  public ItemLobbyEventAchievementBinding(@NonNull LongClickInterceptWrapper rootView,
      @NonNull LobbyEventEarnedAchievementTextView achievementName,
      @NonNull ItemLobbyEventBlockedBinding blockedView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout itemHolder,
      @NonNull ImageButton moreButton, @NonNull ProfileAvatarView profileAvatar,
      @NonNull ReactionsBadge reactionsBadge) {
    this.rootView = rootView;
    this.achievementName = achievementName;
    this.blockedView = blockedView;
    this.constraintLayout = constraintLayout;
    this.itemHolder = itemHolder;
    this.moreButton = moreButton;
    this.profileAvatar = profileAvatar;
    this.reactionsBadge = reactionsBadge;
  }

  @Override
  @NonNull
  public LongClickInterceptWrapper getRoot() {
    return rootView;
  }

  public static ItemLobbyEventAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLobbyEventAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lobby_event_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbyEventAchievementBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.achievement_name;
      LobbyEventEarnedAchievementTextView achievementName = ViewBindings.findChildViewById(rootView, id);
      if (achievementName == null) {
        break missingId;
      }

      id = R.id.blocked_view;
      // Typed as View because the nested binding does its own typing; the cast to
      // LongClickInterceptWrapper happens inside ItemLobbyEventBlockedBinding.bind.
      View blockedView = ViewBindings.findChildViewById(rootView, id);
      if (blockedView == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups. If blocked_view lacks blocked_text, the nested
      // bind reports blocked_text, even when outer views such as more_button are also missing.
      ItemLobbyEventBlockedBinding binding_blockedView = ItemLobbyEventBlockedBinding.bind(blockedView);

      // The nested binding also looks up constraint_layout and profile_avatar inside blocked_view.
      // findChildViewById returns the first match in the root's child order, so these outer fields
      // get whichever occurrence it reaches first.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_holder;
      ConstraintLayout itemHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemHolder == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.reactions_badge;
      ReactionsBadge reactionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (reactionsBadge == null) {
        break missingId;
      }

      // The root cast comes last, so every ID and the nested bind are checked before a wrong root
      // type raises ClassCastException.
      return new ItemLobbyEventAchievementBinding((LongClickInterceptWrapper) rootView,
          achievementName, binding_blockedView, constraintLayout, itemHolder, moreButton,
          profileAvatar, reactionsBadge);
    }
    // Only failed outer lookups reach this line; a failure inside the nested bind is reported
    // there instead.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
