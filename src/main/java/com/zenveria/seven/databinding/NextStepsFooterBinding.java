/*
 * Binds the next_steps_footer layout: a FrameLayout root with a single continue_button view.
 * inflate builds the layout and passes the root to bind. bind looks up that one child and either
 * returns the holder or reports the missing id by resource name.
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

public final class NextStepsFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as TextView, so callers get only the TextView API. The view in the layout may be any
   * TextView subclass.
   */
  @NonNull
  public final TextView continueButton;

  public NextStepsFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStepsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStepsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; the root is attached only by the addView call below.
    View root = inflater.inflate(R.layout.next_steps_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStepsFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block serves only to send a miss to the shared error path
    // with id set.
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new NextStepsFooterBinding((FrameLayout) rootView, continueButton);
    }
    // Reached only when continue_button was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
