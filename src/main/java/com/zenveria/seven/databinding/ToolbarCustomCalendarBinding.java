/*
 * Wraps a layout whose root is a FrameLayout holding one ImageView with the toolbar_icon id,
 * giving typed access to both views. Both inflate overloads inflate the layout and pass the result
 * to bind, which looks up the icon and builds the binding or throws if the icon is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class ToolbarCustomCalendarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView toolbarIcon;

  public ToolbarCustomCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView toolbarIcon) {
    this.rootView = rootView;
    this.toolbarIcon = toolbarIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCustomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCustomCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so bind receives the inflated
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_custom_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCustomCalendarBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block means the lookup failed and falls through to the error
    // below.
    missingId: {
      id = R.id.toolbar_icon;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ToolbarCustomCalendarBinding((FrameLayout) rootView, toolbarIcon);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
