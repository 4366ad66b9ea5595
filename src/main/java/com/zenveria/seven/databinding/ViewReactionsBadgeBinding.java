/*
 * Gives typed access to the reactions badge row and its inner reactions_holder row. inflate
 * creates the badge detached, attaches it to a parent on request, and calls bind. bind checks the
 * single required child and wraps both views, or throws a NullPointerException naming the missing
 * id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

/**
 * Holds the views of view_reactions_badge: the root row and the holder the reaction icons are
 * added to.
 */
public final class ViewReactionsBadgeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout reactionsHolder;

  public ViewReactionsBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reactionsHolder) {
    this.rootView = rootView;
    this.reactionsHolder = reactionsHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionsBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionsBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added with addView after a
    // detached inflate.
    View root = inflater.inflate(R.layout.view_reactions_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionsBadgeBinding bind(@NonNull View rootView) {
    int id = R.id.reactions_holder;
    LinearLayout reactionsHolder = ViewBindings.findChildViewById(rootView, id);
    if (reactionsHolder != null) {
      // The root must be a LinearLayout; any other root type throws ClassCastException from this
      // cast.
      return new ViewReactionsBadgeBinding((LinearLayout) rootView, reactionsHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
