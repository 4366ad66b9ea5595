/*
 * Binds the view_clickable_icon_and_text layout: bind finds the icon and text children by id and
 * exposes the LinearLayout root both as rootView and as rootLayout. A missing child is reported by
 * its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewClickableIconAndTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView text;

  public ViewClickableIconAndTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout rootLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewClickableIconAndTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewClickableIconAndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_clickable_icon_and_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewClickableIconAndTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // rootLayout is rootView itself, cast rather than looked up, so it cannot be missing and
      // leaves id unchanged; a ClassCastException here means rootView is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // If text is missing, id is R.id.text at the break, so the message names text rather than
      // icon.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewClickableIconAndTextBinding((LinearLayout) rootView, icon, rootLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns.
    return null;
  }
}
