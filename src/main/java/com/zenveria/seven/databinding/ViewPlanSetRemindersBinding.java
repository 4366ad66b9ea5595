/*
 * Binds a LinearLayout root that holds one SevenButton, found by the button_schedule id. inflate
 * creates the tree, attaches it only when asked, and passes the root to bind, which either returns
 * the binding or throws with the name of the id it could not resolve.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

public final class ViewPlanSetRemindersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SevenButton buttonSchedule;

  public ViewPlanSetRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull SevenButton buttonSchedule) {
    this.rootView = rootView;
    this.buttonSchedule = buttonSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanSetRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanSetRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root itself rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.view_plan_set_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanSetRemindersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required view, button_schedule is the only id this block can ever report.
    missingId: {
      id = R.id.button_schedule;
      SevenButton buttonSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonSchedule == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after the button
      // lookup has already succeeded.
      return new ViewPlanSetRemindersBinding((LinearLayout) rootView, buttonSchedule);
    }
    // The name is resolved only on failure, so a successful bind does no resource name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
