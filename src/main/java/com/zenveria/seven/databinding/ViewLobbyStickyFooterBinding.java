/*
 * Binds view_lobby_sticky_footer: an AddCommentView and a FloatingActionButton for scrolling to
 * the most recent item, inside a ConstraintLayout root. inflate builds the tree and hands it to
 * bind. bind finds both children by snake_case ID and creates the binding only when both are
 * present; otherwise it reports the first missing one.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView;

import unnamed.ViewBindingErrors;

/**
 * Holds the footer's root and its two children; instances are meant to come from bind or inflate,
 * which guarantee every field is non-null.
 */
public final class ViewLobbyStickyFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AddCommentView addCommentView;

  @NonNull
  public final FloatingActionButton scrollToMostRecent;

  /**
   * Stores the references as given, with no checks of its own.
   */
  public ViewLobbyStickyFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddCommentView addCommentView,
      @NonNull FloatingActionButton scrollToMostRecent) {
    this.rootView = rootView;
    this.addCommentView = addCommentView;
    this.scrollToMostRecent = scrollToMostRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLobbyStickyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLobbyStickyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the ConstraintLayout that bind
    // casts; the separate addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_lobby_sticky_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLobbyStickyFooterBinding bind(@NonNull View rootView) {
    int id;
    // add_comment_view is looked up before scroll_to_most_recent, so when both are missing the
    // error names add_comment_view.
    missingId: {
      id = R.id.add_comment_view;
      AddCommentView addCommentView = ViewBindings.findChildViewById(rootView, id);
      if (addCommentView == null) {
        break missingId;
      }

      id = R.id.scroll_to_most_recent;
      FloatingActionButton scrollToMostRecent = ViewBindings.findChildViewById(rootView, id);
      if (scrollToMostRecent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both children were found.
      return new ViewLobbyStickyFooterBinding((ConstraintLayout) rootView, addCommentView,
          scrollToMostRecent);
    }
    // Resolves the failing ID to package:id/name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
