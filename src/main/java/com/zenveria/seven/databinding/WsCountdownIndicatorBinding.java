/*
 * Binds the workout session countdown indicator layout, a RelativeLayout root with a
 * CircleProgressView and a TextView for the countdown value. inflate creates the views from the
 * layout and passes the root to bind. bind finds both children by id, reports the first absent
 * one, and otherwise wraps them together with the root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

import unnamed.ViewBindingErrors;

/**
 * Holds a fixed set of three view references; nothing in the class changes them after
 * construction.
 */
public final class WsCountdownIndicatorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleProgressView countdownProgress;

  @NonNull
  public final TextView countdownValueIndicator;

  public WsCountdownIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView countdownProgress,
      @NonNull TextView countdownValueIndicator) {
    this.rootView = rootView;
    this.countdownProgress = countdownProgress;
    this.countdownValueIndicator = countdownValueIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WsCountdownIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WsCountdownIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated RelativeLayout as the return value for bind, with the parent used
    // only for layout params until the optional addView below.
    View root = inflater.inflate(R.layout.ws_countdown_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WsCountdownIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Only two lookups: if countdown_progress is missing, countdown_value_indicator is never
    // searched.
    missingId: {
      id = R.id.countdown_progress;
      CircleProgressView countdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.countdown_value_indicator;
      TextView countdownValueIndicator = ViewBindings.findChildViewById(rootView, id);
      if (countdownValueIndicator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new WsCountdownIndicatorBinding((RelativeLayout) rootView, countdownProgress,
          countdownValueIndicator);
    }
    // The message carries the resource name, such as "com.zenveria.seven:id/countdown_progress".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
