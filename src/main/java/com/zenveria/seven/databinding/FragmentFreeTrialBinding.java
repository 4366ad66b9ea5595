/*
 * Wraps the free-trial screen layout: it inflates that layout, finds each required child view by
 * ID and keeps them in final fields so callers can reach views without their own lookups. Callers
 * use either inflate, which creates the view tree and then delegates to bind, or bind alone on a
 * view tree that already exists. bind looks up the children in a fixed order and stops at the
 * first ID it cannot find, throwing with that ID's resource name, so a binding object exists only
 * when all 26 children and the ConstraintLayout root were found. After construction the fields
 * never change, and getRoot hands back the root for the fragment to display.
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
 * Each field maps to one view in the inflated layout; all are assigned once in the constructor and
 * are non-null when the object was built through bind.
 */
public final class FragmentFreeTrialBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the given root to ConstraintLayout, so any root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ConstraintLayout Barrier helpers position themselves from the views they reference and draw
   * nothing; they are exposed like the other views so code can read or adjust them.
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
   * Custom price view type; bind's lookup assigns the found view to this type, so the layout view
   * with this ID must be a FreeTrialPriceTextView or the assignment fails.
   */
  @NonNull
  public final FreeTrialPriceTextView purchasePrice;

  @NonNull
  public final MaterialButton restorePurchases;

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

  /**
   * Stores the references as given, with no null or type checks; bind is the path that guarantees
   * every argument was found and typed correctly.
   */
  public FragmentFreeTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierItems,
      @NonNull ImageButton buttonClose, @NonNull TextView day5Description,
      @NonNull TextView day5Label, @NonNull TextView day7Description, @NonNull TextView day7Label,
      @NonNull FrameLayout endGradient, @NonNull MaterialCardView howToCancelCard,
      @NonNull TextView howToCancelSubtitle, @NonNull TextView howToCancelTitle,
      @NonNull ImageView item1, @NonNull ImageView item2, @NonNull ImageView item3,
      @NonNull FrameLayout itemsBackground, @NonNull FrameLayout itemsBottomSpacer,
      @NonNull FrameLayout itemsTopSpacer, @NonNull ProgressBar purchaseLoading,
      @NonNull FreeTrialPriceTextView purchasePrice, @NonNull MaterialButton restorePurchases,
      @NonNull MaterialButton startPurchaseButton, @NonNull OrphanlessTextView title,
      @NonNull TextView todayDescription, @NonNull TextView todayLabel,
      @NonNull TextView twoTapsToStart, @NonNull MaterialButton viewAllPlansButton) {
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
    this.restorePurchases = restorePurchases;
    this.startPurchaseButton = startPurchaseButton;
    this.title = title;
    this.todayDescription = todayDescription;
    this.todayLabel = todayLabel;
    this.twoTapsToStart = twoTapsToStart;
    this.viewAllPlansButton = viewAllPlansButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object held in rootView, which is the view a fragment would return as its
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attach is
    // always false: with true, LayoutInflater would return the parent instead of the layout root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_free_trial, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws, the partly bound root stays added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFreeTrialBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message below depends on.
    int id;
    // A labeled block used as an early exit: each failed lookup breaks out to the throw below, and
    // only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.barrier_bottom;
      // findChildViewById searches the root's descendants and returns the view with a generic
      // type, so a view whose class does not match the declared type fails here with a
      // ClassCastException rather than a null.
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

      id = R.id.restore_purchases;
      MaterialButton restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
        break missingId;
      }

      id = R.id.start_purchase_button;
      MaterialButton startPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (startPurchaseButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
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

      // Reached only after all 26 lookups succeed. Then the root is cast and every found view is
      // passed in the constructor's parameter order, which must stay in step with the field list.
      return new FragmentFreeTrialBinding((ConstraintLayout) rootView, barrierBottom, barrierItems,
          buttonClose, day5Description, day5Label, day7Description, day7Label, endGradient,
          howToCancelCard, howToCancelSubtitle, howToCancelTitle, item1, item2, item3,
          itemsBackground, itemsBottomSpacer, itemsTopSpacer, purchaseLoading, purchasePrice,
          restorePurchases, startPurchaseButton, title, todayDescription, todayLabel,
          twoTapsToStart, viewAllPlansButton);
    }
    // getResourceName yields the full "package:type/entry" form; for example a missing
    // R.id.button_close gives text ending in "id/button_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never get a binding with absent views;
    // only the first missing ID is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
