/*
 * Binds the reaction-and-count layout, a ConstraintLayout root holding a count text view and a
 * reaction image view. inflate creates the tree and calls bind, which resolves count and then
 * reaction by id, returning a binding only when both exist and otherwise throwing with the missing
 * id's resource name.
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

public final class ViewReactionAndCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView reaction;

  public ViewReactionAndCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ImageView reaction) {
    this.rootView = rootView;
    this.count = count;
    this.reaction = reaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionAndCountBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is detached and uses default layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionAndCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and passed to bind;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_reaction_and_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionAndCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // count is checked first, so if both views are absent the exception names count.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type.
      return new ViewReactionAndCountBinding((ConstraintLayout) rootView, count, reaction);
    }
    // id holds whichever of the two ids failed, and its package:type/entry name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
