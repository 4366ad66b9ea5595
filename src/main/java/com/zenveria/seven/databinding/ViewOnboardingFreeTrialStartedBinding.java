/*
 * Binds the three views of the trial-started layout, an icon and two text views under a
 * ConstraintLayout root. Either inflate overload creates the tree from the layout resource and
 * then calls bind, which resolves each child by id and fails fast with the name of the first one
 * it cannot find. The returned object only holds references to views and keeps no other state.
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

import com.zenveria.seven.R;

public final class ViewOnboardingFreeTrialStartedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sevenClubIcon;

  @NonNull
  public final TextView trialSubtitle;

  @NonNull
  public final TextView trialTitle;

  public ViewOnboardingFreeTrialStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sevenClubIcon, @NonNull TextView trialSubtitle,
      @NonNull TextView trialTitle) {
    this.rootView = rootView;
    this.sevenClubIcon = sevenClubIcon;
    this.trialSubtitle = trialSubtitle;
    this.trialTitle = trialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingFreeTrialStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root carries default layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingFreeTrialStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; passing attachToParent true with a null
    // parent throws when addView is reached.
    View root = inflater.inflate(R.layout.view_onboarding_free_trial_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingFreeTrialStartedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on a break it names the view just found missing, for
    // example trial_subtitle when the icon exists but the subtitle does not.
    missingId: {
      id = R.id.seven_club_icon;
      ImageView sevenClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (sevenClubIcon == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; binding any other root throws
      // ClassCastException even when all three children are present.
      return new ViewOnboardingFreeTrialStartedBinding((ConstraintLayout) rootView, sevenClubIcon,
          trialSubtitle, trialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
