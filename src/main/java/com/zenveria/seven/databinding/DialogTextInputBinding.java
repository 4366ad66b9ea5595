/*
 * Wraps the text input dialog: a LinearLayout root with cancel and done Buttons, an EditText and
 * an info TextView. inflate builds R.layout.dialog_text_input and hands it to bind. bind checks
 * cancel_button, done_button, edit and info_text in that order. It either returns the binding with
 * all four views or reports the first missing one by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogTextInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView infoText;

  public DialogTextInputBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button doneButton, @NonNull EditText edit, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.edit = edit;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTextInputBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only info_text is missing, the first three lookups succeed, id ends as
    // R.id.info_text, and the message names info_text. If cancel_button is missing, nothing after
    // it is searched.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit;
      // The view with ID edit must be an EditText. Another widget type fails with
      // ClassCastException at this assignment rather than with the missing-ID message.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The arguments follow the constructor order, root first. The root must be a LinearLayout
      // for the cast.
      return new DialogTextInputBinding((LinearLayout) rootView, cancelButton, doneButton, edit,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This is reached only if the helper above returns rather than throws.
    return null;
  }
}
