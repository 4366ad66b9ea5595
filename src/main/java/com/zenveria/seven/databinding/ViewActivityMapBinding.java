/*
 * Binds the view_activity_map layout, whose root ConstraintLayout contains two FrameLayout
 * containers, an image, two text views, a divider, a WorkedOutTodayPointsOverlayView and a
 * ProgressBar. The inflate overloads build the view hierarchy and hand its root to bind, and bind
 * may also be called on a view inflated elsewhere. bind checks eight ids one after another and
 * keeps each found view in a local. Only when all eight exist does it pass them to the
 * constructor; otherwise it throws with the first missing id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.workout.WorkedOutTodayPointsOverlayView;

public final class ViewActivityMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout counterContainer;

  /**
   * Typed as plain View, so whatever view class the layout uses for curved_divider is accepted
   * without a cast failure.
   */
  @NonNull
  public final View curvedDivider;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TextView numSessionsToday;

  @NonNull
  public final TextView numSessionsTodayDesc;

  /**
   * Declared with its own class, so the view found under overlay_view must be that class or a
   * subclass of it.
   */
  @NonNull
  public final WorkedOutTodayPointsOverlayView overlayView;

  @NonNull
  public final ProgressBar sessionsLoadingProgress;

  public ViewActivityMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout counterContainer, @NonNull View curvedDivider,
      @NonNull FrameLayout mapContainer, @NonNull ImageView mapImage,
      @NonNull TextView numSessionsToday, @NonNull TextView numSessionsTodayDesc,
      @NonNull WorkedOutTodayPointsOverlayView overlayView,
      @NonNull ProgressBar sessionsLoadingProgress) {
    this.rootView = rootView;
    this.counterContainer = counterContainer;
    this.curvedDivider = curvedDivider;
    this.mapContainer = mapContainer;
    this.mapImage = mapImage;
    this.numSessionsToday = numSessionsToday;
    this.numSessionsTodayDesc = numSessionsTodayDesc;
    this.overlayView = overlayView;
    this.sessionsLoadingProgress = sessionsLoadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it after
   * inflation. With false, parent may be null and only affects the root's layout params.
   */
  @NonNull
  public static ViewActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id. For example, if map_image and overlay_view are both missing, id
      // stops at map_image and overlay_view is never looked up.
      id = R.id.counterContainer;
      FrameLayout counterContainer = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer == null) {
        break missingId;
      }

      id = R.id.curved_divider;
      View curvedDivider = ViewBindings.findChildViewById(rootView, id);
      if (curvedDivider == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_image;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.num_sessions_today;
      TextView numSessionsToday = ViewBindings.findChildViewById(rootView, id);
      if (numSessionsToday == null) {
        break missingId;
      }

      id = R.id.num_sessions_today_desc;
      TextView numSessionsTodayDesc = ViewBindings.findChildViewById(rootView, id);
      if (numSessionsTodayDesc == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      // The generic lookup casts on assignment, so a view of another type under this id throws
      // ClassCastException here instead of reaching the missing-id message.
      WorkedOutTodayPointsOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.sessions_loading_progress;
      ProgressBar sessionsLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (sessionsLoadingProgress == null) {
        break missingId;
      }

      return new ViewActivityMapBinding((ConstraintLayout) rootView, counterContainer, curvedDivider,
          mapContainer, mapImage, numSessionsToday, numSessionsTodayDesc, overlayView,
          sessionsLoadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
