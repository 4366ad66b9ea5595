/*
 * Holds typed references to the views of the feed_item_comment_live_session layout: a
 * ConstraintLayout root with comment text, reply preview, avatar, reaction badge, timestamp and
 * username children. Both inflate overloads build the view tree and then call bind, and bind can
 * also be called on a root that was inflated elsewhere. bind looks up twelve required children in
 * a fixed order and builds the binding only when all of them are found. Otherwise it reports the
 * first ID that was missing.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAvatarView;
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsBadge;

import unnamed.ViewBindingErrors;

public final class FeedItemCommentLiveSessionBinding implements ViewBinding {
  /**
   * This is the object getRoot returns, and every other field is a view found beneath it by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCommentTop;

  @NonNull
  public final ConstraintLayout commentHolder;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icReply;

  @NonNull
  public final ProfileAvatarView profileAvatar;

  @NonNull
  public final ReactionsBadge reactionBadge;

  @NonNull
  public final TextView replyToContent;

  @NonNull
  public final ConstraintLayout replyToContentHolder;

  @NonNull
  public final TextView replyToUsername;

  @NonNull
  public final ConstraintLayout replyingToHolder;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView username;

  /**
   * Stores the views as given without checking them. bind is the path that ensures each one was
   * found, so a direct caller must pass views that really belong to this root.
   */
  public FeedItemCommentLiveSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCommentTop, @NonNull ConstraintLayout commentHolder,
      @NonNull TextView content, @NonNull ImageView icReply,
      @NonNull ProfileAvatarView profileAvatar, @NonNull ReactionsBadge reactionBadge,
      @NonNull TextView replyToContent, @NonNull ConstraintLayout replyToContentHolder,
      @NonNull TextView replyToUsername, @NonNull ConstraintLayout replyingToHolder,
      @NonNull TextView timestamp, @NonNull TextView username) {
    this.rootView = rootView;
    this.barrierCommentTop = barrierCommentTop;
    this.commentHolder = commentHolder;
    this.content = content;
    this.icReply = icReply;
    this.profileAvatar = profileAvatar;
    this.reactionBadge = reactionBadge;
    this.replyToContent = replyToContent;
    this.replyToContentHolder = replyToContentHolder;
    this.replyToUsername = replyToUsername;
    this.replyingToHolder = replyingToHolder;
    this.timestamp = timestamp;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemCommentLiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params taken from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemCommentLiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while keeping the root detached, so the next step alone decides attachment. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feed_item_comment_live_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemCommentLiveSessionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. A break therefore leaves id naming exactly
    // the absent view, and the lookups after it are skipped, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.barrier_comment_top;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, never the
      // root itself.
      Barrier barrierCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierCommentTop == null) {
        break missingId;
      }

      id = R.id.comment_holder;
      ConstraintLayout commentHolder = ViewBindings.findChildViewById(rootView, id);
      if (commentHolder == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic_reply;
      ImageView icReply = ViewBindings.findChildViewById(rootView, id);
      if (icReply == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.reaction_badge;
      ReactionsBadge reactionBadge = ViewBindings.findChildViewById(rootView, id);
      if (reactionBadge == null) {
        break missingId;
      }

      id = R.id.reply_to_content;
      TextView replyToContent = ViewBindings.findChildViewById(rootView, id);
      if (replyToContent == null) {
        break missingId;
      }

      id = R.id.reply_to_content_holder;
      ConstraintLayout replyToContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (replyToContentHolder == null) {
        break missingId;
      }

      id = R.id.reply_to_username;
      TextView replyToUsername = ViewBindings.findChildViewById(rootView, id);
      if (replyToUsername == null) {
        break missingId;
      }

      id = R.id.replying_to_holder;
      ConstraintLayout replyingToHolder = ViewBindings.findChildViewById(rootView, id);
      if (replyingToHolder == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FeedItemCommentLiveSessionBinding((ConstraintLayout) rootView,
          barrierCommentTop, commentHolder, content, icReply, profileAvatar, reactionBadge,
          replyToContent, replyToContentHolder, replyToUsername, replyingToHolder, timestamp,
          username);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example an entry of reply_to_username when that view was the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reachable if the preceding call returns normally.
    return null;
  }
}
