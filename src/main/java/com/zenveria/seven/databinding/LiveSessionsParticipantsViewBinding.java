/*
 * Binds one participant entry, which shows a name, an avatar and a username. inflate creates the
 * view tree, and bind resolves the three children in the order name, profile_image_view, username.
 * The binding is built only if all three resolve. Only the three-argument inflate can give the
 * root layout params taken from a parent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAvatarView;

import unnamed.ViewBindingErrors;

public final class LiveSessionsParticipantsViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView name;

  /**
   * Declared as ProfileAvatarView, so the view under profile_image_view in this layout must be of
   * that type. The emoji chat bar binding reads the same id as a ProfileAwsImageView, because each
   * layout chooses its own class.
   */
  @NonNull
  public final ProfileAvatarView profileImageView;

  @NonNull
  public final TextView username;

  public LiveSessionsParticipantsViewBinding(@NonNull ConstraintLayout root, @NonNull TextView name,
      @NonNull ProfileAvatarView profileImageView, @NonNull TextView username) {
    this.root = root;
    this.name = name;
    this.profileImageView = profileImageView;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSessionsParticipantsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the entry is neither sized by a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionsParticipantsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the entry's root, which bind needs, rather than
    // the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_sessions_participants_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionsParticipantsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup that returns null ends the block, so later ids are never checked in that
      // case.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      ProfileAvatarView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the entry's top element is not a
      // ConstraintLayout.
      return new LiveSessionsParticipantsViewBinding((ConstraintLayout) rootView, name,
          profileImageView, username);
    }
    // Example: "Missing required view with ID: com.zenveria.seven:id/username". The method returns
    // null after reporting.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
