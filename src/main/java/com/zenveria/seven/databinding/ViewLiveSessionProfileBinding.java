/*
 * Binds view_live_session_profile: a border image and a SevenImageView profile picture, both
 * children of a FrameLayout root. inflate builds the tree and passes it to bind, which finds the
 * two children by ID in order. bind creates the binding only when both are present; otherwise it
 * reports the ID that was missing.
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

/**
 * A view binding for view_live_session_profile.xml
 */
public final class ViewLiveSessionProfileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView borderImageView;

  @NonNull
  public final SevenImageView profileImageView;

  /**
   * Stores the root and both images as given, without checking them.
   */
  public ViewLiveSessionProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView borderImageView,
      @NonNull SevenImageView profileImageView) {
    this.rootView = rootView;
    this.borderImageView = borderImageView;
    this.profileImageView = profileImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveSessionProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveSessionProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the FrameLayout that bind expects;
    // when attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_live_session_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveSessionProfileBinding bind(@NonNull View rootView) {
    int id;
    // borderImageView is looked up before profileImageView, so when both are absent only
    // borderImageView is named in the error.
    missingId: {
      id = R.id.borderImageView;
      ImageView borderImageView = ViewBindings.findChildViewById(rootView, id);
      if (borderImageView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type is fixed by this assignment; a view with this ID
      // that is not a SevenImageView fails with ClassCastException instead of taking the
      // missing-ID path.
      id = R.id.profileImageView;
      SevenImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      return new ViewLiveSessionProfileBinding((FrameLayout) rootView, borderImageView,
          profileImageView);
    }
    // Turns the failing ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
