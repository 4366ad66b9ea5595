/*
 * Binds the list_item_plan_next_week_divider layout: a ConstraintLayout root holding a FrameLayout
 * divider line and a TextView. inflate builds the layout and passes the root to bind. bind looks
 * up both children in a fixed order and builds the holder only when both are found. Otherwise it
 * reports the first id that failed, by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ListItemPlanNextWeekDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dividerLine;

  @NonNull
  public final TextView text;

  public ListItemPlanNextWeekDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dividerLine, @NonNull TextView text) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlanNextWeekDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlanNextWeekDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below does the attaching, so the
    // inflater must not attach as well.
    View root = inflater.inflate(R.layout.list_item_plan_next_week_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlanNextWeekDividerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and stop at the first miss, so the message names only that one. For
    // example, if both views are absent, the message names divider_line, because id is reassigned
    // to text only after the divider lookup succeeds.
    missingId: {
      id = R.id.divider_line;
      FrameLayout dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ListItemPlanNextWeekDividerBinding((ConstraintLayout) rootView, dividerLine, text);
    }
    // This is reached only through a break, so id is the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
