/*
 * Binds the upgrade-to-annual screen: a ConstraintLayout root with nineteen required children,
 * namely matching text fields for the current plan and the annual plan, their boxes and
 * containers, a nested scroll view, an image and an included footer. inflate builds the tree and
 * passes it to bind. bind looks up each child in a fixed order, builds the footer's own binding
 * from the included view, and constructs this object only when all lookups succeed. The first
 * missing ID stops the lookups and is reported by name, so views after it are never checked.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentUpgradeToAnnualBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The annual-plan fields mirror the current-plan ones below, with per-month, per-year, price and
   * title text views for each plan, and each one is looked up separately.
   */
  @NonNull
  public final TextView annualPlanPerMonth;

  @NonNull
  public final TextView annualPlanPerYear;

  @NonNull
  public final TextView annualPlanPrice;

  @NonNull
  public final TextView annualPlanTitle;

  @NonNull
  public final ConstraintLayout currentPlanBox;

  @NonNull
  public final ConstraintLayout currentPlanContainer;

  @NonNull
  public final TextView currentPlanPerMonth;

  @NonNull
  public final TextView currentPlanPerYear;

  @NonNull
  public final TextView currentPlanPrice;

  @NonNull
  public final TextView currentPlanTitle;

  @NonNull
  public final FrameLayout currentPlanTitleBox;

  @NonNull
  public final TextView dontMissOut;

  @NonNull
  public final ImageView instructorImage;

  @NonNull
  public final TextView savePercentText;

  /**
   * This NestedScrollView is found as a child of the root under its own ID; findChildViewById
   * skips the root itself, so it is a separate view from rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds a nested binding rather than a view; bind builds it from the child view with ID
   * upgrade_footer by calling that binding class's own bind.
   */
  @NonNull
  public final ViewUpgradeToAnnualFooterBinding upgradeFooter;

  @NonNull
  public final ConstraintLayout upgradePlanBox;

  @NonNull
  public final ConstraintLayout upgradePlanContainer;

  /**
   * Takes the twenty references in field order, and bind passes its arguments one for one in that
   * same order, so adding a view means changing the field list, this parameter list and the call
   * in bind together.
   */
  public FragmentUpgradeToAnnualBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView annualPlanPerMonth, @NonNull TextView annualPlanPerYear,
      @NonNull TextView annualPlanPrice, @NonNull TextView annualPlanTitle,
      @NonNull ConstraintLayout currentPlanBox, @NonNull ConstraintLayout currentPlanContainer,
      @NonNull TextView currentPlanPerMonth, @NonNull TextView currentPlanPerYear,
      @NonNull TextView currentPlanPrice, @NonNull TextView currentPlanTitle,
      @NonNull FrameLayout currentPlanTitleBox, @NonNull TextView dontMissOut,
      @NonNull ImageView instructorImage, @NonNull TextView savePercentText,
      @NonNull NestedScrollView scrollView, @NonNull TextView subtitleText,
      @NonNull ViewUpgradeToAnnualFooterBinding upgradeFooter,
      @NonNull ConstraintLayout upgradePlanBox, @NonNull ConstraintLayout upgradePlanContainer) {
    this.rootView = rootView;
    this.annualPlanPerMonth = annualPlanPerMonth;
    this.annualPlanPerYear = annualPlanPerYear;
    this.annualPlanPrice = annualPlanPrice;
    this.annualPlanTitle = annualPlanTitle;
    this.currentPlanBox = currentPlanBox;
    this.currentPlanContainer = currentPlanContainer;
    this.currentPlanPerMonth = currentPlanPerMonth;
    this.currentPlanPerYear = currentPlanPerYear;
    this.currentPlanPrice = currentPlanPrice;
    this.currentPlanTitle = currentPlanTitle;
    this.currentPlanTitleBox = currentPlanTitleBox;
    this.dontMissOut = dontMissOut;
    this.instructorImage = instructorImage;
    this.savePercentText = savePercentText;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.upgradeFooter = upgradeFooter;
    this.upgradePlanBox = upgradePlanBox;
    this.upgradePlanContainer = upgradePlanContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeToAnnualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeToAnnualBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflater returns the layout root itself; any given parent
    // only lends layout params here.
    View root = inflater.inflate(R.layout.fragment_upgrade_to_annual, parent, false);
    if (attachToParent) {
      // Manual attachment needs a non-null parent whenever attachToParent is true, since addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeToAnnualBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // Each lookup first overwrites id, so on a break it names the failing view: if
    // current_plan_price is missing, the first eight lookups pass, id is left at
    // R.id.current_plan_price, and that name goes into the message.
    missingId: {
      id = R.id.annual_plan_per_month;
      TextView annualPlanPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (annualPlanPerMonth == null) {
        break missingId;
      }

      id = R.id.annual_plan_per_year;
      TextView annualPlanPerYear = ViewBindings.findChildViewById(rootView, id);
      if (annualPlanPerYear == null) {
        break missingId;
      }

      id = R.id.annual_plan_price;
      TextView annualPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (annualPlanPrice == null) {
        break missingId;
      }

      id = R.id.annual_plan_title;
      TextView annualPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (annualPlanTitle == null) {
        break missingId;
      }

      id = R.id.current_plan_box;
      ConstraintLayout currentPlanBox = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanBox == null) {
        break missingId;
      }

      id = R.id.current_plan_container;
      ConstraintLayout currentPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanContainer == null) {
        break missingId;
      }

      id = R.id.current_plan_per_month;
      TextView currentPlanPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanPerMonth == null) {
        break missingId;
      }

      id = R.id.current_plan_per_year;
      TextView currentPlanPerYear = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanPerYear == null) {
        break missingId;
      }

      id = R.id.current_plan_price;
      TextView currentPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanPrice == null) {
        break missingId;
      }

      id = R.id.current_plan_title;
      TextView currentPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanTitle == null) {
        break missingId;
      }

      id = R.id.current_plan_title_box;
      FrameLayout currentPlanTitleBox = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanTitleBox == null) {
        break missingId;
      }

      id = R.id.dont_miss_out;
      TextView dontMissOut = ViewBindings.findChildViewById(rootView, id);
      if (dontMissOut == null) {
        break missingId;
      }

      id = R.id.instructor_image;
      ImageView instructorImage = ViewBindings.findChildViewById(rootView, id);
      if (instructorImage == null) {
        break missingId;
      }

      id = R.id.save_percent_text;
      TextView savePercentText = ViewBindings.findChildViewById(rootView, id);
      if (savePercentText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.upgrade_footer;
      // Looked up as a plain View because it is not stored directly; the next step turns the
      // included layout into its own binding.
      View upgradeFooter = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFooter == null) {
        break missingId;
      }
      // The footer binding is made before the last two lookups, so it is created even when
      // upgrade_plan_box or upgrade_plan_container later turns out to be missing, and is then
      // simply dropped.
      ViewUpgradeToAnnualFooterBinding binding_upgradeFooter = ViewUpgradeToAnnualFooterBinding.bind(upgradeFooter);

      id = R.id.upgrade_plan_box;
      ConstraintLayout upgradePlanBox = ViewBindings.findChildViewById(rootView, id);
      if (upgradePlanBox == null) {
        break missingId;
      }

      id = R.id.upgrade_plan_container;
      ConstraintLayout upgradePlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradePlanContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentUpgradeToAnnualBinding((ConstraintLayout) rootView, annualPlanPerMonth,
          annualPlanPerYear, annualPlanPrice, annualPlanTitle, currentPlanBox,
          currentPlanContainer, currentPlanPerMonth, currentPlanPerYear, currentPlanPrice,
          currentPlanTitle, currentPlanTitleBox, dontMissOut, instructorImage, savePercentText,
          scrollView, subtitleText, binding_upgradeFooter, upgradePlanBox, upgradePlanContainer);
    }
    // This is reached only by a break. The failed ID's resource name, in package:type/entry form,
    // goes into the message for ViewBindingErrors.throwNullPointer, and null is returned in place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
