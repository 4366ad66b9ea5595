/*
 * Wraps the comment-list panel layout and holds typed references to its recycler list, exit cross,
 * add-comment view and planet image. Either inflate overload builds the view tree and hands the
 * root to bind. bind looks up each required child by id in a fixed order and builds the binding
 * only when every child is found. The root view is stored twice, as root and as commentsAllView,
 * because the layout's top element is itself that container.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionAddCommentView;

import unnamed.ViewBindingErrors;

public final class LiveSessionsAllCommentsViewBinding implements ViewBinding {
  /**
   * Same object as commentsAllView; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout commentsAllView;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final ImageView exitCross;

  @NonNull
  public final LiveSessionAddCommentView inChatCommentSection;

  @NonNull
  public final ImageView planet;

  public LiveSessionsAllCommentsViewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout commentsAllView, @NonNull RecyclerView commentsRecyclerView,
      @NonNull ImageView exitCross, @NonNull LiveSessionAddCommentView inChatCommentSection,
      @NonNull ImageView planet) {
    this.root = root;
    this.commentsAllView = commentsAllView;
    this.commentsRecyclerView = commentsRecyclerView;
    this.exitCross = exitCross;
    this.inChatCommentSection = inChatCommentSection;
    this.planet = planet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSessionsAllCommentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params. The root's
    // layout_width and layout_height are therefore not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionsAllCommentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, and bind needs that root. Attaching is done afterwards with addView, so
    // attachToParent true also needs a non-null parent.
    View root = inflater.inflate(R.layout.live_sessions_all_comments_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionsAllCommentsViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so breaking out of this block leaves it naming
    // the first child that was not found.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      ConstraintLayout commentsAllView = (ConstraintLayout) rootView;

      id = R.id.comments_recycler_view;
      // The lookups run in the order recycler list, exit cross, add-comment section, planet, and
      // the first miss stops the rest.
      RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.exit_cross;
      ImageView exitCross = ViewBindings.findChildViewById(rootView, id);
      if (exitCross == null) {
        break missingId;
      }

      id = R.id.in_chat_comment_section;
      LiveSessionAddCommentView inChatCommentSection = ViewBindings.findChildViewById(rootView, id);
      if (inChatCommentSection == null) {
        break missingId;
      }

      id = R.id.planet;
      ImageView planet = ViewBindings.findChildViewById(rootView, id);
      if (planet == null) {
        break missingId;
      }

      return new LiveSessionsAllCommentsViewBinding((ConstraintLayout) rootView, commentsAllView,
          commentsRecyclerView, exitCross, inChatCommentSection, planet);
    }
    // For example, the message is "Missing required view with ID:
    // com.zenveria.seven:id/exit_cross". After reporting, null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
