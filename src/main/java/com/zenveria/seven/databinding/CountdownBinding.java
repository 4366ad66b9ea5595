/*
 * Binds the countdown layout, a ConstraintLayout holding four TextViews for days, hours, minutes
 * and seconds and four TextViews whose ids name the units. inflate creates the tree and calls
 * bind, which resolves the eight children by id in a fixed order and stops at the first that is
 * absent. Otherwise it returns a binding that exposes them all as final fields.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class CountdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countdownDays;

  @NonNull
  public final TextView countdownHours;

  @NonNull
  public final TextView countdownMinutes;

  @NonNull
  public final TextView countdownSeconds;

  @NonNull
  public final TextView unitDay;

  @NonNull
  public final TextView unitHours;

  @NonNull
  public final TextView unitMinutes;

  @NonNull
  public final TextView unitSeconds;

  /**
   * Stores the nine references as given, with no checks. bind is the path that makes each one a
   * non-null view from one tree; a direct caller must supply them itself.
   */
  public CountdownBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countdownDays,
      @NonNull TextView countdownHours, @NonNull TextView countdownMinutes,
      @NonNull TextView countdownSeconds, @NonNull TextView unitDay, @NonNull TextView unitHours,
      @NonNull TextView unitMinutes, @NonNull TextView unitSeconds) {
    this.rootView = rootView;
    this.countdownDays = countdownDays;
    this.countdownHours = countdownHours;
    this.countdownMinutes = countdownMinutes;
    this.countdownSeconds = countdownSeconds;
    this.unitDay = unitDay;
    this.unitHours = unitHours;
    this.unitMinutes = unitMinutes;
    this.unitSeconds = unitSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root. The view is not yet
    // attached, and only a true attachToParent with a non-null parent adds it.
    View root = inflater.inflate(R.layout.countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountdownBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The four countdown values are looked up before the four units, so a tree missing both
      // countdown_seconds and unit_day reports countdown_seconds.
      id = R.id.countdown_days;
      TextView countdownDays = ViewBindings.findChildViewById(rootView, id);
      if (countdownDays == null) {
        break missingId;
      }

      id = R.id.countdown_hours;
      TextView countdownHours = ViewBindings.findChildViewById(rootView, id);
      if (countdownHours == null) {
        break missingId;
      }

      id = R.id.countdown_minutes;
      TextView countdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinutes == null) {
        break missingId;
      }

      id = R.id.countdown_seconds;
      TextView countdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (countdownSeconds == null) {
        break missingId;
      }

      // From here on a missing unit label stops the bind even though all four values were found;
      // there is no partial binding.
      id = R.id.unit_day;
      TextView unitDay = ViewBindings.findChildViewById(rootView, id);
      if (unitDay == null) {
        break missingId;
      }

      id = R.id.unit_hours;
      TextView unitHours = ViewBindings.findChildViewById(rootView, id);
      if (unitHours == null) {
        break missingId;
      }

      id = R.id.unit_minutes;
      TextView unitMinutes = ViewBindings.findChildViewById(rootView, id);
      if (unitMinutes == null) {
        break missingId;
      }

      id = R.id.unit_seconds;
      TextView unitSeconds = ViewBindings.findChildViewById(rootView, id);
      if (unitSeconds == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new CountdownBinding((ConstraintLayout) rootView, countdownDays, countdownHours,
          countdownMinutes, countdownSeconds, unitDay, unitHours, unitMinutes, unitSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
