/*
 * Binds the policy-update screen, a RelativeLayout with an accept button and a learn-more text
 * view. inflate loads the layout and passes its root to bind, which finds both children by id in a
 * fixed order and builds the binding only when both exist. If a lookup returns null, control
 * leaves the labelled block and the missing view's resource name goes into an error message.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ViewBindingErrors;

public final class ActivityPolicyUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SevenButton acceptContinueButton;

  @NonNull
  public final TextView learnMore;

  public ActivityPolicyUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull SevenButton acceptContinueButton, @NonNull TextView learnMore) {
    this.rootView = rootView;
    this.acceptContinueButton = acceptContinueButton;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyUpdateBinding bind(@NonNull View rootView) {
    // Each step keeps the looked-up id so a missing view can be named.
    int id;
    // The labelled block works as an early exit: any break skips the constructor and reaches the
    // error path with id still holding the failed lookup, e.g. R.id.learn_more when only that view
    // is absent.
    missingId: {
      id = R.id.accept_continue_button;
      SevenButton acceptContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptContinueButton == null) {
        break missingId;
      }

      id = R.id.learn_more;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, otherwise
      // ClassCastException.
      return new ActivityPolicyUpdateBinding((RelativeLayout) rootView, acceptContinueButton,
          learnMore);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
