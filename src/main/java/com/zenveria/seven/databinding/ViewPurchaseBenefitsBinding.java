/*
 * Gives a typed handle on the purchase benefits layout, whose root frame is the only view it
 * holds. inflate creates the layout, adds it to the parent only when asked, and returns bind's
 * result. bind does no child lookups, so it never reports a missing view.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

/**
 * Typed reference to R.layout.view_purchase_benefits, whose root has no child views to bind.
 */
public final class ViewPurchaseBenefitsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewPurchaseBenefitsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_purchase_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseBenefitsBinding bind(@NonNull View rootView) {
    // A root of any type other than FrameLayout makes this cast throw ClassCastException.
    return new ViewPurchaseBenefitsBinding((FrameLayout) rootView);
  }
}
