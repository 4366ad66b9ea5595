/*
 * Binds the views of the fragment_workout_complete_live_session layout to typed fields. Its root
 * is a SwipeRefreshLayout with a NestedScrollView among its descendants. The inflate methods build
 * the tree and call bind. bind looks up seven children by id in a fixed order and reports the
 * first missing one by resource name, or else passes them all to the constructor. Unlike the other
 * bindings shown, the scroll view here is a looked-up descendant, while the root is held twice, as
 * rootView and swipeToRefresh.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSLiveSessionView;

import unnamed.ViewBindingErrors;

public final class FragmentWorkoutCompleteLiveSessionBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot, and the same object as swipeToRefresh.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final CommentsView commentsView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FeedItemFooterView feedItemFooter;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView postWorkout;

  /**
   * A descendant found by id rather than the root, so it is a different object from rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Same object as rootView, filled by a cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final WSLiveSessionView wsLiveSessionView;

  public FragmentWorkoutCompleteLiveSessionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CommentsView commentsView, @NonNull TextView descriptionText,
      @NonNull FeedItemFooterView feedItemFooter, @NonNull TextView infoText,
      @NonNull TextView postWorkout, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull WSLiveSessionView wsLiveSessionView) {
    // Stores the arguments unchecked, relying on bind to have found every view first.
    this.rootView = rootView;
    this.commentsView = commentsView;
    this.descriptionText = descriptionText;
    this.feedItemFooter = feedItemFooter;
    this.infoText = infoText;
    this.postWorkout = postWorkout;
    this.scrollView = scrollView;
    this.swipeToRefresh = swipeToRefresh;
    this.wsLiveSessionView = wsLiveSessionView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutCompleteLiveSessionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutCompleteLiveSessionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false prevents the inflater from attaching, so parent only supplies layout params.
    // The addView below attaches when asked to, and bind runs on the root in both cases.
    View root = inflater.inflate(R.layout.fragment_workout_complete_live_session, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutCompleteLiveSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.comments_view;
      CommentsView commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.feed_item_footer;
      FeedItemFooterView feedItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (feedItemFooter == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.postWorkout;
      TextView postWorkout = ViewBindings.findChildViewById(rootView, id);
      if (postWorkout == null) {
        break missingId;
      }

      // findChildViewById skips the root, so scroll_view must sit below it. A root carrying that
      // id would not match.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Cast rather than looked up, since the root is not among the searched children. A root of
      // another type throws a ClassCastException here, after six lookups have passed.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.ws_live_session_view;
      WSLiveSessionView wsLiveSessionView = ViewBindings.findChildViewById(rootView, id);
      if (wsLiveSessionView == null) {
        break missingId;
      }

      return new FragmentWorkoutCompleteLiveSessionBinding((SwipeRefreshLayout) rootView,
          commentsView, descriptionText, feedItemFooter, infoText, postWorkout, scrollView,
          swipeToRefresh, wsLiveSessionView);
    }
    // Example: if infoText is absent, id holds R.id.infoText and the message ends with
    // id/infoText. Later ids such as postWorkout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer(("Missing required view with ID: ").concat(missingId));
    return null;
  }
}
