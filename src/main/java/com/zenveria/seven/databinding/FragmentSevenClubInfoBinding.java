/*
 * Binds the fragment_seven_club_info layout to typed fields: plain views, ConstraintLayout helpers
 * (Barrier, Group), custom views and the bindings of six included sub-layouts. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by id in a
 * fixed order, wraps included layouts in their binding classes, and takes the root itself as
 * content. At the first missing id, bind stops and passes a message with that id's resource name
 * to ViewBindingErrors.throwNullPointer; otherwise it returns an instance whose fields are final.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.billing.BillingIssueView;
import com.zenveria.seven.legacy.ui.customview.purchase.PurchaseOptionView;

import unnamed.ViewBindingErrors;

public final class FragmentSevenClubInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind stores the same object in content as
   * well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accountHoldButton;

  /**
   * Holds the binding of an included layout, not a view. Its children are reached through that
   * binding's own fields, as with the other *Binding fields here.
   */
  @NonNull
  public final ViewActiveSubscriptionBinding activeMembershipCard;

  @NonNull
  public final LinearLayout askPersonalTrainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backButtonClose;

  /**
   * A Barrier is a ConstraintLayout helper that is positioned at the outer edge of the views it
   * references and draws nothing itself.
   */
  @NonNull
  public final Barrier barrierBottomHeader;

  @NonNull
  public final BillingIssueView billingIssueView;

  /**
   * Typed as a Barrier, so its position follows the views it references rather than being set
   * directly.
   */
  @NonNull
  public final Barrier bottomPaddingView;

  @NonNull
  public final FrameLayout bottomSpacing;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View clubCurve;

  @NonNull
  public final View clubCurveOld;

  @NonNull
  public final ImageView clubHeader;

  @NonNull
  public final ImageView clubHeaderOld;

  @NonNull
  public final TextView clubInfoTitle;

  @NonNull
  public final ImageView clubLogo;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Not looked up by id: bind fills it with the root itself, so content and rootView always refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final FrameLayout continueButtonContainer;

  /**
   * Setting a Group's visibility applies to every view the Group references, so each Group field
   * switches a whole set of views together.
   */
  @NonNull
  public final Group isMemberGroup;

  @NonNull
  public final Group newHeaderGroup;

  @NonNull
  public final Group oldHeaderGroup;

  @NonNull
  public final ViewPurchaseBenefitsBinding purchaseBenefits;

  @NonNull
  public final ViewPurchaseBenefitsWelcomeBackBinding purchaseBenefitsWelcomeBack;

  /**
   * purchaseOptionAnnually and purchaseOptionMonthly share the PurchaseOptionView type and differ
   * only by the id they are bound from.
   */
  @NonNull
  public final PurchaseOptionView purchaseOptionAnnually;

  @NonNull
  public final PurchaseOptionView purchaseOptionMonthly;

  @NonNull
  public final Group purchaseOptionsGroup;

  @NonNull
  public final ViewSevenClubInfoReferrerBinding referrerItem;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewUpgradeToAnnualCardBinding upgradeToAnnualCard;

  @NonNull
  public final ViewFreeTrialInfoBinding viewFreeTrial;

  /**
   * Stores each argument as given. bind supplies them only after every lookup has succeeded.
   */
  public FragmentSevenClubInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accountHoldButton,
      @NonNull ViewActiveSubscriptionBinding activeMembershipCard,
      @NonNull LinearLayout askPersonalTrainer, @NonNull ImageView backButton,
      @NonNull ImageView backButtonClose, @NonNull Barrier barrierBottomHeader,
      @NonNull BillingIssueView billingIssueView, @NonNull Barrier bottomPaddingView,
      @NonNull FrameLayout bottomSpacing, @NonNull ImageView closeButton, @NonNull View clubCurve,
      @NonNull View clubCurveOld, @NonNull ImageView clubHeader, @NonNull ImageView clubHeaderOld,
      @NonNull TextView clubInfoTitle, @NonNull ImageView clubLogo,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout content,
      @NonNull MaterialButton continueButton, @NonNull FrameLayout continueButtonContainer,
      @NonNull Group isMemberGroup, @NonNull Group newHeaderGroup, @NonNull Group oldHeaderGroup,
      @NonNull ViewPurchaseBenefitsBinding purchaseBenefits,
      @NonNull ViewPurchaseBenefitsWelcomeBackBinding purchaseBenefitsWelcomeBack,
      @NonNull PurchaseOptionView purchaseOptionAnnually,
      @NonNull PurchaseOptionView purchaseOptionMonthly,
      @NonNull Group purchaseOptionsGroup,
      @NonNull ViewSevenClubInfoReferrerBinding referrerItem,
      @NonNull NestedScrollView scrollView,
      @NonNull ViewUpgradeToAnnualCardBinding upgradeToAnnualCard,
      @NonNull ViewFreeTrialInfoBinding viewFreeTrial) {
    this.rootView = rootView;
    this.accountHoldButton = accountHoldButton;
    this.activeMembershipCard = activeMembershipCard;
    this.askPersonalTrainer = askPersonalTrainer;
    this.backButton = backButton;
    this.backButtonClose = backButtonClose;
    this.barrierBottomHeader = barrierBottomHeader;
    this.billingIssueView = billingIssueView;
    this.bottomPaddingView = bottomPaddingView;
    this.bottomSpacing = bottomSpacing;
    this.closeButton = closeButton;
    this.clubCurve = clubCurve;
    this.clubCurveOld = clubCurveOld;
    this.clubHeader = clubHeader;
    this.clubHeaderOld = clubHeaderOld;
    this.clubInfoTitle = clubInfoTitle;
    this.clubLogo = clubLogo;
    this.container = container;
    this.content = content;
    this.continueButton = continueButton;
    this.continueButtonContainer = continueButtonContainer;
    this.isMemberGroup = isMemberGroup;
    this.newHeaderGroup = newHeaderGroup;
    this.oldHeaderGroup = oldHeaderGroup;
    this.purchaseBenefits = purchaseBenefits;
    this.purchaseBenefitsWelcomeBack = purchaseBenefitsWelcomeBack;
    this.purchaseOptionAnnually = purchaseOptionAnnually;
    this.purchaseOptionMonthly = purchaseOptionMonthly;
    this.purchaseOptionsGroup = purchaseOptionsGroup;
    this.referrerItem = referrerItem;
    this.scrollView = scrollView;
    this.upgradeToAnnualCard = upgradeToAnnualCard;
    this.viewFreeTrial = viewFreeTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSevenClubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSevenClubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the root so that bind receives
    // the inflated root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_seven_club_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSevenClubInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Any break jumps past the return and lands on the error path. Lookups run top to bottom, so
    // only the first missing view is reported, even if later ones are missing too.
    missingId: {
      id = R.id.account_hold_button;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another type under this id fails with ClassCastException rather than
      // being reported as missing.
      MaterialButton accountHoldButton = ViewBindings.findChildViewById(rootView, id);
      if (accountHoldButton == null) {
        break missingId;
      }

      id = R.id.active_membership_card;
      View activeMembershipCard = ViewBindings.findChildViewById(rootView, id);
      if (activeMembershipCard == null) {
        break missingId;
      }
      // Each included layout is bound right after it is found, so its binding is built before any
      // later id is checked.
      ViewActiveSubscriptionBinding binding_activeMembershipCard = ViewActiveSubscriptionBinding.bind(activeMembershipCard);

      id = R.id.ask_personal_trainer;
      LinearLayout askPersonalTrainer = ViewBindings.findChildViewById(rootView, id);
      if (askPersonalTrainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_close;
      ImageView backButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (backButtonClose == null) {
        break missingId;
      }

      id = R.id.barrier_bottom_header;
      Barrier barrierBottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomHeader == null) {
        break missingId;
      }

      id = R.id.billing_issue_view;
      BillingIssueView billingIssueView = ViewBindings.findChildViewById(rootView, id);
      if (billingIssueView == null) {
        break missingId;
      }

      id = R.id.bottom_padding_view;
      Barrier bottomPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingView == null) {
        break missingId;
      }

      id = R.id.bottom_spacing;
      FrameLayout bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.club_curve;
      View clubCurve = ViewBindings.findChildViewById(rootView, id);
      if (clubCurve == null) {
        break missingId;
      }

      id = R.id.club_curve_old;
      View clubCurveOld = ViewBindings.findChildViewById(rootView, id);
      if (clubCurveOld == null) {
        break missingId;
      }

      id = R.id.club_header;
      ImageView clubHeader = ViewBindings.findChildViewById(rootView, id);
      if (clubHeader == null) {
        break missingId;
      }

      id = R.id.club_header_old;
      ImageView clubHeaderOld = ViewBindings.findChildViewById(rootView, id);
      if (clubHeaderOld == null) {
        break missingId;
      }

      id = R.id.club_info_title;
      TextView clubInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubInfoTitle == null) {
        break missingId;
      }

      id = R.id.club_logo;
      ImageView clubLogo = ViewBindings.findChildViewById(rootView, id);
      if (clubLogo == null) {
        break missingId;
      }

      // Looked up by id among the root's children. The root itself is taken separately as content
      // just below.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id, so content can never be the missing view.
      // The cast requires the layout root to be a ConstraintLayout, the same requirement as the
      // constructor call at the end.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_button_container;
      FrameLayout continueButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonContainer == null) {
        break missingId;
      }

      id = R.id.is_member_group;
      Group isMemberGroup = ViewBindings.findChildViewById(rootView, id);
      if (isMemberGroup == null) {
        break missingId;
      }

      id = R.id.new_header_group;
      Group newHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (newHeaderGroup == null) {
        break missingId;
      }

      id = R.id.old_header_group;
      Group oldHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (oldHeaderGroup == null) {
        break missingId;
      }

      id = R.id.purchase_benefits;
      View purchaseBenefits = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBenefits == null) {
        break missingId;
      }
      // purchaseBenefits and purchaseBenefitsWelcomeBack wrap two different binding classes, so
      // each included layout has its own field set.
      ViewPurchaseBenefitsBinding binding_purchaseBenefits = ViewPurchaseBenefitsBinding.bind(purchaseBenefits);

      id = R.id.purchase_benefits_welcome_back;
      View purchaseBenefitsWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBenefitsWelcomeBack == null) {
        break missingId;
      }
      ViewPurchaseBenefitsWelcomeBackBinding binding_purchaseBenefitsWelcomeBack = ViewPurchaseBenefitsWelcomeBackBinding.bind(purchaseBenefitsWelcomeBack);

      id = R.id.purchase_option_annually;
      // Both purchase options are found by separate ids, so each one has to be present on its own
      // for bind to succeed.
      PurchaseOptionView purchaseOptionAnnually = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptionAnnually == null) {
        break missingId;
      }

      id = R.id.purchase_option_monthly;
      PurchaseOptionView purchaseOptionMonthly = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptionMonthly == null) {
        break missingId;
      }

      id = R.id.purchase_options_group;
      Group purchaseOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptionsGroup == null) {
        break missingId;
      }

      id = R.id.referrer_item;
      View referrerItem = ViewBindings.findChildViewById(rootView, id);
      if (referrerItem == null) {
        break missingId;
      }
      ViewSevenClubInfoReferrerBinding binding_referrerItem = ViewSevenClubInfoReferrerBinding.bind(referrerItem);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.upgrade_to_annual_card;
      View upgradeToAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToAnnualCard == null) {
        break missingId;
      }
      ViewUpgradeToAnnualCardBinding binding_upgradeToAnnualCard = ViewUpgradeToAnnualCardBinding.bind(upgradeToAnnualCard);

      id = R.id.view_free_trial;
      View viewFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (viewFreeTrial == null) {
        break missingId;
      }
      ViewFreeTrialInfoBinding binding_viewFreeTrial = ViewFreeTrialInfoBinding.bind(viewFreeTrial);

      // Reached only when every lookup above returned non-null. Arguments must follow the
      // constructor's parameter order, because several neighbours share a type, such as backButton
      // and backButtonClose or the three Groups, and a swap would still compile.
      return new FragmentSevenClubInfoBinding((ConstraintLayout) rootView, accountHoldButton,
          binding_activeMembershipCard, askPersonalTrainer, backButton, backButtonClose,
          barrierBottomHeader, billingIssueView, bottomPaddingView, bottomSpacing, closeButton,
          clubCurve, clubCurveOld, clubHeader, clubHeaderOld, clubInfoTitle, clubLogo, container,
          content, continueButton, continueButtonContainer, isMemberGroup, newHeaderGroup,
          oldHeaderGroup, binding_purchaseBenefits, binding_purchaseBenefitsWelcomeBack,
          purchaseOptionAnnually, purchaseOptionMonthly, purchaseOptionsGroup,
          binding_referrerItem, scrollView, binding_upgradeToAnnualCard, binding_viewFreeTrial);
    }
    // For example, a missing scroll_view reports the resource name for R.id.scroll_view, after
    // every earlier view and included layout was already found and bound.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
