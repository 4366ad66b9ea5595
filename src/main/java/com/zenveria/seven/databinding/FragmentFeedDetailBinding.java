/*
 * Wraps the fragment_feed_detail layout and holds typed references to its swipe-refresh root,
 * nested scroll view and recycler view. Callers either inflate the layout, which passes the new
 * root to bind, or call bind on a root they already have. bind finds each required child by id and
 * throws, naming the id, if one is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;

public final class FragmentFeedDetailBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView feedNestedScroll;

  @NonNull
  public final SevenRecyclerView recyclerView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentFeedDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView feedNestedScroll, @NonNull SevenRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.feedNestedScroll = feedNestedScroll;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_detail, parent, false);
    // attachToParent true needs a non-null parent. The one-argument inflate passes false, so it
    // never touches parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so leaving the block reports the first missing child.
    // For example, if feed_nested_scroll is absent, recyclerView is never searched and the message
    // names feed_nested_scroll.
    missingId: {
      id = R.id.feed_nested_scroll;
      NestedScrollView feedNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (feedNestedScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SevenRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so no lookup is needed. A root of another type
      // throws ClassCastException here instead of the missing-id error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentFeedDetailBinding((SwipeRefreshLayout) rootView, feedNestedScroll,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
