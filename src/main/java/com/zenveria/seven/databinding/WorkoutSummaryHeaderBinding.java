/*
 * Binds the workout summary header layout, a LinearLayout root containing a header image, a
 * CircleProgressView, a shadow image, and title and subtitle texts. inflate turns the layout
 * resource into views and delegates to bind. bind checks the five child ids one by one and returns
 * a binding only when none is missing. Otherwise it reports the first missing id by its resource
 * name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

import unnamed.ViewBindingErrors;

public final class WorkoutSummaryHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CircleProgressView headerProgress;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public WorkoutSummaryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerImage, @NonNull CircleProgressView headerProgress,
      @NonNull ImageView shadow, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.headerProgress = headerProgress;
    this.shadow = shadow;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; passing false makes it return the
    // header root itself, which bind requires.
    View root = inflater.inflate(R.layout.workout_summary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Order decides which id is reported: headerImage is tried first and title last, and lookup
    // stops at the first failure.
    missingId: {
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerProgress;
      // The generic lookup is cast to the receiving variable's type, so a view of a different
      // class under this id fails with a ClassCastException rather than taking the missing-id
      // path.
      CircleProgressView headerProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerProgress == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outer element has to be one.
      return new WorkoutSummaryHeaderBinding((LinearLayout) rootView, headerImage, headerProgress,
          shadow, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
