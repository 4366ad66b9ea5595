/*
 * Binds view_weekly_progress, a MaterialCardView root containing a BarGraphView chart, and exposes
 * both as final fields. inflate delegates to bind, which requires weekly_progress_chart_view. bind
 * then builds the holder or reports that id by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView;

import unnamed.ViewBindingErrors;

public final class ViewWeeklyProgressBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The chart found under weekly_progress_chart_view. It is found among the card's descendants, so
   * it is never the card itself.
   */
  @NonNull
  public final BarGraphView weeklyProgressChartView;

  public ViewWeeklyProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull BarGraphView weeklyProgressChartView) {
    this.rootView = rootView;
    this.weeklyProgressChartView = weeklyProgressChartView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeeklyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeeklyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the inflated card rather than parent, because attachToRoot is false
    // here.
    View root = inflater.inflate(R.layout.view_weekly_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeeklyProgressBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    missingId: {
      id = R.id.weekly_progress_chart_view;
      BarGraphView weeklyProgressChartView = ViewBindings.findChildViewById(rootView, id);
      if (weeklyProgressChartView == null) {
        break missingId;
      }

      return new ViewWeeklyProgressBinding((MaterialCardView) rootView, weeklyProgressChartView);
    }
    // Only reached through the break, so id still holds weekly_progress_chart_view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
