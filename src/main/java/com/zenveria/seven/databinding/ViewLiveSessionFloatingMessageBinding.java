/*
 * Binds view_live_session_floating_message: a bubble image and a message text inside a
 * ConstraintLayout root. The inflate overloads create the tree without attaching it during
 * inflation, then call bind. bind looks up the bubble first and the message second, builds the
 * binding only when both exist, and otherwise reports the first ID it failed to find.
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

/**
 * A view binding for view_live_session_floating_message.xml
 */
public final class ViewLiveSessionFloatingMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bubble;

  @NonNull
  public final TextView message;

  /**
   * Keeps the references as given; bind is the path that guarantees they come from one inflated
   * tree.
   */
  public ViewLiveSessionFloatingMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bubble, @NonNull TextView message) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveSessionFloatingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveSessionFloatingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, so bind sees the
    // ConstraintLayout; the attach follows as a separate step.
    View root = inflater.inflate(R.layout.view_live_session_floating_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveSessionFloatingMessageBinding bind(@NonNull View rootView) {
    int id;
    // With bubble missing, the block exits with id equal to R.id.bubble, and message is never
    // looked up. With only message missing, id equals R.id.message.
    missingId: {
      id = R.id.bubble;
      ImageView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once both children are found.
      return new ViewLiveSessionFloatingMessageBinding((ConstraintLayout) rootView, bubble,
          message);
    }
    // getResourceName gives the package:id/name text for the ID that failed, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
