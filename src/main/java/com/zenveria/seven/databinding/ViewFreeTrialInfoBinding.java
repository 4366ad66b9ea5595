/*
 * Binds the view_free_trial_info layout, a ConstraintLayout root with a Material button, a
 * subtitle and a title, to typed fields. bind resolves the button, subtitle and title by ID in
 * that order, and takes the root itself as freeTrialItem between the first two lookups. The
 * binding is built only when all three lookups succeed; otherwise the failing ID is reported by
 * resource name.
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

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewFreeTrialInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonReactivateMembership;

  /**
   * The same ConstraintLayout as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout freeTrialItem;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ViewFreeTrialInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonReactivateMembership,
      @NonNull ConstraintLayout freeTrialItem, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonReactivateMembership = buttonReactivateMembership;
    this.freeTrialItem = freeTrialItem;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeTrialInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFreeTrialInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but without attaching keeps layout params from that parent;
    // attaching is then done by addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_free_trial_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFreeTrialInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_reactivate_membership;
      MaterialButton buttonReactivateMembership = ViewBindings.findChildViewById(rootView, id);
      if (buttonReactivateMembership == null) {
        break missingId;
      }

      // Taken from the cast root and never null, so id is not updated for this step and a later
      // failure reports subtitle or title instead.
      ConstraintLayout freeTrialItem = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewFreeTrialInfoBinding((ConstraintLayout) rootView, buttonReactivateMembership,
          freeTrialItem, subtitle, title);
    }
    // id names the lookup that failed, e.g. R.id.subtitle if the subtitle view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
