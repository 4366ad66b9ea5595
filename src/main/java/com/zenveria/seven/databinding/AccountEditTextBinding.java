/*
 * Gives typed access to the account_edit_text layout: a Material TextInputLayout and its
 * TextInputEditText under a RelativeLayout root. Creation flows from inflate into bind, which must
 * find both children before the constructor runs, so a binding never holds a partial set of views.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class AccountEditTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout textInput;

  public AccountEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout textInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root stays detached until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEditTextBinding bind(@NonNull View rootView) {
    int id;
    // edit_text is looked up before text_input, so if both are absent only edit_text is named in
    // the error. The message always uses the resource name of whichever id was tried last.
    missingId: {
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, since it is cast without a check.
      return new AccountEditTextBinding((RelativeLayout) rootView, editText, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
