/*
 * Binds the feed_item_comment layout, whose ConstraintLayout root must contain twelve children:
 * holders, a barrier, an avatar, a reaction badge, a reply icon, and text views for the comment
 * and the replied-to content. The two inflate overloads create the tree and defer to bind. bind
 * resolves every child by id in field order and fails on the first absent one. Reply views are
 * required just like the main comment views, so a layout without them cannot be bound by this
 * class.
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

public final class FeedItemCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Used for layout only, yet bind still resolves it, so it cannot be removed from the XML without
   * the binding failing.
   */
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

  /**
   * The binding sets no visibility; any reply-related view that should not show has to be hidden
   * by callers, since bind rejects a layout lacking it.
   */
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
   * Thirteen arguments, many of the same type (TextView and ConstraintLayout), must be passed in
   * field order; a swap between, say, content and timestamp still compiles.
   */
  public FeedItemCommentBinding(@NonNull ConstraintLayout rootView,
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
  public static FeedItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied; use the three-argument
    // form when the root's size should come from its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params to the root and
    // leaves attaching to the next step.
    View root = inflater.inflate(R.layout.feed_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemCommentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in field order; for example, if reply_to_username is missing, the first eight
    // lookups succeed and id is R.id.reply_to_username when the break fires.
    missingId: {
      id = R.id.barrier_comment_top;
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

      // The cast assumes the layout root is a ConstraintLayout; after the lookups, it is the only
      // step here that can still fail.
      return new FeedItemCommentBinding((ConstraintLayout) rootView, barrierCommentTop,
          commentHolder, content, icReply, profileAvatar, reactionBadge, replyToContent,
          replyToContentHolder, replyToUsername, replyingToHolder, timestamp, username);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // return null below is reached only if that call does not throw.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
