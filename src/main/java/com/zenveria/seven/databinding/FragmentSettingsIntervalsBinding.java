/*
 * Binds the fragment_settings_intervals layout. Its NestedScrollView root contains four included
 * interval rows (countdown, exercise, pause and rest), two SettingsSmallSwitchItemView switches
 * for double time and randomize, and several TextViews for titles, footers, exercise order and the
 * reset_to_defaults_btn entry. bind looks up the twelve children by id in field order and wraps
 * each included row in a SettingsIntervalsItemBinding. It builds the binding only when every child
 * is present; otherwise it stops at the first miss and reports that id. The inflate overloads
 * produce the view tree and then defer to bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSmallSwitchItemView;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsIntervalsBinding implements ViewBinding {
  public final NestedScrollView rootView;

  /**
   * Nested binding over the included row with id countdown_interval; exerciseInterval, pauseTime
   * and restInterval are built the same way from their own ids.
   */
  public final SettingsIntervalsItemBinding countdownInterval;

  /**
   * A custom view type found directly by id; unlike the interval rows, it is not wrapped in a
   * nested binding.
   */
  public final SettingsSmallSwitchItemView doubleTime;

  public final TextView doubleTimeFooter;

  public final SettingsIntervalsItemBinding exerciseInterval;

  public final TextView exerciseOrder;

  public final TextView intervalFooter;

  public final SettingsIntervalsItemBinding pauseTime;

  public final SettingsSmallSwitchItemView randomize;

  /**
   * Declared and looked up as a TextView, so code using it gets TextView methods only, whatever
   * its id suggests.
   */
  public final TextView resetToDefaultsBtn;

  public final SettingsIntervalsItemBinding restInterval;

  public final TextView switchSidesTitle;

  public final TextView timeTitle;

  public FragmentSettingsIntervalsBinding(NestedScrollView rootView,
      SettingsIntervalsItemBinding countdownInterval,
      SettingsSmallSwitchItemView doubleTime, TextView doubleTimeFooter,
      SettingsIntervalsItemBinding exerciseInterval, TextView exerciseOrder,
      TextView intervalFooter, SettingsIntervalsItemBinding pauseTime,
      SettingsSmallSwitchItemView randomize, TextView resetToDefaultsBtn,
      SettingsIntervalsItemBinding restInterval, TextView switchSidesTitle,
      TextView timeTitle) {
    this.rootView = rootView;
    this.countdownInterval = countdownInterval;
    this.doubleTime = doubleTime;
    this.doubleTimeFooter = doubleTimeFooter;
    this.exerciseInterval = exerciseInterval;
    this.exerciseOrder = exerciseOrder;
    this.intervalFooter = intervalFooter;
    this.pauseTime = pauseTime;
    this.randomize = randomize;
    this.resetToDefaultsBtn = resetToDefaultsBtn;
    this.restInterval = restInterval;
    this.switchSidesTitle = switchSidesTitle;
    this.timeTitle = timeTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it.
   */
  public static FragmentSettingsIntervalsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsIntervalsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent.
    // Attaching is done by addView next, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings_intervals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsIntervalsBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The existing comment's break jumps past the return to the error path below, with id left at
    // the lookup that failed.
    missingId: {
      id = R.id.countdown_interval;
      View countdownInterval = ViewBindings.findChildViewById(rootView, id);
      if (countdownInterval == null) {
        break missingId;
      }
      // The row is found as a plain View and then bound; the constructor receives this nested
      // binding, not the raw view.
      SettingsIntervalsItemBinding binding_countdownInterval = SettingsIntervalsItemBinding.bind(countdownInterval);

      id = R.id.double_time;
      SettingsSmallSwitchItemView doubleTime = ViewBindings.findChildViewById(rootView, id);
      if (doubleTime == null) {
        break missingId;
      }

      id = R.id.double_time_footer;
      TextView doubleTimeFooter = ViewBindings.findChildViewById(rootView, id);
      if (doubleTimeFooter == null) {
        break missingId;
      }

      id = R.id.exercise_interval;
      View exerciseInterval = ViewBindings.findChildViewById(rootView, id);
      if (exerciseInterval == null) {
        break missingId;
      }
      SettingsIntervalsItemBinding binding_exerciseInterval = SettingsIntervalsItemBinding.bind(exerciseInterval);

      id = R.id.exercise_order;
      TextView exerciseOrder = ViewBindings.findChildViewById(rootView, id);
      if (exerciseOrder == null) {
        break missingId;
      }

      id = R.id.interval_footer;
      TextView intervalFooter = ViewBindings.findChildViewById(rootView, id);
      if (intervalFooter == null) {
        break missingId;
      }

      id = R.id.pause_time;
      View pauseTime = ViewBindings.findChildViewById(rootView, id);
      if (pauseTime == null) {
        break missingId;
      }
      SettingsIntervalsItemBinding binding_pauseTime = SettingsIntervalsItemBinding.bind(pauseTime);

      id = R.id.randomize;
      SettingsSmallSwitchItemView randomize = ViewBindings.findChildViewById(rootView, id);
      if (randomize == null) {
        break missingId;
      }

      id = R.id.reset_to_defaults_btn;
      TextView resetToDefaultsBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefaultsBtn == null) {
        break missingId;
      }

      id = R.id.rest_interval;
      View restInterval = ViewBindings.findChildViewById(rootView, id);
      if (restInterval == null) {
        break missingId;
      }
      SettingsIntervalsItemBinding binding_restInterval = SettingsIntervalsItemBinding.bind(restInterval);

      id = R.id.switch_sides_title;
      TextView switchSidesTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchSidesTitle == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // No field duplicates the root here; the NestedScrollView is reachable only as rootView or
      // through getRoot. The cast runs after all twelve lookups, so a root of another type throws
      // ClassCastException only then.
      return new FragmentSettingsIntervalsBinding((NestedScrollView) rootView,
          binding_countdownInterval, doubleTime, doubleTimeFooter, binding_exerciseInterval,
          exerciseOrder, intervalFooter, binding_pauseTime, randomize, resetToDefaultsBtn,
          binding_restInterval, switchSidesTitle, timeTitle);
    }
    // Because checks stop at the first miss, if randomize and time_title are both absent, id is
    // randomize when the block is left, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller gets null.
    return null;
  }
}
