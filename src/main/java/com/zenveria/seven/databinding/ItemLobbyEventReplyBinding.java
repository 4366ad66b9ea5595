/*
 * Binds the item_lobby_event_reply layout, a ConstraintLayout with a FeedItemCommentView and a
 * replying-to label, to typed fields. inflate builds the tree and passes its root to bind. bind
 * requires both views, looking up feed_item_comment_view first. It returns a binding when both are
 * present and otherwise throws a NullPointerException naming the first id not found.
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
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView;

public final class ItemLobbyEventReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FeedItemCommentView feedItemCommentView;

  @NonNull
  public final TextView replyingTo;

  public ItemLobbyEventReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedItemCommentView feedItemCommentView, @NonNull TextView replyingTo) {
    this.rootView = rootView;
    this.feedItemCommentView = feedItemCommentView;
    this.replyingTo = replyingTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLobbyEventReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLobbyEventReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's own root is returned; addView attaches it only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_lobby_event_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbyEventReplyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order sets which id is reported: with both views missing, the message names
    // feed_item_comment_view.
    missingId: {
      id = R.id.feed_item_comment_view;
      // The result is treated as a FeedItemCommentView; if the layout puts a view of another class
      // under this id, a ClassCastException follows.
      FeedItemCommentView feedItemCommentView = ViewBindings.findChildViewById(rootView, id);
      if (feedItemCommentView == null) {
        break missingId;
      }

      id = R.id.replying_to;
      TextView replyingTo = ViewBindings.findChildViewById(rootView, id);
      if (replyingTo == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemLobbyEventReplyBinding((ConstraintLayout) rootView, feedItemCommentView,
          replyingTo);
    }
    // getResourceName converts the failing int id into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
