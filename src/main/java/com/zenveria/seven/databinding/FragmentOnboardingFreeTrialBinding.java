/*
 * Binds the child views of the free-trial onboarding layout to typed fields, so callers can reach
 * each view without looking it up again. Callers get an instance through inflate or through bind.
 * inflate creates the view tree and hands its root to bind, while bind works on a tree that
 * already exists. bind looks up every required child by ID and calls the constructor only after
 * all lookups succeed. If any lookup fails, bind throws instead, so a binding that bind returns
 * has no null fields.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.screens.freetrial.FreeTrialPriceTextView;
import com.zenveria.seven.ui.view.OrphanlessTextView;

/**
 * Holds final references that are captured once at construction. The object keeps no other state,
 * and none of the references change afterwards.
 */
public final class FragmentOnboardingFreeTrialBinding implements ViewBinding {
  /**
   * In bind this field is filled by casting the passed view, so the layout's top-level view must
   * be a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two Barrier fields are required like every other view: if either ID is absent from the
   * tree, bind throws.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierItems;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView day5Description;

  @NonNull
  public final TextView day5Label;

  @NonNull
  public final TextView day7Description;

  @NonNull
  public final TextView day7Label;

  @NonNull
  public final FrameLayout endGradient;

  @NonNull
  public final MaterialCardView howToCancelCard;

  @NonNull
  public final TextView howToCancelSubtitle;

  @NonNull
  public final TextView howToCancelTitle;

  @NonNull
  public final ImageView item1;

  @NonNull
  public final ImageView item2;

  @NonNull
  public final ImageView item3;

  @NonNull
  public final FrameLayout itemsBackground;

  @NonNull
  public final FrameLayout itemsBottomSpacer;

  @NonNull
  public final FrameLayout itemsTopSpacer;

  @NonNull
  public final ProgressBar purchaseLoading;

  /**
   * findChildViewById infers its return type from the assignment, so the view carrying this ID
   * must be this custom class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final FreeTrialPriceTextView purchasePrice;

  @NonNull
  public final MaterialButton startPurchaseButton;

  @NonNull
  public final OrphanlessTextView title;

  @NonNull
  public final TextView todayDescription;

  @NonNull
  public final TextView todayLabel;

  @NonNull
  public final TextView twoTapsToStart;

  @NonNull
  public final MaterialButton viewAllPlansButton;

  public FragmentOnboardingFreeTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierItems,
      @NonNull ImageButton buttonClose, @NonNull TextView day5Description,
      @NonNull TextView day5Label, @NonNull TextView day7Description, @NonNull TextView day7Label,
      @NonNull FrameLayout endGradient, @NonNull MaterialCardView howToCancelCard,
      @NonNull TextView howToCancelSubtitle, @NonNull TextView howToCancelTitle,
      @NonNull ImageView item1, @NonNull ImageView item2, @NonNull ImageView item3,
      @NonNull FrameLayout itemsBackground, @NonNull FrameLayout itemsBottomSpacer,
      @NonNull FrameLayout itemsTopSpacer, @NonNull ProgressBar purchaseLoading,
      @NonNull FreeTrialPriceTextView purchasePrice, @NonNull MaterialButton startPurchaseButton,
      @NonNull OrphanlessTextView title, @NonNull TextView todayDescription,
      @NonNull TextView todayLabel, @NonNull TextView twoTapsToStart,
      @NonNull MaterialButton viewAllPlansButton) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierItems = barrierItems;
    this.buttonClose = buttonClose;
    this.day5Description = day5Description;
    this.day5Label = day5Label;
    this.day7Description = day7Description;
    this.day7Label = day7Label;
    this.endGradient = endGradient;
    this.howToCancelCard = howToCancelCard;
    this.howToCancelSubtitle = howToCancelSubtitle;
    this.howToCancelTitle = howToCancelTitle;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.itemsBackground = itemsBackground;
    this.itemsBottomSpacer = itemsBottomSpacer;
    this.itemsTopSpacer = itemsTopSpacer;
    this.purchaseLoading = purchaseLoading;
    this.purchasePrice = purchasePrice;
    this.startPurchaseButton = startPurchaseButton;
    this.title = title;
    this.todayDescription = todayDescription;
    this.todayLabel = todayLabel;
    this.twoTapsToStart = twoTapsToStart;
    this.viewAllPlansButton = viewAllPlansButton;
  }

  /**
   * Returns the same root instance on every call, which fulfils the ViewBinding contract that
   * fragments use to obtain their content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The inflater then has no container from which to build layout
   * params, so the root's own layout_* attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentOnboardingFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the manual addView call below
   * would then throw a NullPointerException.
   */
  @NonNull
  public static FragmentOnboardingFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but false is
    // always passed so attaching is left to the explicit branch below.
    View root = inflater.inflate(R.layout.fragment_onboarding_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation of every child view happens in bind, so both inflate paths fail in the same way
    // when a view is missing.
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFreeTrialBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being attempted, so that after a break the error path
    // still knows which view was missing.
    int id;
    // Each break leaves this labeled block and skips the constructor call, going straight to the
    // exception at the end of the method. The lookups run in a fixed order and stop at the first
    // failure, so only that first missing ID is reported.
    missingId: {
      id = R.id.barrier_bottom;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID. That null result is what each check below turns into a break.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_items;
      Barrier barrierItems = ViewBindings.findChildViewById(rootView, id);
      if (barrierItems == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.day5_description;
      TextView day5Description = ViewBindings.findChildViewById(rootView, id);
      if (day5Description == null) {
        break missingId;
      }

      id = R.id.day5_label;
      TextView day5Label = ViewBindings.findChildViewById(rootView, id);
      if (day5Label == null) {
        break missingId;
      }

      id = R.id.day7_description;
      TextView day7Description = ViewBindings.findChildViewById(rootView, id);
      if (day7Description == null) {
        break missingId;
      }

      id = R.id.day7_label;
      TextView day7Label = ViewBindings.findChildViewById(rootView, id);
      if (day7Label == null) {
        break missingId;
      }

      id = R.id.end_gradient;
      FrameLayout endGradient = ViewBindings.findChildViewById(rootView, id);
      if (endGradient == null) {
        break missingId;
      }

      id = R.id.how_to_cancel_card;
      MaterialCardView howToCancelCard = ViewBindings.findChildViewById(rootView, id);
      if (howToCancelCard == null) {
        break missingId;
      }

      id = R.id.how_to_cancel_subtitle;
      TextView howToCancelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (howToCancelSubtitle == null) {
        break missingId;
      }

      id = R.id.how_to_cancel_title;
      TextView howToCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (howToCancelTitle == null) {
        break missingId;
      }

      id = R.id.item1;
      ImageView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ImageView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      ImageView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.items_background;
      FrameLayout itemsBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemsBackground == null) {
        break missingId;
      }

      id = R.id.items_bottom_spacer;
      FrameLayout itemsBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (itemsBottomSpacer == null) {
        break missingId;
      }

      id = R.id.items_top_spacer;
      FrameLayout itemsTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (itemsTopSpacer == null) {
        break missingId;
      }

      id = R.id.purchase_loading;
      ProgressBar purchaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLoading == null) {
        break missingId;
      }

      id = R.id.purchase_price;
      FreeTrialPriceTextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }

