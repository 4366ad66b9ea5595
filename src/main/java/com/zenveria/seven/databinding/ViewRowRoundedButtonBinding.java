/*
 * Inflates or wraps the rounded-button row layout and exposes its RelativeLayout root plus five
 * descendant views as final fields. Both inflate overloads funnel into bind, which resolves each
 * required child by id in a fixed order and stops at the first one that is absent, passing that
 * id's resource name to ViewBindingErrors. The constructor is reached only after every lookup has
 * succeeded, so a binding built by bind has all its fields set.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewRowRoundedButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleSecondary;

  public ViewRowRoundedButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentHolder, @NonNull TextView description,
      @NonNull ImageView image, @NonNull TextView title, @NonNull TextView titleSecondary) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.description = description;
    this.image = image;
    this.title = title;
    this.titleSecondary = titleSecondary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so nothing is attached and the layout root's params are not
   * resolved against any container.
   */
  public static ViewRowRoundedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRowRoundedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned view is always the layout root that
    // bind needs; the parent only lets it build layout params.
    View root = inflater.inflate(R.layout.view_row_rounded_button, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewRowRoundedButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed; for example, if title is absent, id equals R.id.title when the block is left.
    missingId: {
      id = R.id.contentHolder;
      LinearLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_secondary;
      TextView titleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondary == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type raises
      // ClassCastException here rather than a missing-id error.
      return new ViewRowRoundedButtonBinding((RelativeLayout) rootView, contentHolder,
          description, image, title, titleSecondary);
    }
    // Turns the numeric id into its full resource name so the message names the view instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally; it also gives this path the return value
    // the compiler requires.
    return null;
  }
}
