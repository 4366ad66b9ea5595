/*
 * Gives typed access to the dialog_seven_button_confirmation layout: a LinearLayout root holding a
 * cancel TextView, a SevenButton and a ScrollView. inflate loads the layout and delegates to bind,
 * which resolves the three children in a fixed order and fails on the first missing id. The fields
 * are final and set once by the constructor, so a built binding never holds a null view.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

public final class DialogSevenButtonConfirmationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The generic lookup in bind casts to the declared type, so a view with this id but an unrelated
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final SevenButton confirmationButton;

  @NonNull
  public final ScrollView contentHolder;

  public DialogSevenButtonConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull SevenButton confirmationButton,
      @NonNull ScrollView contentHolder) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmationButton = confirmationButton;
    this.contentHolder = contentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSevenButtonConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSevenButtonConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only on request. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_seven_button_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSevenButtonConfirmationBinding bind(@NonNull View rootView) {
    // A required view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // The checks run cancel_button, then confirmation_button, then contentHolder. If the last
      // two are both missing, the error names confirmation_button.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmation_button;
      SevenButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.contentHolder;
      ScrollView contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new DialogSevenButtonConfirmationBinding((LinearLayout) rootView, cancelButton,
          confirmationButton, contentHolder);
    }
    // Builds the message from the resource name of whichever id failed, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
