/*
 * Binds the calories graph card: a MaterialCardView root holding a BarGraphView and a TextView,
 * both required. The inflate overloads inflate the layout and call bind, which checks the chart
 * first and the text second.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView;

import unnamed.ViewBindingErrors;

public final class ViewCaloriesGraphBinding implements ViewBinding {

  public final MaterialCardView rootView;

  public final BarGraphView caloriesChartView;

  public final TextView thisWeekTextView;

  public ViewCaloriesGraphBinding(
      MaterialCardView materialCardView,
      BarGraphView barGraphView,
      TextView textView) {
    this.rootView = materialCardView;
    this.caloriesChartView = barGraphView;
    this.thisWeekTextView = textView;
  }

  @Override
  public MaterialCardView getRoot() {
    return this.rootView;
  }

  /**
   * If both lookups would fail, only calories_chart_view is reported, because the text lookup
   * never runs. id is reassigned to R.id.thisWeekTextView only after the chart is found.
   */
  public static ViewCaloriesGraphBinding bind(View rootView) {
    int id = R.id.calories_chart_view;
    BarGraphView barGraphView = ViewBindings.findChildViewById(rootView, id);
    if (barGraphView != null) {
      id = R.id.thisWeekTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView != null) {
        // The root must be a MaterialCardView; any other root type throws ClassCastException here.
        return new ViewCaloriesGraphBinding((MaterialCardView) rootView, barGraphView, textView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static ViewCaloriesGraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCaloriesGraphBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.view_calories_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
