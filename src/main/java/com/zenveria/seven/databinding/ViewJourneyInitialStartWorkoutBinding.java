/*
 * Connects the view_journey_initial_start_workout layout to typed fields. Its FrameLayout root
 * wraps a ConstraintLayout card holder with an image, a start button, a plan name and two further
 * text views. inflate builds the tree and hands its root to bind, which searches the six children
 * by ID in field order and builds the binding only if every one is found. The first missing child
 * stops the search, and its resource name is reported.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewJourneyInitialStartWorkoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardContentHolder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextView textPlanName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  public ViewJourneyInitialStartWorkoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardContentHolder, @NonNull ImageView image,
      @NonNull MaterialButton startButton, @NonNull TextView textPlanName, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cardContentHolder = cardContentHolder;
    this.image = image;
    this.startButton = startButton;
    this.textPlanName = textPlanName;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJourneyInitialStartWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJourneyInitialStartWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent supplying only layout parameters. When
    // attachToParent is true, addView relies on parent being non-null.
    View root = inflater.inflate(R.layout.view_journey_initial_start_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJourneyInitialStartWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card_content_holder, image, start_button, text_plan_name, textView, textView2,
    // and id is set before each one. If start_button is missing, the error names it and the three
    // later IDs go unchecked.
    missingId: {
      id = R.id.card_content_holder;
      ConstraintLayout cardContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardContentHolder == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.text_plan_name;
      TextView textPlanName = ViewBindings.findChildViewById(rootView, id);
      if (textPlanName == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Only the root is cast, so a layout whose top element is not a FrameLayout throws
      // ClassCastException after all six children are found.
      return new ViewJourneyInitialStartWorkoutBinding((FrameLayout) rootView, cardContentHolder,
          image, startButton, textPlanName, textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name. For example, it ends in
    // com.zenveria.seven:id/textView2 when that view is the one missing.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
