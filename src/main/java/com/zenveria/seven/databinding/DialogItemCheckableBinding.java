/*
 * Holds typed references to the dialog_item_checkable layout, a check box, an image and a text
 * under a LinearLayout root. The inflate overloads create the row's view tree and pass it to bind.
 * bind requires all three children and reports the first one that is missing.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogItemCheckableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public DialogItemCheckableBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach the view; the parent only supplies the layout
    // params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_item_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemCheckableBinding bind(@NonNull View rootView) {
    int id;
    // The order is check, image, text. If check and text are both missing, only R.id.check is
    // reported, because the block exits at the first failure.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new DialogItemCheckableBinding((LinearLayout) rootView, check, image, text);
    }
    // Names the first missing id in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
