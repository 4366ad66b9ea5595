/*
 * Binds the join-the-group prompt, a body text and a title text under a ConstraintLayout root.
 * inflate creates the views, and bind looks up body and then title, building the binding only when
 * both exist; the fields never change afterwards.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class LiveSessionsJoinTheGroupViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView title;

  public LiveSessionsJoinTheGroupViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView body, @NonNull TextView title) {
    this.root = root;
    this.body = body;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSessionsJoinTheGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionsJoinTheGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind needs;
    // attachToParent true also needs a non-null parent.
    View root = inflater.inflate(R.layout.live_sessions_join_the_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionsJoinTheGroupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // body is searched first, so the error names body whenever it is absent, whatever the state
      // of title.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new LiveSessionsJoinTheGroupViewBinding((ConstraintLayout) rootView, body, title);
    }
    // If only title is missing, the message is "Missing required view with ID:
    // com.zenveria.seven:id/title". null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
