/*
 * Binds the view_feedback_choice_card layout, a LinearLayout root with a choice image and a choice
 * text, to typed fields. bind looks up the image and text by ID and, between them, takes the root
 * itself as choiceLayout, so rootView and choiceLayout are the same object. When a lookup fails,
 * the ID tried is turned into its resource name and passed to ViewBindingErrors.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewFeedbackChoiceCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView choiceImageView;

  /**
   * Refers to the same LinearLayout as rootView; both are filled from the one cast in bind.
   */
  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final TextView choiceTextView;

  public ViewFeedbackChoiceCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView choiceImageView, @NonNull LinearLayout choiceLayout,
      @NonNull TextView choiceTextView) {
    this.rootView = rootView;
    this.choiceImageView = choiceImageView;
    this.choiceLayout = choiceLayout;
    this.choiceTextView = choiceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackChoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackChoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feedback_choice_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackChoiceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choice_image_view;
      ImageView choiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (choiceImageView == null) {
        break missingId;
      }

      // The root is used directly rather than found by ID, since findChildViewById searches only
      // beneath the root; this step cannot fail, so id is left unchanged.
      LinearLayout choiceLayout = (LinearLayout) rootView;

      id = R.id.choice_text_view;
      TextView choiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (choiceTextView == null) {
        break missingId;
      }

      return new ViewFeedbackChoiceCardBinding((LinearLayout) rootView, choiceImageView, choiceLayout,
          choiceTextView);
    }
    // id is either choice_image_view or choice_text_view, whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
