/*
 * Binds a LinearLayout root and its one required TextView, well_done_text. Both inflate overloads
 * end in bind, which throws a NullPointerException naming the id when the text view is absent and
 * a ClassCastException when the root is not a LinearLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class ViewPlanWeekCompletedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView wellDoneText;

  public ViewPlanWeekCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wellDoneText) {
    this.rootView = rootView;
    this.wellDoneText = wellDoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanWeekCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, so the caller must add getRoot() to a view hierarchy before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanWeekCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; adding the root happens in the next step and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_plan_week_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanWeekCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup searches below the root, so a root that carries the well_done_text id itself
    // would not satisfy it.
    missingId: {
      id = R.id.well_done_text;
      TextView wellDoneText = ViewBindings.findChildViewById(rootView, id);
      if (wellDoneText == null) {
        break missingId;
      }

      return new ViewPlanWeekCompletedBinding((LinearLayout) rootView, wellDoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat, so the result reads as the fixed prefix followed by the
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
