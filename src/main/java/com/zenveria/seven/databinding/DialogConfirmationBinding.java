/*
 * Holds typed references to the two required children of the dialog_confirmation layout, a
 * FrameLayout for custom content and a message TextView, under a LinearLayout root. The inflate
 * overloads inflate the layout and then call bind. bind reports the first of the two ids that it
 * cannot find.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogConfirmationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout customContentHolder;

  @NonNull
  public final TextView textMessage;

  public DialogConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout customContentHolder, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.customContentHolder = customContentHolder;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only shapes the root's layout
    // params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // If custom_content_holder is missing, the break happens before text_message is looked up, so
    // only that first id appears in the message.
    missingId: {
      id = R.id.custom_content_holder;
      FrameLayout customContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (customContentHolder == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here.
      return new DialogConfirmationBinding((LinearLayout) rootView, customContentHolder,
          textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
