/*
 * Inflates or wraps the verify_code_fragment layout and exposes its views as typed fields: a
 * tappable text, a PIN container, a progress bar, and the email and error texts. inflate builds
 * the tree and calls bind. bind resolves the five children in order and either returns the holder
 * around the LinearLayout root or stops at the first missing one and reports its id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class VerifyCodeFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so the view found under didnt_get_code_button only needs to be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView didntGetCodeButton;

  /**
   * The container itself is bound here; the views inside it are not given fields, so callers reach
   * them through this layout.
   */
  @NonNull
  public final LinearLayout pinCodeContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewErrorMessage;

  public VerifyCodeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView didntGetCodeButton, @NonNull LinearLayout pinCodeContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewEmail,
      @NonNull TextView textViewErrorMessage) {
    this.rootView = rootView;
    this.didntGetCodeButton = didntGetCodeButton;
    this.pinCodeContainer = pinCodeContainer;
    this.progressBar = progressBar;
    this.textViewEmail = textViewEmail;
    this.textViewErrorMessage = textViewErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that the new root, not parent, is returned; the
    // manual addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.verify_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Checks run in field order, starting here, so the first absent view in this sequence is the
      // one named in the error.
      id = R.id.didnt_get_code_button;
      TextView didntGetCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (didntGetCodeButton == null) {
        break missingId;
      }

      id = R.id.pin_code_container;
      LinearLayout pinCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.text_view_error_message;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root has a different type.
      return new VerifyCodeFragmentBinding((LinearLayout) rootView, didntGetCodeButton,
          pinCodeContainer, progressBar, textViewEmail, textViewErrorMessage);
    }
    // For a missing progress bar, for example, the message reads "Missing required view with ID:
    // <package>:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
