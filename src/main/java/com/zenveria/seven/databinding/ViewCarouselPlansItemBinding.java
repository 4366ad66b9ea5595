/*
 * Binds a plans carousel page: three CarouselPlanItemView entries, two FrameLayout pivots, the
 * ConstraintLayout wrapping them and an OrphanlessTextView. inflate builds the tree from
 * R.layout.view_carousel_plans_item and passes it to bind. bind finds all seven IDs in a set order
 * and returns a holder only if none is missing. The holder keeps those views in public final
 * fields for the caller to read.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;
import com.zenveria.seven.ui.screens.onboarding.carousel.CarouselPlanItemView;

import unnamed.ViewBindingErrors;

public final class ViewCarouselPlansItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CarouselPlanItemView plan1;

  @NonNull
  public final FrameLayout plan1Pivot;

  @NonNull
  public final CarouselPlanItemView plan2;

  @NonNull
  public final FrameLayout plan2Pivot;

  @NonNull
  public final CarouselPlanItemView plan3;

  @NonNull
  public final ConstraintLayout plansWrapper;

  @NonNull
  public final OrphanlessTextView text;

  public ViewCarouselPlansItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselPlanItemView plan1, @NonNull FrameLayout plan1Pivot,
      @NonNull CarouselPlanItemView plan2, @NonNull FrameLayout plan2Pivot,
      @NonNull CarouselPlanItemView plan3, @NonNull ConstraintLayout plansWrapper,
      @NonNull OrphanlessTextView text) {
    this.rootView = rootView;
    this.plan1 = plan1;
    this.plan1Pivot = plan1Pivot;
    this.plan2 = plan2;
    this.plan2Pivot = plan2Pivot;
    this.plan3 = plan3;
    this.plansWrapper = plansWrapper;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselPlansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselPlansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The actual attach is the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_carousel_plans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselPlansItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup must succeed before the next runs. So a layout missing both plan2 and plan3
      // reports plan2, the earlier of the two.
      id = R.id.plan1;
      CarouselPlanItemView plan1 = ViewBindings.findChildViewById(rootView, id);
      if (plan1 == null) {
        break missingId;
      }

      id = R.id.plan1_pivot;
      FrameLayout plan1Pivot = ViewBindings.findChildViewById(rootView, id);
      if (plan1Pivot == null) {
        break missingId;
      }

      id = R.id.plan2;
      CarouselPlanItemView plan2 = ViewBindings.findChildViewById(rootView, id);
      if (plan2 == null) {
        break missingId;
      }

      id = R.id.plan2_pivot;
      FrameLayout plan2Pivot = ViewBindings.findChildViewById(rootView, id);
      if (plan2Pivot == null) {
        break missingId;
      }

      id = R.id.plan3;
      // A view found under plan3 that is not a CarouselPlanItemView fails with ClassCastException
      // here, since the generic lookup casts on assignment.
      CarouselPlanItemView plan3 = ViewBindings.findChildViewById(rootView, id);
      if (plan3 == null) {
        break missingId;
      }

      id = R.id.plans_wrapper;
      ConstraintLayout plansWrapper = ViewBindings.findChildViewById(rootView, id);
      if (plansWrapper == null) {
        break missingId;
      }

      id = R.id.text;
      OrphanlessTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewCarouselPlansItemBinding((ConstraintLayout) rootView, plan1, plan1Pivot, plan2,
          plan2Pivot, plan3, plansWrapper, text);
    }
    // id still holds the ID that broke out of the block. getResourceName gives its full resource
    // name, and throws Resources.NotFoundException if no resource has that ID.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
