/*
 * Binds the view_free_trial_purchase_option layout, a ConstraintLayout root holding a card wrapper
 * with background frames, price, title, promotion, saving text and a selection image, to ten typed
 * fields. Both inflate overloads create the tree and call bind, which looks up the nine children
 * one after another in alphabetical ID order and calls the constructor only when all nine are
 * found. The first missing child stops the search, and its ID is reported by resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewFreeTrialPurchaseOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cardBackground, cardBackgroundBorder and purchasePromotionBackground are all FrameLayouts,
   * told apart only by the ID each was found under.
   */
  @NonNull
  public final FrameLayout cardBackground;

  @NonNull
  public final FrameLayout cardBackgroundBorder;

  @NonNull
  public final MaterialCardView cardWrapper;

  @NonNull
  public final TextView purchasePrice;

  @NonNull
  public final FrameLayout purchasePromotionBackground;

  @NonNull
  public final TextView purchasePromotionText;

  @NonNull
  public final ImageView purchaseSelected;

  @NonNull
  public final TextView purchaseTitle;

  @NonNull
  public final TextView savingText;

  /**
   * The constructor's parameter order matches the field order and the lookup order in bind, so
   * arguments line up by position.
   */
  public ViewFreeTrialPurchaseOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardBackground, @NonNull FrameLayout cardBackgroundBorder,
      @NonNull MaterialCardView cardWrapper, @NonNull TextView purchasePrice,
      @NonNull FrameLayout purchasePromotionBackground, @NonNull TextView purchasePromotionText,
      @NonNull ImageView purchaseSelected, @NonNull TextView purchaseTitle,
      @NonNull TextView savingText) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.cardBackgroundBorder = cardBackgroundBorder;
    this.cardWrapper = cardWrapper;
    this.purchasePrice = purchasePrice;
    this.purchasePromotionBackground = purchasePromotionBackground;
    this.purchasePromotionText = purchasePromotionText;
    this.purchaseSelected = purchaseSelected;
    this.purchaseTitle = purchaseTitle;
    this.savingText = savingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeTrialPurchaseOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFreeTrialPurchaseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attaching is left to the check below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_free_trial_purchase_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFreeTrialPurchaseOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order card_background through saving_text; a failure at any step jumps past
    // the rest with id set to that step's ID.
    missingId: {
      id = R.id.card_background;
      FrameLayout cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.card_background_border;
      FrameLayout cardBackgroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.card_wrapper;
      MaterialCardView cardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardWrapper == null) {
        break missingId;
      }

      id = R.id.purchase_price;
      TextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }

      id = R.id.purchase_promotion_background;
      FrameLayout purchasePromotionBackground = ViewBindings.findChildViewById(rootView, id);
      if (purchasePromotionBackground == null) {
        break missingId;
      }

      // For example, if purchase_promotion_text is missing, five lookups have already succeeded,
      // the three after it are skipped, and the message names purchase_promotion_text.
      id = R.id.purchase_promotion_text;
      TextView purchasePromotionText = ViewBindings.findChildViewById(rootView, id);
      if (purchasePromotionText == null) {
        break missingId;
      }

      id = R.id.purchase_selected;
      ImageView purchaseSelected = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSelected == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      TextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.saving_text;
      TextView savingText = ViewBindings.findChildViewById(rootView, id);
      if (savingText == null) {
        break missingId;
      }

      // Reached only with all nine children non-null; the root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new ViewFreeTrialPurchaseOptionBinding((ConstraintLayout) rootView, cardBackground,
          cardBackgroundBorder, cardWrapper, purchasePrice, purchasePromotionBackground,
          purchasePromotionText, purchaseSelected, purchaseTitle, savingText);
    }
    // The resource name has the package:type/entry form, such as
    // com.zenveria.seven:id/saving_text; if throwNullPointer returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
