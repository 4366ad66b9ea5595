/*
 * Wraps the toolbar_live_session layout in an object holding typed references to its root
 * ConstraintLayout, two text views and an image view. Both inflate overloads end in bind, and bind
 * can also be given a view inflated elsewhere. bind fetches each child by id in a fixed order. It
 * either returns a complete binding or throws, naming the first id it could not find.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class ToolbarLiveSessionBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aboveLabel;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView toolbarImage;

  public ToolbarLiveSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboveLabel, @NonNull TextView label, @NonNull ImageView toolbarImage) {
    this.rootView = rootView;
    this.aboveLabel = aboveLabel;
    this.label = label;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the root gets layout params
   * suited to that parent without being added yet. It is added afterwards only when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static ToolbarLiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_live_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLiveSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.above_label;
      TextView aboveLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboveLabel == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      return new ToolbarLiveSessionBinding((ConstraintLayout) rootView, aboveLabel, label,
          toolbarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
