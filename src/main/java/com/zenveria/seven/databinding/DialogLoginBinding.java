/*
 * Wraps the login dialog layout: its LinearLayout root, three TextViews, and a nested
 * ViewGoogleLoginButtonBinding for the login button. inflate builds R.layout.dialog_login and
 * hands it to bind. bind checks create_profile_text_view, description_text_view, login_button and
 * text_view_log_in in that order. It wraps the login_button view in its own binding and, on the
 * first missing ID, reports that ID's resource name.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView createProfileTextView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * This field holds a binding object rather than a View, so the button's inner views are reached
   * through this field's own fields.
   */
  @NonNull
  public final ViewGoogleLoginButtonBinding loginButton;

  @NonNull
  public final TextView textViewLogIn;

  public DialogLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createProfileTextView, @NonNull TextView descriptionTextView,
      @NonNull ViewGoogleLoginButtonBinding loginButton, @NonNull TextView textViewLogIn) {
    this.rootView = rootView;
    this.createProfileTextView = createProfileTextView;
    this.descriptionTextView = descriptionTextView;
    this.loginButton = loginButton;
    this.textViewLogIn = textViewLogIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is false here, the inflater returns the layout's root rather than
    // parent. Attaching afterwards calls addView on parent, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_profile_text_view;
      TextView createProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (createProfileTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.login_button;
      // The found view is kept as a plain View because it is only handed on to
      // ViewGoogleLoginButtonBinding.bind, which builds the nested binding from it.
      View loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      // This runs before text_view_log_in is looked up. Any failure inside this call comes from
      // the nested binding, not from this method's missing-ID report.
      ViewGoogleLoginButtonBinding binding_loginButton = ViewGoogleLoginButtonBinding.bind(loginButton);

      id = R.id.text_view_log_in;
      TextView textViewLogIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogIn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The nested binding, not the raw
      // login_button view, is what gets stored.
      return new DialogLoginBinding((LinearLayout) rootView, createProfileTextView,
          descriptionTextView, binding_loginButton, textViewLogIn);
    }
    // id holds whichever of the four IDs failed. For example, a missing description_text_view
    // leaves id at R.id.description_text_view, login_button is never looked up, and the message
    // names description_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
