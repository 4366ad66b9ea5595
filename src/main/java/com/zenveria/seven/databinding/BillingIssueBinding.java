/*
 * Binds the billing-issue layout: a ConstraintLayout with body and title text views and an update
 * button. Both inflate overloads route through bind, which looks the three children up in the
 * order body, title, update_button and stops at the first missing one, so that is the id named in
 * the error. The binding is built only when all three are found.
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

public final class BillingIssueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton updateButton;

  /**
   * Arguments are positional and the root comes third, not first as in the field list, so callers
   * must pass body, title, root, button in that order.
   */
  public BillingIssueBinding(@NonNull TextView body, @NonNull TextView title,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.body = body;
    this.title = title;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation through addView, so the result is this layout's root and
    // not the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.billing_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingIssueBinding bind(@NonNull View rootView) {
    // Each step keeps the looked-up id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_button;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new BillingIssueBinding(body, title, (ConstraintLayout) rootView, updateButton);
    }
    // Reached only through a break, with id holding the first lookup that returned null, e.g.
    // R.id.title when body exists but title does not.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
