/*
 * Binds a profile layout with a single required child, a ProfileAvatarView under profile_avatar,
 * inside a ConstraintLayout root. bind performs one lookup, so its error path can only ever name
 * that one view.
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
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAvatarView;

import unnamed.ViewBindingErrors;

public final class LiveSessionsProfileViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view under profile_avatar must be a ProfileAvatarView; the assignment in bind throws
   * ClassCastException for any other type.
   */
  @NonNull
  public final ProfileAvatarView profileAvatar;

  public LiveSessionsProfileViewBinding(@NonNull ConstraintLayout root,
      @NonNull ProfileAvatarView profileAvatar) {
    this.root = root;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSessionsProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionsProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attach is false, and addView attaches it only
    // on request. A true attachToParent with a null parent fails.
    View root = inflater.inflate(R.layout.live_sessions_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionsProfileViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup; finding it is enough to build the binding.
      id = R.id.profile_avatar;
      ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      return new LiveSessionsProfileViewBinding((ConstraintLayout) rootView, profileAvatar);
    }
    // The message reads "Missing required view with ID: com.zenveria.seven:id/profile_avatar". null
    // is returned.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
