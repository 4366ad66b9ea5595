/*
 * Wraps the button_friends_follow layout, whose root FrameLayout is the only view this binding
 * exposes, through rootView and getRoot.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

public final class ButtonFriendsFollowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ButtonFriendsFollowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFriendsFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFriendsFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater, and attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.button_friends_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFriendsFollowBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the only check is on the root itself. A null root fails at
    // once with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout fails this cast with ClassCastException.
    return new ButtonFriendsFollowBinding((FrameLayout) rootView);
  }
}
