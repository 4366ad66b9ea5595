/*
 * Binds the edit_photo_item layout, a FrameLayout root with one text child, to typed fields. bind
 * takes the root itself as layout_2 and then finds the single text view by id. Missing that child
 * yields a message naming text_view.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class EditPhotoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The root itself, not a separate child: bind assigns it from the root cast, so it and rootView
   * are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout layout_2;

  @NonNull
  public final TextView textView;

  public EditPhotoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout_2,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EditPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditPhotoItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // No id is looked up for this field; a root that is not a FrameLayout throws
      // ClassCastException here, before any id is set.
      FrameLayout layout2 = (FrameLayout) rootView;

      // text_view is the only child looked up, so it is the only id the error message below can
      // name.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same root object fills two constructor arguments, once as rootView and once as
      // layout_2.
      return new EditPhotoItemBinding((FrameLayout) rootView, layout2, textView);
    }
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
