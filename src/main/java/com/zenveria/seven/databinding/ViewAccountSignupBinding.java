/*
 * Inflates or wraps the view_account_signup layout and exposes its root ConstraintLayout, three
 * text views and a MaterialButton as final fields. inflate(inflater) delegates to the
 * three-argument overload with no parent, which inflates and then calls bind. bind resolves the
 * four children in declaration order and builds the binding only when every one is found.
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

public final class ViewAccountSignupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView createProfileTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final MaterialButton signInWithGoogleButton;

  @NonNull
  public final TextView textViewLogIn;

  public ViewAccountSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createProfileTextView, @NonNull TextView descriptionTextView,
      @NonNull MaterialButton signInWithGoogleButton, @NonNull TextView textViewLogIn) {
    this.rootView = rootView;
    this.createProfileTextView = createProfileTextView;
    this.descriptionTextView = descriptionTextView;
    this.signInWithGoogleButton = signInWithGoogleButton;
    this.textViewLogIn = textViewLogIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent only supplies layout params for the root, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_account_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountSignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so if both descriptionTextView and
      // textViewLogIn are absent, the error names only descriptionTextView.
      id = R.id.createProfileTextView;
      TextView createProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (createProfileTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.signInWithGoogleButton;
      MaterialButton signInWithGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (signInWithGoogleButton == null) {
        break missingId;
      }

      id = R.id.textViewLogIn;
      TextView textViewLogIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogIn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ViewAccountSignupBinding((ConstraintLayout) rootView, createProfileTextView,
          descriptionTextView, signInWithGoogleButton, textViewLogIn);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the
    // exception text names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
