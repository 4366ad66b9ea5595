/*
 * Binds the view_google_login_button layout, a ConstraintLayout root with one Material sign-in
 * button, to typed fields. inflate creates the tree and passes it to bind, which requires the
 * sign_in_with_google_button child and builds the binding around it.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewGoogleLoginButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton signInWithGoogleButton;

  public ViewGoogleLoginButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton signInWithGoogleButton) {
    this.rootView = rootView;
    this.signInWithGoogleButton = signInWithGoogleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleLoginButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleLoginButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attachToParent flag alone decides attaching, while the parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.view_google_login_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleLoginButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup; if it comes back null the only ID that can be reported is
      // sign_in_with_google_button.
      id = R.id.sign_in_with_google_button;
      MaterialButton signInWithGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (signInWithGoogleButton == null) {
        break missingId;
      }

      return new ViewGoogleLoginButtonBinding((ConstraintLayout) rootView, signInWithGoogleButton);
    }
    // Builds the message from the resource name of sign_in_with_google_button; if throwNullPointer
    // returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
