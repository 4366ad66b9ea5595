/*
 * Gives typed access to the view_workout_page_card layout: a MaterialCardView root with seven
 * children, among them three TextViews, an ImageView, a ProgressBar and two nested layouts.
 * Callers either inflate through one of the overloads, which both finish in bind, or bind an
 * existing root. bind looks up the seven ids in a fixed order and returns a binding only when
 * every one is found; otherwise it throws naming the first missing id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

public final class ViewWorkoutPageCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView freeText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout textHolder;

  @NonNull
  public final TextView workoutPageCardDescription;

  @NonNull
  public final RelativeLayout workoutPageCardHolder;

  @NonNull
  public final TextView workoutPageCardTitle;

  public ViewWorkoutPageCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView freeText, @NonNull ImageView image, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout textHolder, @NonNull TextView workoutPageCardDescription,
      @NonNull RelativeLayout workoutPageCardHolder, @NonNull TextView workoutPageCardTitle) {
    this.rootView = rootView;
    this.freeText = freeText;
    this.image = image;
    this.progressBar = progressBar;
    this.textHolder = textHolder;
    this.workoutPageCardDescription = workoutPageCardDescription;
    this.workoutPageCardHolder = workoutPageCardHolder;
    this.workoutPageCardTitle = workoutPageCardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutPageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutPageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the card gets matching layout params; it is added by hand
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_workout_page_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutPageCardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a shared exit: each failed lookup breaks out with id still set to
    // the id it searched for, so there is a single error path for all seven children. For example,
    // if free_text, image and progressBar are found but text_holder is not, id is R.id.text_holder
    // and the four remaining lookups are skipped.
    missingId: {
      id = R.id.free_text;
      TextView freeText = ViewBindings.findChildViewById(rootView, id);
      if (freeText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This id is camel case while the others use underscores; the lookup uses it exactly as
      // written.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_holder;
      LinearLayout textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = R.id.workout_page_card_description;
      TextView workoutPageCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutPageCardDescription == null) {
        break missingId;
      }

      id = R.id.workout_page_card_holder;
      RelativeLayout workoutPageCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (workoutPageCardHolder == null) {
        break missingId;
      }

      id = R.id.workout_page_card_title;
      TextView workoutPageCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutPageCardTitle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after every child has been found, so a missing
      // child is reported before a wrong root type would throw ClassCastException.
      return new ViewWorkoutPageCardBinding((MaterialCardView) rootView, freeText, image,
          progressBar, textHolder, workoutPageCardDescription, workoutPageCardHolder,
          workoutPageCardTitle);
    }
    // getResourceName turns the integer id into its resource name, for instance one ending in
    // id/text_holder in the trace above, and the name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
