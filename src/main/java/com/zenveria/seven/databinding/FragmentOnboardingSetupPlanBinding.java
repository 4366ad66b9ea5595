/*
 * Wraps the onboarding setup-plan layout: inflate loads R.layout.fragment_onboarding_setup_plan
 * and passes its root to bind, which resolves the three required children and builds the binding.
 * The NestedScrollView root is kept both as rootView and as scrollView, and these are the same
 * object. The children are checked in the order setup_plan, setup_plan_caption, title, so if
 * several are absent, the first of these is the one reported.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.SetupPlanView;

import unnamed.ViewBindingErrors;

public final class FragmentOnboardingSetupPlanBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SetupPlanView setupPlan;

  @NonNull
  public final TextView setupPlanCaption;

  @NonNull
  public final OrphanlessTextView title;

  public FragmentOnboardingSetupPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull SetupPlanView setupPlan,
      @NonNull TextView setupPlanCaption, @NonNull OrphanlessTextView title) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.setupPlan = setupPlan;
    this.setupPlanCaption = setupPlanCaption;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSetupPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSetupPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved; when attaching is
    // asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.fragment_onboarding_setup_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSetupPlanBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Requires the inflated root to be a NestedScrollView; the cast happens before any child
      // lookup.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.setup_plan;
      // findChildViewById searches the root's descendants, so setup_plan may sit at any depth, not
      // only as a direct child.
      SetupPlanView setupPlan = ViewBindings.findChildViewById(rootView, id);
      if (setupPlan == null) {
        break missingId;
      }

      id = R.id.setup_plan_caption;
      TextView setupPlanCaption = ViewBindings.findChildViewById(rootView, id);
      if (setupPlanCaption == null) {
        break missingId;
      }

      id = R.id.title;
      OrphanlessTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentOnboardingSetupPlanBinding((NestedScrollView) rootView, scrollView,
          setupPlan, setupPlanCaption, title);
    }
    // Reached only through a break, with id holding the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
