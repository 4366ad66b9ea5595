/*
 * Wraps one inflated view_carousel_woman_item layout and holds its root and six child views in
 * final fields, so callers reach them without further lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each child by id in a fixed order and calls the
 * constructor only when all six are found; otherwise it reports the first missing id through
 * ViewBindingErrors.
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
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;

import unnamed.ViewBindingErrors;

public final class ViewCarouselWomanItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final ImageView imageMask;

  @NonNull
  public final ConstraintLayout imageWrapper;

  @NonNull
  public final OrphanlessTextView textWomanItem;

  public ViewCarouselWomanItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageBackground, @NonNull ImageView imageBorder,
      @NonNull ImageView imageMask, @NonNull ConstraintLayout imageWrapper,
      @NonNull OrphanlessTextView textWomanItem) {
    this.rootView = rootView;
    this.image = image;
    this.imageBackground = imageBackground;
    this.imageBorder = imageBorder;
    this.imageMask = imageMask;
    this.imageWrapper = imageWrapper;
    this.textWomanItem = textWomanItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewCarouselWomanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  public static ViewCarouselWomanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params; attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_carousel_woman_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCarouselWomanItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The first lookup that returns null breaks out with id still naming it: if image and
    // image_background are found but image_border is not, id is R.id.image_border and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_border;
      ImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.image_mask;
      ImageView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      ConstraintLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.textWomanItem;
      OrphanlessTextView textWomanItem = ViewBindings.findChildViewById(rootView, id);
      if (textWomanItem == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewCarouselWomanItemBinding((ConstraintLayout) rootView, image, imageBackground,
          imageBorder, imageMask, imageWrapper, textWomanItem);
    }
    // The reported name has the form package:id/image_border rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
