/*
 * Binds the compact chat bar layout and exposes its chat button container and its text field.
 * inflate builds the view tree, and bind resolves both children by id before constructing the
 * binding. A missing child sends its resource name to the error helper instead.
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

public final class LiveSessionsChatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout chatButton;

  @NonNull
  public final TextView chatEditText;

  public LiveSessionsChatViewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout chatButton, @NonNull TextView chatEditText) {
    this.root = root;
    this.chatButton = chatButton;
    this.chatEditText = chatEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSessionsChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionsChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and is done separately with addView, so the inflater returns the
    // layout root that bind expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.live_sessions_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionsChatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chat_button is checked before chat_edit_text, so when both are absent the message names
      // chat_button.
      id = R.id.chat_button;
      ConstraintLayout chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_edit_text;
      TextView chatEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEditText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new LiveSessionsChatViewBinding((ConstraintLayout) rootView, chatButton, chatEditText);
    }
    // The message ends with the full resource name, e.g. "com.zenveria.seven:id/chat_button". The
    // method then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
