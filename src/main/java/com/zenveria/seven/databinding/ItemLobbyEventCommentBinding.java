/*
 * Holds typed references to the views of the item_lobby_event_comment layout: a
 * LongClickInterceptWrapper root, a nested blocked-view binding, a FeedItemCommentView and a more
 * button. Both inflate overloads inflate the layout and then call bind. Callers may also pass an
 * already inflated root straight to bind. bind resolves each required id in a fixed order and
 * stops at the first one that is absent, so a returned instance has every field set.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView;

public final class ItemLobbyEventCommentBinding implements ViewBinding {
  @NonNull
  public final LongClickInterceptWrapper rootView;

  /**
   * This field is a binding in its own right. ItemLobbyEventBlockedBinding.bind builds it from the
   * view found under blocked_view, so that layout's children are resolved in the same bind call.
   */
  @NonNull
  public final ItemLobbyEventBlockedBinding blockedView;

  @NonNull
  public final FeedItemCommentView feedItemCommentView;

  @NonNull
  public final ImageButton moreButton;

  public ItemLobbyEventCommentBinding(@NonNull LongClickInterceptWrapper rootView,
      @NonNull ItemLobbyEventBlockedBinding blockedView,
      @NonNull FeedItemCommentView feedItemCommentView, @NonNull ImageButton moreButton) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.feedItemCommentView = feedItemCommentView;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LongClickInterceptWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLobbyEventCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLobbyEventCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, which still lets a non-null parent
    // supply layout params. Attaching happens separately below, so bind runs the same way in both
    // cases.
    View root = inflater.inflate(R.layout.item_lobby_event_comment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbyEventCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, and a null result breaks out of the labelled block.
    // On exit, id therefore holds the first missing view's id, which the code after the block
    // turns into a resource name.
    missingId: {
      id = R.id.blocked_view;
      View blockedView = ViewBindings.findChildViewById(rootView, id);
      if (blockedView == null) {
        break missingId;
      }
      ItemLobbyEventBlockedBinding binding_blockedView = ItemLobbyEventBlockedBinding.bind(blockedView);

      id = R.id.feed_item_comment_view;
      FeedItemCommentView feedItemCommentView = ViewBindings.findChildViewById(rootView, id);
      if (feedItemCommentView == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LongClickInterceptWrapper; any other root type
      // raises ClassCastException.
      return new ItemLobbyEventCommentBinding((LongClickInterceptWrapper) rootView, binding_blockedView,
          feedItemCommentView, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message names exactly one missing id even if several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
