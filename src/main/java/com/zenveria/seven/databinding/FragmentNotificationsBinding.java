/*
 * Gives a typed reference to the fragment_notifications layout, whose root LinearLayout is also
 * the only view exposed, as container. bind does no child lookups: it checks the given view for
 * null and casts it, so rootView and container always refer to the same object.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Both arguments are stored as given; bind passes the same LinearLayout for each.
   */
  public FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The only validation in bind: with no child lookups there is no id to report, so the message
    // is just the parameter name.
    if (rootView == null) {
      ViewBindingErrors.throwNullPointer("rootView");
      return null;
    }
    // A root that is not a LinearLayout throws a ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;
    return new FragmentNotificationsBinding((LinearLayout) rootView, container);
  }
}
