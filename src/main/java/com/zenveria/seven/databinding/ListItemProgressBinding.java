/*
 * Binds the list_item_progress layout, whose root is itself a ProgressBar. No child views are
 * looked up, so bind only checks the root and casts it. inflate builds the layout and passes the
 * root to bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ListItemProgressBinding implements ViewBinding {
  @NonNull
  public final ProgressBar rootView;

  public ListItemProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the optional addView below attaches the root.
    View root = inflater.inflate(R.layout.list_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgressBinding bind(@NonNull View rootView) {
    // This null check is the only validation bind performs here. The return null after it is
    // reached only if the call before it returns normally.
    if (rootView == null) {
      ViewBindingErrors.throwNullPointer("rootView");
      return null;
    }

    // The cast requires the inflated root to be a ProgressBar, or it throws ClassCastException.
    return new ListItemProgressBinding((ProgressBar) rootView);
  }
}
