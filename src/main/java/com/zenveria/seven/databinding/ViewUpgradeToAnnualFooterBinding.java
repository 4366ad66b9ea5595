/*
 * Binds view_upgrade_to_annual_footer, a LinearLayout root holding a continue button and a
 * maybe-later text, to typed final fields. bind checks both ids in order, then either builds the
 * holder or reports the first one missing.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewUpgradeToAnnualFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView maybeLater;

  public ViewUpgradeToAnnualFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull TextView maybeLater) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.maybeLater = maybeLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpgradeToAnnualFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpgradeToAnnualFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null and only affects layout params. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_upgrade_to_annual_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpgradeToAnnualFooterBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    // id is updated before each lookup, so the failure path below can name the view that was not
    // found.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.maybe_later;
      TextView maybeLater = ViewBindings.findChildViewById(rootView, id);
      if (maybeLater == null) {
        break missingId;
      }

      return new ViewUpgradeToAnnualFooterBinding((LinearLayout) rootView, continueButton,
          maybeLater);
    }
    // If only maybe_later is absent, the message ends with that id's resource name, in the form
    // package:id/maybe_later.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
