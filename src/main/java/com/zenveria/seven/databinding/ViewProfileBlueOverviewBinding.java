/*
 * Binds the view_profile_blue_overview layout, whose root is a FrameLayout holding a
 * RelativeLayout holder, two ImageViews and a TextView. bind searches for each of the four
 * children in turn and passes them to the constructor only when all are present. inflate builds
 * the tree and returns what bind returns.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewProfileBlueOverviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageGo;

  @NonNull
  public final TextView text;

  /**
   * Parameters follow the field order; image and imageGo share a type, so swapping them compiles
   * but swaps the views.
   */
  public ViewProfileBlueOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout holder, @NonNull ImageView image, @NonNull ImageView imageGo,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.holder = holder;
    this.image = image;
    this.imageGo = imageGo;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewProfileBlueOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileBlueOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root here; when attachToParent is true,
    // it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_profile_blue_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileBlueOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holder;
      // findChildViewById searches the views under the root and not the root itself, so holder is
      // always a separate view from the FrameLayout root.
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_go;
      ImageView imageGo = ViewBindings.findChildViewById(rootView, id);
      if (imageGo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewProfileBlueOverviewBinding((FrameLayout) rootView, holder, image, imageGo,
          text);
    }
    // The resource name of the last tried id makes the message precise; a missing image_go gives a
    // message ending in id/image_go.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Returned only if ViewBindingErrors.throwNullPointer returns normally.
    return null;
  }
}
