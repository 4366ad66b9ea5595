/*
 * Binds the view_profile_avatar layout, a ConstraintLayout root holding a ProfileAwsImageView and
 * an ImageView. bind finds profile_picture and then seven_club_icon below the root and stops at
 * the first one that is missing. inflate runs the same check on every new tree.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class ViewProfileAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileAwsImageView profilePicture;

  @NonNull
  public final ImageView sevenClubIcon;

  public ViewProfileAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileAwsImageView profilePicture, @NonNull ImageView sevenClubIcon) {
    this.rootView = rootView;
    this.profilePicture = profilePicture;
    this.sevenClubIcon = sevenClubIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the root is added at most once; the parent given here is
    // used only for layout params.
    View root = inflater.inflate(R.layout.view_profile_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_picture;
      // The variable's type sets the expected class: a view with this ID that is not a
      // ProfileAwsImageView throws ClassCastException here rather than counting as missing.
      ProfileAwsImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.seven_club_icon;
      ImageView sevenClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (sevenClubIcon == null) {
        break missingId;
      }

      return new ViewProfileAvatarBinding((ConstraintLayout) rootView, profilePicture,
          sevenClubIcon);
    }
    // With profile_picture found and seven_club_icon absent, id still holds R.id.seven_club_icon,
    // and the message ends in id/seven_club_icon.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when ViewBindingErrors.throwNullPointer returns; the result is then null.
    return null;
  }
}
