/*
 * Wraps the fragment_comments layout, a ConstraintLayout root with one required RecyclerView, in a
 * typed holder. inflate creates the tree and passes it to bind. bind finds the list by id and,
 * when the list is missing, reports the id's resource name rather than returning a holder.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView commentsList;

  public FragmentCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView commentsList) {
    this.rootView = rootView;
    this.commentsList = commentsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, with attaching left off. addView runs
   * only when attachToParent is true, which therefore requires a non-null parent.
   */
  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id first keeps the failing id available to the error path after the break.
      id = R.id.comments_list;
      // The search covers the root's descendants, not the root. A null result, whether from an
      // absent id or from a root with no children, ends the block early.
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once the list is found. A different root type then
      // throws ClassCastException rather than reporting a missing id.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, commentsList);
    }
    // getResourceName gives a package:type/entry string, here ending in id/comments_list, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns; it gives the method a value on every path.
    return null;
  }
}
