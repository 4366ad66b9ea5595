/*
 * Wraps the account_photo layout, a FrameLayout root holding an edit-profile ImageView and a
 * SevenImageView, as a ViewBinding. inflate creates the tree, and bind resolves both children by
 * id. The binding is built only when each lookup succeeds; otherwise the missing id is reported
 * through ViewBindingErrors.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;

import unnamed.ViewBindingErrors;

public final class AccountPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView editProfileIcon;

  @NonNull
  public final SevenImageView friendsPhotoButton;

  public AccountPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView editProfileIcon,
      @NonNull SevenImageView friendsPhotoButton) {
    this.rootView = rootView;
    this.editProfileIcon = editProfileIcon;
    this.friendsPhotoButton = friendsPhotoButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. With attachToParent true the
    // root is added here by addView, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.account_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is edit_profile_icon, then friends_photo_button. When the first is missing, the
    // second is never searched and id still names the first.
    missingId: {
      id = R.id.edit_profile_icon;
      ImageView editProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (editProfileIcon == null) {
        break missingId;
      }

      id = R.id.friends_photo_button;
      SevenImageView friendsPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (friendsPhotoButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-id error.
      return new AccountPhotoBinding((FrameLayout) rootView, editProfileIcon, friendsPhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
