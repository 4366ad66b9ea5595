/*
 * Gives typed access to the views of the free-trial reminder onboarding layout: two buttons, an
 * icon and two text views under a ConstraintLayout root. inflate builds
 * R.layout.fragment_onboarding_free_trial_set_reminders and passes it to bind. bind looks up the
 * five views by ID, then either constructs the binding or throws naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class FragmentOnboardingFreeTrialSetRemindersBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it by casting the view it is given.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton setReminderButton;

  @NonNull
  public final ImageView sevenClubIcon;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView trialSubtitle;

  @NonNull
  public final TextView trialTitle;

  public FragmentOnboardingFreeTrialSetRemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton setReminderButton, @NonNull ImageView sevenClubIcon,
      @NonNull MaterialButton skipButton, @NonNull TextView trialSubtitle,
      @NonNull TextView trialTitle) {
    this.rootView = rootView;
    this.setReminderButton = setReminderButton;
    this.sevenClubIcon = sevenClubIcon;
    this.skipButton = skipButton;
    this.trialSubtitle = trialSubtitle;
    this.trialTitle = trialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static FragmentOnboardingFreeTrialSetRemindersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFreeTrialSetRemindersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout's root. When attachToParent is true the root is
    // added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_free_trial_set_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFreeTrialSetRemindersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID before searching, so a break leaves id naming the missing view;
    // the first absent view in this order is the one reported.
    missingId: {
      id = R.id.set_reminder_button;
      MaterialButton setReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (setReminderButton == null) {
        break missingId;
      }

      id = R.id.seven_club_icon;
      ImageView sevenClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (sevenClubIcon == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.trial_subtitle;
      TextView trialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (trialSubtitle == null) {
        break missingId;
      }

      id = R.id.trial_title;
      TextView trialTitle = ViewBindings.findChildViewById(rootView, id);
      if (trialTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentOnboardingFreeTrialSetRemindersBinding((ConstraintLayout) rootView,
          setReminderButton, sevenClubIcon, skipButton, trialSubtitle, trialTitle);
    }
    // Turns the numeric ID into its resource name so the exception says which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
