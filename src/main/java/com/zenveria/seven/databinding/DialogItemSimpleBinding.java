/*
 * Holds a typed reference to the dialog_item_simple layout's single TextView inside a FrameLayout
 * root. The inflate overloads inflate the layout and call bind, which returns the binding or
 * reports the missing id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogItemSimpleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView text1;

  public DialogItemSimpleBinding(@NonNull FrameLayout rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching happens by hand; a null parent works
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.dialog_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemSimpleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means R.id.text1 was not found under rootView.
    missingId: {
      // This is the app's own R.id.text1 from com.zenveria.seven.R, not android.R.id.text1.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root in the tree given to bind.
      return new DialogItemSimpleBinding((FrameLayout) rootView, text1);
    }
    // Turns R.id.text1 into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
