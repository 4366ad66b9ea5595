/*
 * Binds the view_onboarding_14_choice_card layout, a LinearLayout root holding an image and a text
 * view. The inflate methods build the tree and call bind. bind finds the two children by ID and
 * reuses the root as choiceLayout. It returns the holder, or throws a NullPointerException naming
 * the first missing ID.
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

public final class ViewOnboarding14ChoiceCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView choiceImageView;

  /**
   * Always the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final TextView choiceTextView;

  public ViewOnboarding14ChoiceCardBinding(@NonNull LinearLayout rootView,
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
  public static ViewOnboarding14ChoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboarding14ChoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so a null parent is safe only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.view_onboarding_14_choice_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboarding14ChoiceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choice_image_view;
      ImageView choiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (choiceImageView == null) {
        break missingId;
      }

      // The root is cast here, after choice_image_view is found but before choice_text_view is
      // checked. A non-LinearLayout root therefore throws ClassCastException rather than a
      // missing-view error for the text view.
      LinearLayout choiceLayout = (LinearLayout) rootView;

      id = R.id.choice_text_view;
      TextView choiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (choiceTextView == null) {
        break missingId;
      }

      return new ViewOnboarding14ChoiceCardBinding((LinearLayout) rootView, choiceImageView,
          choiceLayout, choiceTextView);
    }
    // The message names the first ID, in lookup order, that findChildViewById could not find under
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
