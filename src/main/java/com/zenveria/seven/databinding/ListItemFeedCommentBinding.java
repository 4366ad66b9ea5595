/*
 * Binds the list_item_feed_comment layout, where a LongClickInterceptWrapper root holds one
 * FeedItemCommentView. inflate produces the view tree, and bind finds the comment view beneath the
 * root and casts the root to the wrapper type.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView;

import unnamed.ViewBindingErrors;

public final class ListItemFeedCommentBinding implements ViewBinding {
  @NonNull
  public final LongClickInterceptWrapper rootView;

  /**
   * Found by ID beneath the root, so it cannot be the root itself; findChildViewById searches only
   * the root's descendants.
   */
  @NonNull
  public final FeedItemCommentView feedItemComment;

  public ListItemFeedCommentBinding(@NonNull LongClickInterceptWrapper rootView,
      @NonNull FeedItemCommentView feedItemComment) {
    this.rootView = rootView;
    this.feedItemComment = feedItemComment;
  }

  @Override
  @NonNull
  public LongClickInterceptWrapper getRoot() {
    return rootView;
  }

  public static ListItemFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent gives the root its layout parameters. attachToParent true then adds the root
   * to that parent and requires parent to be non-null.
   */
  public static ListItemFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemFeedCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_item_comment;
      FeedItemCommentView feedItemComment = ViewBindings.findChildViewById(rootView, id);
      if (feedItemComment == null) {
        break missingId;
      }

      // The root must be a LongClickInterceptWrapper; a view of any other type fails this cast
      // after the comment view has already been found.
      return new ListItemFeedCommentBinding((LongClickInterceptWrapper) rootView, feedItemComment);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
