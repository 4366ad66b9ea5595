/*
 * Gives typed access to the what's new layout: a close text view, continue and try-now buttons, a
 * page indicator and a ViewPager2, all under a ConstraintLayout root. inflate builds
 * R.layout.fragment_whats_new and hands it to bind. bind looks up the five views by ID in a fixed
 * order, then either constructs the binding or throws naming the first missing ID.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.screens.whatsnew.WhatsNewPageIndicatorView;

public final class FragmentWhatsNewBinding implements ViewBinding {
  /**
   * Top view, returned by getRoot; bind fills it by casting the view it is given.
   */
  public final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final WhatsNewPageIndicatorView pageIndicator;

  @NonNull
  public final MaterialButton tryNowButton;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull MaterialButton continueButton,
      @NonNull WhatsNewPageIndicatorView pageIndicator, @NonNull MaterialButton tryNowButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.pageIndicator = pageIndicator;
    this.tryNowButton = tryNowButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root is returned; a true attachToParent then adds
    // it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is stored before its lookup, so a null result breaks out with id naming that view;
    // the first missing view in this order is the one reported.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      WhatsNewPageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.try_now_button;
      MaterialButton tryNowButton = ViewBindings.findChildViewById(rootView, id);
      if (tryNowButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentWhatsNewBinding((ConstraintLayout) rootView, closeButton, continueButton,
          pageIndicator, tryNowButton, viewPager);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