      id = R.id.start_purchase_button;
      MaterialButton startPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (startPurchaseButton == null) {
        break missingId;
      }

      // This lookup uses the generic-sounding title ID. If several descendants share it, the one
      // the search finds first is bound.
      id = R.id.title;
      OrphanlessTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today_description;
      TextView todayDescription = ViewBindings.findChildViewById(rootView, id);
      if (todayDescription == null) {
        break missingId;
      }

      id = R.id.today_label;
      TextView todayLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayLabel == null) {
        break missingId;
      }

      id = R.id.two_taps_to_start;
      TextView twoTapsToStart = ViewBindings.findChildViewById(rootView, id);
      if (twoTapsToStart == null) {
        break missingId;
      }

      id = R.id.view_all_plans_button;
      MaterialButton viewAllPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPlansButton == null) {
        break missingId;
      }

      // Reached only when all 25 child lookups have returned non-null. The cast of rootView is the
      // last check that can fail.
      return new FragmentOnboardingFreeTrialBinding((ConstraintLayout) rootView, barrierBottom,
          barrierItems, buttonClose, day5Description, day5Label, day7Description, day7Label,
          endGradient, howToCancelCard, howToCancelSubtitle, howToCancelTitle, item1, item2, item3,
          itemsBackground, itemsBottomSpacer, itemsTopSpacer, purchaseLoading, purchasePrice,
          startPurchaseButton, title, todayDescription, todayLabel, twoTapsToStart,
          viewAllPlansButton);
    }
    // getResourceName turns the numeric ID into a readable "package:id/entry" string. For example,
    // if item2 were the first view not found, id would still hold R.id.item2 and the message would
    // end in ":id/item2".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // half-filled binding. The failure shows up at inflate or bind time instead of at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
