/*
 * Wraps the item_lobby_load_more layout in a binding that exposes only its ConstraintLayout root.
 * No child views are looked up, so bind succeeds for any non-null ConstraintLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

public final class ItemLobbyLoadMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemLobbyLoadMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLobbyLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLobbyLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself is returned. A true flag then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_lobby_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbyLoadMoreBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with a null root could be
    // built. The explicit check fails immediately with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other view type raises ClassCastException.
    return new ItemLobbyLoadMoreBinding((ConstraintLayout) rootView);
  }
}
