/*
 * Wraps the enlarged profile-image dialog: a RelativeLayout root with the app's SevenButton
 * edit_button and SevenImageView image. inflate builds R.layout.dialog_profile_image_enlarged and
 * passes it to bind. bind finds edit_button and then image among the root's descendants. It either
 * returns the binding or reports the first missing ID by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;

import unnamed.ViewBindingErrors;

public final class DialogProfileImageEnlargedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SevenButton editButton;

  @NonNull
  public final SevenImageView image;

  public DialogProfileImageEnlargedBinding(@NonNull RelativeLayout rootView,
      @NonNull SevenButton editButton, @NonNull SevenImageView image) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogProfileImageEnlargedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogProfileImageEnlargedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. The root is attached afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_profile_image_enlarged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogProfileImageEnlargedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_button;
      // The found view must be a SevenButton. A view of another type with this ID fails with
      // ClassCastException at this assignment, not with the missing-ID message.
      SevenButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.image;
      // R.id.image is also looked up by the pause/resume dialog binding. The search is limited to
      // this rootView's descendants, so the two layouts do not mix.
      SevenImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This is reached only when both views were found. The root must be a RelativeLayout for the
      // cast.
      return new DialogProfileImageEnlargedBinding((RelativeLayout) rootView, editButton, image);
    }
    // If edit_button is missing, image is never searched, and the message names edit_button even
    // when image is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
