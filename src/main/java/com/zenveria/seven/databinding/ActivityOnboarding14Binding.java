/*
 * Holds typed references to the views of the activity_onboarding_14 layout. Both inflate overloads
 * load that layout and hand its root to bind. bind looks up the five required child views in a
 * fixed order and passes them, with the root, to the constructor, which stores each in a final
 * field. The root ConstraintLayout is stored twice, as rootView and as root, and getRoot returns
 * it.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.view.Onboarding14FooterView;
import com.zenveria.seven.ui.view.Onboarding14HeaderView;

public final class ActivityOnboarding14Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final FrameLayout contentHolder;

  @NonNull
  public final ImageView exitCross;

  @NonNull
  public final Onboarding14FooterView footerView;

  @NonNull
  public final Onboarding14HeaderView headerView;

  /**
   * The same object as rootView, because bind passes the one cast root for both parameters, so
   * code may use either field.
   */
  @NonNull
  public final ConstraintLayout root;

  public ActivityOnboarding14Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull FrameLayout contentHolder,
      @NonNull ImageView exitCross, @NonNull Onboarding14FooterView footerView,
      @NonNull Onboarding14HeaderView headerView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.contentHolder = contentHolder;
    this.exitCross = exitCross;
    this.footerView = footerView;
    this.headerView = headerView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboarding14Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached, and its XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboarding14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent is only used to build layout params, and the
    // view is attached by the addView call below. Passing attachToParent as true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_onboarding_14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboarding14Binding bind(@NonNull View rootView) {
    // A required view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.barrier_top;
      // The lookups run in this order and stop at the first miss. If both exit_cross and
      // footerView are absent, the error names only exit_cross.
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.contentHolder;
      FrameLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.exit_cross;
      ImageView exitCross = ViewBindings.findChildViewById(rootView, id);
      if (exitCross == null) {
        break missingId;
      }

      id = R.id.footerView;
      Onboarding14FooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      Onboarding14HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, and this happens
      // only after all five lookups have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityOnboarding14Binding((ConstraintLayout) rootView, barrierTop, contentHolder,
          exitCross, footerView, headerView, root);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so a
    // failure reports which view is missing rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
