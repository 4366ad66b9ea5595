/*
 * Gives typed access to the view_seven_club_info_footer layout: a LinearLayout root with two
 * MaterialButtons and two TextViews. The inflate overloads delegate to bind, which looks up each
 * child by id and fails if any is absent, so a returned binding always holds all four children.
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

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class ViewSevenClubInfoFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton startTrialButton;

  @NonNull
  public final MaterialButton viewAllPlansButton;

  @NonNull
  public final TextView welcomeBackSubtitle;

  @NonNull
  public final TextView welcomeBackTitle;

  public ViewSevenClubInfoFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton startTrialButton, @NonNull MaterialButton viewAllPlansButton,
      @NonNull TextView welcomeBackSubtitle, @NonNull TextView welcomeBackTitle) {
    this.rootView = rootView;
    this.startTrialButton = startTrialButton;
    this.viewAllPlansButton = viewAllPlansButton;
    this.welcomeBackSubtitle = welcomeBackSubtitle;
    this.welcomeBackTitle = welcomeBackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSevenClubInfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSevenClubInfoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the root get layout params from parent without
    // adding it; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_seven_club_info_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSevenClubInfoFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking, so a break leaves id at the first child
    // that is missing and later lookups are skipped. For example, if start_trial_button is found
    // but view_all_plans_button is not, id is R.id.view_all_plans_button.
    missingId: {
      id = R.id.start_trial_button;
      MaterialButton startTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (startTrialButton == null) {
        break missingId;
      }

      id = R.id.view_all_plans_button;
      MaterialButton viewAllPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPlansButton == null) {
        break missingId;
      }

      id = R.id.welcome_back_subtitle;
      TextView welcomeBackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackSubtitle == null) {
        break missingId;
      }

      id = R.id.welcome_back_title;
      TextView welcomeBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackTitle == null) {
        break missingId;
      }

      return new ViewSevenClubInfoFooterBinding((LinearLayout) rootView, startTrialButton,
          viewAllPlansButton, welcomeBackSubtitle, welcomeBackTitle);
    }
    // getResourceName turns the numeric id back into its resource name, so the message reads like
    // "Missing required view with ID: …:id/view_all_plans_button" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
