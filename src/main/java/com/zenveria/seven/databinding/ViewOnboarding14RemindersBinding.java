/*
 * Binds the onboarding reminders layout, a LinearLayout containing a card and a text view for the
 * reminder time, to typed fields. inflate creates the hierarchy and calls bind. bind checks both
 * children exist and builds the binding, or throws naming the missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

public final class ViewOnboarding14RemindersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Card whose label is the separate reminderTimeButtonText field; both are found among the root's
   * descendants, so the text may be nested inside the card.
   */
  @NonNull
  public final MaterialCardView reminderTimeButton;

  @NonNull
  public final TextView reminderTimeButtonText;

  public ViewOnboarding14RemindersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView reminderTimeButton,
      @NonNull TextView reminderTimeButtonText) {
    this.rootView = rootView;
    this.reminderTimeButton = reminderTimeButton;
    this.reminderTimeButtonText = reminderTimeButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboarding14RemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent only supplies layout params; attaching happens through addView and requires
   * parent to be non-null.
   */
  @NonNull
  public static ViewOnboarding14RemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding_14_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboarding14RemindersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Checks reminder_time_button before reminder_time_button_text. If both are absent, only the
    // first is reported.
    missingId: {
      id = R.id.reminder_time_button;
      MaterialCardView reminderTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeButton == null) {
        break missingId;
      }

      id = R.id.reminder_time_button_text;
      TextView reminderTimeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeButtonText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after both children were found.
      return new ViewOnboarding14RemindersBinding((LinearLayout) rootView, reminderTimeButton,
          reminderTimeButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
