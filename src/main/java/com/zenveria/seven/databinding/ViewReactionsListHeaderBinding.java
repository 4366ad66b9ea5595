/*
 * Gives typed access to the view_reactions_list_header layout, whose root LinearLayout is also the
 * reactions holder. Both inflate overloads end in bind, which wraps an already inflated root
 * without looking up any children.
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

public final class ViewReactionsListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout reactionsHolder;

  public ViewReactionsListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reactionsHolder) {
    this.rootView = rootView;
    this.reactionsHolder = reactionsHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_reactions_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionsListHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The holder is the root itself, so both fields refer to one view, and a root that is not a
    // LinearLayout throws ClassCastException here.
    LinearLayout reactionsHolder = (LinearLayout) rootView;

    return new ViewReactionsListHeaderBinding((LinearLayout) rootView, reactionsHolder);
  }
}
