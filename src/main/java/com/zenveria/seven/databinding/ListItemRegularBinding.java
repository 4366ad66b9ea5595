/*
 * Binds the list_item_regular layout: a FrameLayout root with a main TextView and an end TextView.
 * inflate inflates the layout and passes the root to bind. bind resolves text_end and then
 * text_main, and builds the holder only if both exist. A missing view is reported by resource name
 * through the shared error path.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ListItemRegularBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textMain;

  public ListItemRegularBinding(@NonNull FrameLayout rootView, @NonNull TextView textEnd,
      @NonNull TextView textMain) {
    this.rootView = rootView;
    this.textEnd = textEnd;
    this.textMain = textMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the flag check below so that it
    // happens at most once.
    View root = inflater.inflate(R.layout.list_item_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegularBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is text_end, then text_main. If both are missing, the message names
    // text_end, because id has not yet been reassigned.
    missingId: {
      id = R.id.text_end;
      TextView textEnd = ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.text_main;
      TextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      // Both TextView arguments have the same type, so their order must match the constructor's
      // signature. The root cast requires a FrameLayout.
      return new ListItemRegularBinding((FrameLayout) rootView, textEnd, textMain);
    }
    // id at this point is the one that failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
