/*
 * Holds the single countdown TextView of view_waiting_room_countdown together with its
 * LinearLayout root. Creating the binding inflates the layout and looks up countdownTextView. It
 * then either constructs the binding or reports the missing id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWaitingRoomCountdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countdownTextView;

  public ViewWaitingRoomCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countdownTextView) {
    this.rootView = rootView;
    this.countdownTextView = countdownTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static ViewWaitingRoomCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingRoomCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_waiting_room_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingRoomCountdownBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    missingId: {
      // This is the only required child, so any failure in this bind reports this id.
      id = R.id.countdownTextView;
      TextView countdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after the child
      // lookup has already succeeded.
      return new ViewWaitingRoomCountdownBinding((LinearLayout) rootView, countdownTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
