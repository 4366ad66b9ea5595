/*
 * Binds the feed details layout: a SwipeRefreshLayout root plus five children found by id, namely
 * a comic view, a comments view, a feed item details view, a progress bar and a scroll view.
 * inflate builds the tree and hands the root to bind. bind returns a binding only when every child
 * is present, and otherwise reports the first missing one by resource name. The root fills two
 * fields, rootView and swipeToRefresh.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView;
import com.zenveria.seven.ui.customview.feeditem.FeedItemDetailsView;

import unnamed.ViewBindingErrors;

public final class FragmentFeedDetailsBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ComicView comicView;

  @NonNull
  public final CommentsView commentsView;

  @NonNull
  public final FeedItemDetailsView feedItemDetailsView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public FragmentFeedDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ComicView comicView, @NonNull CommentsView commentsView,
      @NonNull FeedItemDetailsView feedItemDetailsView, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.comicView = comicView;
    this.commentsView = commentsView;
    this.feedItemDetailsView = feedItemDetailsView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentFeedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root itself, so bind always
    // receives the layout's top view and never the parent.
    View root = inflater.inflate(R.layout.fragment_feed_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and stops at the first one that is missing.
    int id;
    // For example, if progress_bar is missing, the break happens with id equal to
    // R.id.progress_bar, scroll_view is never looked up, and the message names progress_bar.
    missingId: {
      id = R.id.comic_view;
      ComicView comicView = ViewBindings.findChildViewById(rootView, id);
      if (comicView == null) {
        break missingId;
      }

      id = R.id.comments_view;
      CommentsView commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.feed_item_details_view;
      FeedItemDetailsView feedItemDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (feedItemDetailsView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Because this cast comes after the lookups, a root of the wrong type throws
      // ClassCastException only once every child has been found.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      // Casting the root again here gives rootView and swipeToRefresh the same instance.
      return new FragmentFeedDetailsBinding((SwipeRefreshLayout) rootView, comicView, commentsView,
          feedItemDetailsView, progressBar, scrollView, swipeToRefresh);
    }
    // Turns the id saved at the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
