/*
 * Binds the carousel layout: a RecyclerView, the ConstraintLayout around it and a LinearLayout
 * named dots. inflate creates the tree from R.layout.view_carousel and hands it to bind. bind
 * requires all three IDs and returns a holder whose fields keep those views for the caller.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView carousel;

  @NonNull
  public final ConstraintLayout carouselWrapper;

  @NonNull
  public final LinearLayout dots;

  public ViewCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView carousel,
      @NonNull ConstraintLayout carouselWrapper, @NonNull LinearLayout dots) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.carouselWrapper = carouselWrapper;
    this.dots = dots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself rather than parent, so bind receives
    // the right view. When attachToParent is true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.view_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The carousel is checked first, then carouselWrapper, then dots. If carousel is present but
      // carousel_wrapper is not, the error names carousel_wrapper and dots is never looked up.
      id = R.id.carousel;
      RecyclerView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.carousel_wrapper;
      ConstraintLayout carouselWrapper = ViewBindings.findChildViewById(rootView, id);
      if (carouselWrapper == null) {
        break missingId;
      }

      id = R.id.dots;
      LinearLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast; the three children only need to
      // be found by their IDs under it.
      return new ViewCarouselBinding((ConstraintLayout) rootView, carousel, carouselWrapper, dots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
