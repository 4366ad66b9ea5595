/*
 * Holds typed references to the views of the dialog_comment_reaction layout: three holder buttons,
 * two cards, a reactions picker and a replying-to text, all under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind checks the seven required children in a fixed order and
 * returns a new instance only if all of them exist; otherwise it reports the id of the first one
 * that is missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView;

import unnamed.ViewBindingErrors;

public final class DialogCommentReactionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionHideHolder;

  @NonNull
  public final MaterialButton actionMoreHolder;

  @NonNull
  public final MaterialButton actionReplyHolder;

  @NonNull
  public final MaterialCardView actionsCard;

  /**
   * Typed as the app's ReactionsPickerView, so callers can use that class's own methods without a
   * cast.
   */
  @NonNull
  public final ReactionsPickerView reactionsPicker;

  @NonNull
  public final MaterialCardView replyingCard;

  @NonNull
  public final TextView replyingTo;

  public DialogCommentReactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionHideHolder, @NonNull MaterialButton actionMoreHolder,
      @NonNull MaterialButton actionReplyHolder, @NonNull MaterialCardView actionsCard,
      @NonNull ReactionsPickerView reactionsPicker, @NonNull MaterialCardView replyingCard,
      @NonNull TextView replyingTo) {
    this.rootView = rootView;
    this.actionHideHolder = actionHideHolder;
    this.actionMoreHolder = actionMoreHolder;
    this.actionReplyHolder = actionReplyHolder;
    this.actionsCard = actionsCard;
    this.reactionsPicker = reactionsPicker;
    this.replyingCard = replyingCard;
    this.replyingTo = replyingTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, but passes the parent so the root gets layout params that match
    // the parent. If attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_comment_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentReactionBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before every lookup, so a break leaves it naming the first view not found. For
    // example, if action_hide_holder is present but action_more_holder is not, the message names
    // action_more_holder and the five later lookups are skipped.
    missingId: {
      id = R.id.action_hide_holder;
      MaterialButton actionHideHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionHideHolder == null) {
        break missingId;
      }

      id = R.id.action_more_holder;
      MaterialButton actionMoreHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreHolder == null) {
        break missingId;
      }

      id = R.id.action_reply_holder;
      MaterialButton actionReplyHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionReplyHolder == null) {
        break missingId;
      }

      id = R.id.actions_card;
      MaterialCardView actionsCard = ViewBindings.findChildViewById(rootView, id);
      if (actionsCard == null) {
        break missingId;
      }

      id = R.id.reactions_picker;
      ReactionsPickerView reactionsPicker = ViewBindings.findChildViewById(rootView, id);
      if (reactionsPicker == null) {
        break missingId;
      }

      id = R.id.replying_card;
      MaterialCardView replyingCard = ViewBindings.findChildViewById(rootView, id);
      if (replyingCard == null) {
        break missingId;
      }

      // This id is the camel-case replyingTo, unlike the snake_case ids around it; the lookup must
      // use it exactly as the layout declares it.
      id = R.id.replyingTo;
      TextView replyingTo = ViewBindings.findChildViewById(rootView, id);
      if (replyingTo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout succeeds only if the tree passed to bind has that root type.
      return new DialogCommentReactionBinding((ConstraintLayout) rootView, actionHideHolder,
          actionMoreHolder, actionReplyHolder, actionsCard, reactionsPicker, replyingCard,
          replyingTo);
    }
    // Converts the first missing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
