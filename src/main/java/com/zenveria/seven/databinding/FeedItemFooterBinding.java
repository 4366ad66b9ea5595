/*
 * Binds the feed_item_footer layout, a ConstraintLayout root with comment and reaction buttons, a
 * comment count text and a reaction badge. The inflate overloads inflate the layout and call bind,
 * which finds the four children in order and builds the binding only when all are present. A
 * missing child is reported by the resource name of the first ID that failed.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsBadge;

import unnamed.ViewBindingErrors;

public final class FeedItemFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentButton;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final ImageView reactionActionButton;

  @NonNull
  public final ReactionsBadge reactionBadge;

  /**
   * Stores the views unchecked; bind is the route that ensures each is present.
   */
  public FeedItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentButton, @NonNull TextView commentsCount,
      @NonNull ImageView reactionActionButton, @NonNull ReactionsBadge reactionBadge) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.commentsCount = commentsCount;
    this.reactionActionButton = reactionActionButton;
    this.reactionBadge = reactionBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only supplies layout params. parent must be non-null
    // when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.feed_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemFooterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so a break reports exactly the first absent
    // view.
    missingId: {
      id = R.id.commentButton;
      ImageView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.comments_count;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.reactionActionButton;
      ImageView reactionActionButton = ViewBindings.findChildViewById(rootView, id);
      if (reactionActionButton == null) {
        break missingId;
      }

      id = R.id.reactionBadge;
      ReactionsBadge reactionBadge = ViewBindings.findChildViewById(rootView, id);
      if (reactionBadge == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new FeedItemFooterBinding((ConstraintLayout) rootView, commentButton, commentsCount,
          reactionActionButton, reactionBadge);
    }
    // Reached only after a break. getResourceName gives the package:type/entry form, such as an
    // entry of comments_count when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
