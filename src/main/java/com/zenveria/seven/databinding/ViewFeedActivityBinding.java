/*
 * Binds the view_feed_activity layout, whose FrameLayout root holds a Material card and a
 * FeedItemView, to typed fields. bind finds the card and then the feed item view by ID below the
 * root and builds the binding with the root cast to FrameLayout; a missing child is reported by
 * its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.feeditem.FeedItemView;

import unnamed.ViewBindingErrors;

public final class ViewFeedActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * A custom view from the ui.customview.feeditem package, located by R.id.feedItemView in bind.
   */
  @NonNull
  public final FeedItemView feedItemView;

  public ViewFeedActivityBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull FeedItemView feedItemView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.feedItemView = feedItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater apply that parent's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_feed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.feedItemView;
      FeedItemView feedItemView = ViewBindings.findChildViewById(rootView, id);
      if (feedItemView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewFeedActivityBinding((FrameLayout) rootView, cardView, feedItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
