/*
 * Wraps the onboarding time-selection layout: inflate loads
 * R.layout.fragment_onboarding_select_time and hands the new tree to bind, which looks up each
 * required child by id and stores it in a final field. The root itself is a NestedScrollView and
 * is stored twice, as rootView and as scrollView, so both fields point to the same object. Callers
 * either inflate through this class or call bind on a tree they already inflated. Either way, a
 * missing child leads to the error path of bind rather than to a partly filled binding.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;

import unnamed.ViewBindingErrors;

public final class FragmentOnboardingSelectTimeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView timeDownArrow;

  @NonNull
  public final ConstraintLayout timePicker;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView timeViewCaption;

  @NonNull
  public final OrphanlessTextView title;

  public FragmentOnboardingSelectTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull ImageView timeDownArrow,
      @NonNull ConstraintLayout timePicker, @NonNull TextView timeValue,
      @NonNull TextView timeViewCaption, @NonNull OrphanlessTextView title) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.timeDownArrow = timeDownArrow;
    this.timePicker = timePicker;
    this.timeValue = timeValue;
    this.timeViewCaption = timeViewCaption;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated view gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the view handed to bind
    // is always the layout's own root and never parent. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSelectTimeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.time_down_arrow;
      ImageView timeDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (timeDownArrow == null) {
        break missingId;
      }

      id = R.id.time_picker;
      ConstraintLayout timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.time_value;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.time_view_caption;
      TextView timeViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (timeViewCaption == null) {
        break missingId;
      }

      id = R.id.title;
      OrphanlessTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentOnboardingSelectTimeBinding((NestedScrollView) rootView, scrollView,
          timeDownArrow, timePicker, timeValue, timeViewCaption, title);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so a
    // missing time_value shows up in the message as package:id/time_value.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
