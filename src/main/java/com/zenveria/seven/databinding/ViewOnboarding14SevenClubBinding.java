/*
 * Binds the onboarding club layout: a LinearLayout holding an included guest-pass section and two
 * purchase option views. bind resolves the included view, wraps it in its own
 * ViewSevenClubInfoReferrerBinding, then finds the monthly and yearly options. Every path,
 * including both inflate overloads, goes through bind. A missing child there throws with that
 * child's resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.purchase.PurchaseOptionView;

public final class ViewOnboarding14SevenClubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so callers reach the guest-pass section's children
   * through this object's fields.
   */
  @NonNull
  public final ViewSevenClubInfoReferrerBinding guestPass;

  @NonNull
  public final PurchaseOptionView purchaseOptionMonthly;

  @NonNull
  public final PurchaseOptionView purchaseOptionYearly;

  public ViewOnboarding14SevenClubBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSevenClubInfoReferrerBinding guestPass,
      @NonNull PurchaseOptionView purchaseOptionMonthly,
      @NonNull PurchaseOptionView purchaseOptionYearly) {
    this.rootView = rootView;
    this.guestPass = guestPass;
    this.purchaseOptionMonthly = purchaseOptionMonthly;
    this.purchaseOptionYearly = purchaseOptionYearly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboarding14SevenClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplies parent only for layout params and adds the root when attachToParent is true; a null
   * parent with true makes addView throw.
   */
  @NonNull
  public static ViewOnboarding14SevenClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding_14_seven_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters: the guest-pass view is found and bound before either purchase option is looked
   * up. Any exception from the nested bind therefore surfaces ahead of a missing purchase option.
   */
  @NonNull
  public static ViewOnboarding14SevenClubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.guest_pass;
      View guestPass = ViewBindings.findChildViewById(rootView, id);
      if (guestPass == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view.
      ViewSevenClubInfoReferrerBinding binding_guestPass = ViewSevenClubInfoReferrerBinding.bind(guestPass);

      id = R.id.purchase_option_monthly;
      PurchaseOptionView purchaseOptionMonthly = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptionMonthly == null) {
        break missingId;
      }

      id = R.id.purchase_option_yearly;
      PurchaseOptionView purchaseOptionYearly = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptionYearly == null) {
        break missingId;
      }

      return new ViewOnboarding14SevenClubBinding((LinearLayout) rootView, binding_guestPass,
          purchaseOptionMonthly, purchaseOptionYearly);
    }
    // Names the first missing direct lookup, either guest_pass, purchase_option_monthly or
    // purchase_option_yearly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
