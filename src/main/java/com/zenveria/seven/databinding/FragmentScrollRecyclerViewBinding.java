/*
 * Wraps a layout made of a single SevenRecyclerView, which is both the root and the only bound
 * view. bind finds no children: it rejects a null root and casts it, so rootView and recyclerView
 * are always the same object.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;

import unnamed.ViewBindingErrors;

public final class FragmentScrollRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final SevenRecyclerView rootView;

  @NonNull
  public final SevenRecyclerView recyclerView;

  public FragmentScrollRecyclerViewBinding(@NonNull SevenRecyclerView rootView,
      @NonNull SevenRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SevenRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScrollRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScrollRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind runs on the inflated root in both branches, so attaching makes no difference to the
    // binding returned.
    View root = inflater.inflate(R.layout.fragment_scroll_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScrollRecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ViewBindingErrors.throwNullPointer("rootView");
      return null;
    }

    // No id lookup is needed because the recycler is the root itself; a root of another type
    // throws ClassCastException here.
    SevenRecyclerView recyclerView = (SevenRecyclerView) rootView;
    return new FragmentScrollRecyclerViewBinding((SevenRecyclerView) rootView, recyclerView);
  }
}
