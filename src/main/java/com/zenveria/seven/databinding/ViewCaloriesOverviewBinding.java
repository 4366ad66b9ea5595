/*
 * Binds the calories overview layout: a LinearLayout root with two required TextView children.
 * inflate creates the layout and hands its root to bind, which finds both views by ID and reports
 * the first one that is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewCaloriesOverviewBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView textNumCalAllTime;

  public final TextView textNumCalSevenDays;

  /**
   * The first TextView argument becomes textNumCalAllTime and the second becomes
   * textNumCalSevenDays. bind passes them in lookup order to keep that mapping.
   */
  public ViewCaloriesOverviewBinding(
      LinearLayout linearLayout,
      TextView textView,
      TextView textView2) {
    this.rootView = linearLayout;
    this.textNumCalAllTime = textView;
    this.textNumCalSevenDays = textView2;
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }

  public static ViewCaloriesOverviewBinding bind(View rootView) {
    int id = R.id.text_num_cal_all_time;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView != null) {
      id = R.id.text_num_cal_seven_days;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 != null) {
        return new ViewCaloriesOverviewBinding((LinearLayout) rootView, textView, textView2);
      }
    }
    // Builds the message from the resource name of whichever ID was being looked up when a check
    // failed. The null return after it is reached only if the reporting call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static ViewCaloriesOverviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCaloriesOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_calories_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
