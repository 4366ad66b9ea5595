/*
 * Binds the live_session_icons_bar_view layout: a ConstraintLayout root and nine child views. They
 * fall into comments, participants and reactions groups, each with a ConstraintLayout, a count
 * TextView and an icon ImageView. inflate builds the layout and passes the root to bind. bind
 * looks up all nine children in a fixed order and returns a holder only when every one is found.
 * The first id that fails is reported by resource name.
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

import unnamed.ViewBindingErrors;

public final class LiveSessionIconsBarViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentIcon;

  /**
   * Typed as ConstraintLayout, so the view with id comments in the layout must be a
   * ConstraintLayout or the lookup's implicit cast fails. The same applies to participants and
   * reactions.
   */
  @NonNull
  public final ConstraintLayout comments;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final ConstraintLayout participants;

  @NonNull
  public final TextView participantsCount;

  @NonNull
  public final ImageView participantsIcon;

  @NonNull
  public final ConstraintLayout reactions;

  @NonNull
  public final TextView reactionsCount;

  @NonNull
  public final ImageView reactionsIcon;

  /**
   * The parameters follow the field order, but several adjacent ones share a type, such as the
   * three ConstraintLayouts and the three count TextViews. Swapped arguments among them compile
   * without error.
   */
  public LiveSessionIconsBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentIcon, @NonNull ConstraintLayout comments,
      @NonNull TextView commentsCount, @NonNull ConstraintLayout participants,
      @NonNull TextView participantsCount, @NonNull ImageView participantsIcon,
      @NonNull ConstraintLayout reactions, @NonNull TextView reactionsCount,
      @NonNull ImageView reactionsIcon) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.comments = comments;
    this.commentsCount = commentsCount;
    this.participants = participants;
    this.participantsCount = participantsCount;
    this.participantsIcon = participantsIcon;
    this.reactions = reactions;
    this.reactionsCount = reactionsCount;
    this.reactionsIcon = reactionsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSessionIconsBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionIconsBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the addView below performs the attachment when
    // requested.
    View root = inflater.inflate(R.layout.live_session_icons_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionIconsBarViewBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run one after another, and each assigns id before searching. A miss
    // therefore jumps out with id naming that view, and the later lookups are skipped.
    missingId: {
      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      // The group's ConstraintLayout is looked up after comment_icon, so a missing icon is
      // reported before a missing group.
      id = R.id.comments;
      ConstraintLayout comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.comments_count;
      TextView commentsCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsCount == null) {
        break missingId;
      }

      id = R.id.participants;
      ConstraintLayout participants = ViewBindings.findChildViewById(rootView, id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.participants_count;
      TextView participantsCount = ViewBindings.findChildViewById(rootView, id);
      if (participantsCount == null) {
        break missingId;
      }

      id = R.id.participants_icon;
      ImageView participantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (participantsIcon == null) {
        break missingId;
      }

      id = R.id.reactions;
      ConstraintLayout reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      id = R.id.reactions_count;
      TextView reactionsCount = ViewBindings.findChildViewById(rootView, id);
      if (reactionsCount == null) {
        break missingId;
      }

      id = R.id.reactions_icon;
      ImageView reactionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reactionsIcon == null) {
        break missingId;
      }

      // The argument order must match the constructor's signature, and the root cast requires a
      // ConstraintLayout.
      return new LiveSessionIconsBarViewBinding((ConstraintLayout) rootView, commentIcon, comments,
          commentsCount, participants, participantsCount, participantsIcon, reactions,
          reactionsCount, reactionsIcon);
    }
    // Only a break from the block reaches here, so id is the first identifier whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
