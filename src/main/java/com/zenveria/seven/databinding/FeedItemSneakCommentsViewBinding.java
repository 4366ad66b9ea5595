/*
 * Holds typed references to the views of the feed_item_sneak_comments_view layout: a
 * ConstraintLayout root, a view-all text, a left bar and two comment text views. Either inflate
 * overload loads the layout and hands its root to bind. bind looks up each required child by ID in
 * a fixed order and builds the binding only when all four are found. Callers then read the public
 * final fields or getRoot instead of searching the view tree themselves.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FeedItemSneakCommentsViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commentsViewAll;

  @NonNull
  public final View leftBar;

  @NonNull
  public final TextView sneakComment1;

  @NonNull
  public final TextView sneakComment2;

  public FeedItemSneakCommentsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentsViewAll, @NonNull View leftBar, @NonNull TextView sneakComment1,
      @NonNull TextView sneakComment2) {
    this.rootView = rootView;
    this.commentsViewAll = commentsViewAll;
    this.leftBar = leftBar;
    this.sneakComment1 = sneakComment1;
    this.sneakComment2 = sneakComment2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemSneakCommentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemSneakCommentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for layout parameters
    // without attaching. The returned view is then the layout root itself, which bind needs, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.feed_item_sneak_comments_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemSneakCommentsViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed. For example, if left_bar is absent the checks stop there, and
    // sneak_comment_1 and sneak_comment_2 are never looked up.
    missingId: {
      id = R.id.comments_view_all;
      TextView commentsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (commentsViewAll == null) {
        break missingId;
      }

      id = R.id.left_bar;
      View leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.sneak_comment_1;
      TextView sneakComment1 = ViewBindings.findChildViewById(rootView, id);
      if (sneakComment1 == null) {
        break missingId;
      }

      id = R.id.sneak_comment_2;
      TextView sneakComment2 = ViewBindings.findChildViewById(rootView, id);
      if (sneakComment2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FeedItemSneakCommentsViewBinding((ConstraintLayout) rootView, commentsViewAll,
          leftBar, sneakComment1, sneakComment2);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name, so the
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
