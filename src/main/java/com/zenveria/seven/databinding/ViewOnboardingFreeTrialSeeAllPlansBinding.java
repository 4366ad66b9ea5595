/*
 * Binds the views of the free-trial plans layout to typed fields. Either inflate overload builds
 * the view tree from the layout resource, attaches it to a parent only when asked, and passes the
 * root to bind. bind looks up each required child by id and returns an object holding final
 * references to them, or throws instead of returning a partial binding. The root must be a
 * NestedScrollView, and it also fills the scrollView field, so both fields point at the same
 * object.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.view.Onboarding14SevenClubView;

public final class ViewOnboardingFreeTrialSeeAllPlansBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView freeTrialsSubscriptionTerms;

  @NonNull
  public final Onboarding14SevenClubView plans;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  public ViewOnboardingFreeTrialSeeAllPlansBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton button, @NonNull ImageButton buttonClose,
      @NonNull TextView freeTrialsSubscriptionTerms,
      @NonNull Onboarding14SevenClubView plans, @NonNull NestedScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.buttonClose = buttonClose;
    this.freeTrialsSubscriptionTerms = freeTrialsSubscriptionTerms;
    this.plans = plans;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingFreeTrialSeeAllPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets default layout params and stays detached, so false is the
    // only usable attach flag here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingFreeTrialSeeAllPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params and the call returns the
    // inflated root rather than the parent. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_onboarding_free_trial_see_all_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingFreeTrialSeeAllPlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order, so if both button and button_close are missing, only button is
    // reported.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.free_trials_subscription_terms;
      TextView freeTrialsSubscriptionTerms = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialsSubscriptionTerms == null) {
        break missingId;
      }

      id = R.id.plans;
      Onboarding14SevenClubView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      // scrollView is the root itself rather than a looked-up child, so it has no id check, and a
      // root of any other type fails this cast with a ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewOnboardingFreeTrialSeeAllPlansBinding((NestedScrollView) rootView, button,
          buttonClose, freeTrialsSubscriptionTerms, plans, scrollView, title);
    }
    // getResourceName gives the package:type/entry form, so a missing close button produces a
    // message ending in id/button_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
