/*
 * Gives a typed handle on the welcome-back purchase benefits layout, holding only its root frame.
 * inflate creates the view detached, adds it to the parent when attachToParent is true, and passes
 * it to bind, which just wraps the root without looking up any children.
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
 * Typed reference to R.layout.view_purchase_benefits_welcome_back, whose root has no child views to bind.
 */
public final class ViewPurchaseBenefitsWelcomeBackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewPurchaseBenefitsWelcomeBackBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseBenefitsWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseBenefitsWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.view_purchase_benefits_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseBenefitsWelcomeBackBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here.
    return new ViewPurchaseBenefitsWelcomeBackBinding((FrameLayout) rootView);
  }
}
