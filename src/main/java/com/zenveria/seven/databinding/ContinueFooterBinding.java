/*
 * Binds the continue_footer layout, a LinearLayout root holding one required MaterialButton.
 * inflate creates the views and passes the root to bind, which finds the button. The constructor
 * then stores the root and the button in final fields, and getRoot returns the root.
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

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class ContinueFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  public ContinueFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinueFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated footer unattached; its XML layout params are not resolved without a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false and then a manual addView, so the same root is returned whether or
    // not it was attached. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.continue_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinueFooterBinding bind(@NonNull View rootView) {
    // A required view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.continueButton;
      // Only this one id is checked, so any missing-view message names continueButton.
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ContinueFooterBinding((LinearLayout) rootView, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
