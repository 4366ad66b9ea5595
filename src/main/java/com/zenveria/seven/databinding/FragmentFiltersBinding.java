/*
 * Wraps the fragment_filters layout and exposes its relative-layout root and its one required
 * recycler view. inflate builds the view tree and hands the root to bind, which finds the recycler
 * by id and then either builds the binding or throws naming the missing id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.ui.view.SevenRecyclerView;

import com.zenveria.seven.R;

public final class FragmentFiltersBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SevenRecyclerView recyclerView;

  public FragmentFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull SevenRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root instead of parent.
    View root = inflater.inflate(com.zenveria.seven.R.layout.fragment_filters, parent, false);
    // The root is added here by hand, and only when asked, so a null parent is fine as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so id can only be R.id.recyclerView when the block is left.
    // getResourceName turns it into the full resource name for the message.
    missingId: {
      id = R.id.recyclerView;
      SevenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The recycler check runs before this cast, so a missing child is reported before a root
      // that is not a RelativeLayout fails the cast.
      return new FragmentFiltersBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
