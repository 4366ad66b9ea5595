/*
 * Binds the workout session activity layout, a FrameLayout root holding a details fragment holder,
 * an exercises container, a WSScrollView and a WSMainView. inflate inflates the layout and hands
 * its root to bind. bind looks up four child ids in order and fails on the first one missing. The
 * root is exposed twice, as rootView and as contentHolder, so both fields point at the same
 * FrameLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSMainView;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSScrollView;

import unnamed.ViewBindingErrors;

public final class WsActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final FrameLayout contentHolder;

  @NonNull
  public final FrameLayout detailsFragmentHolder;

  @NonNull
  public final LinearLayout exercisesContainer;

  @NonNull
  public final WSScrollView scrollView;

  @NonNull
  public final WSMainView wsMainView;

  public WsActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentHolder,
      @NonNull FrameLayout detailsFragmentHolder, @NonNull LinearLayout exercisesContainer,
      @NonNull WSScrollView scrollView, @NonNull WSMainView wsMainView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.detailsFragmentHolder = detailsFragmentHolder;
    this.exercisesContainer = exercisesContainer;
    this.scrollView = scrollView;
    this.wsMainView = wsMainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the root FrameLayout that bind casts, rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.ws_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root doubles as the content holder, so no lookup or missing-id check applies to it; a
      // root that is not a FrameLayout throws a ClassCastException here, before any child is
      // searched.
      FrameLayout contentHolder = (FrameLayout) rootView;

      id = R.id.details_fragment_holder;
      FrameLayout detailsFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (detailsFragmentHolder == null) {
        break missingId;
      }

      id = R.id.exercises_container;
      LinearLayout exercisesContainer = ViewBindings.findChildViewById(rootView, id);
      if (exercisesContainer == null) {
        break missingId;
      }

      // The found view must be a WSScrollView; another class under this id throws on assignment
      // instead of breaking out.
      id = R.id.scroll_view;
      WSScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ws_main_view;
      WSMainView wsMainView = ViewBindings.findChildViewById(rootView, id);
      if (wsMainView == null) {
        break missingId;
      }

      return new WsActivityBinding((FrameLayout) rootView, contentHolder, detailsFragmentHolder,
          exercisesContainer, scrollView, wsMainView);
    }
    // Builds the message from the resource name, for example "com.zenveria.seven:id/scroll_view",
    // rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
