/*
 * Binds fragment_add_external_workout_details, a ConstraintLayout screen. It has a header (icon,
 * editable title, subtitle), three ExternalWorkoutDetailsItemView rows for date, distance and
 * duration, a note field and a scroll view. inflate produces the root and delegates to bind, which
 * looks up eleven child IDs in order. The binding is constructed only after all of them resolve. A
 * Barrier is among the fields, so the layout's constraint helper can be reached from code like any
 * other view.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.ExternalWorkoutDetailsItemView;

import unnamed.ViewBindingErrors;

public final class FragmentAddExternalWorkoutDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The barrier is required like every other field; a layout without barrier_header makes bind
   * fail even though the rest is present.
   */
  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final ExternalWorkoutDetailsItemView detailsDate;

  @NonNull
  public final ExternalWorkoutDetailsItemView detailsDistance;

  @NonNull
  public final ExternalWorkoutDetailsItemView detailsDuration;

  /**
   * detailsNote is the TextInputLayout wrapper, while detailsNoteInput is the edit field. Each is
   * looked up separately by its own ID rather than one being derived from the other.
   */
  @NonNull
  public final TextInputLayout detailsNote;

  @NonNull
  public final TextInputEditText detailsNoteInput;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerSubtitle;

  /**
   * headerTitle is an editable TextInputEditText, unlike headerSubtitle, which is a TextView.
   */
  @NonNull
  public final TextInputEditText headerTitle;

  /**
   * Here the scroll view is a child found by ID, not the layout root.
   */
  @NonNull
  public final ScrollView scrollView;

  public FragmentAddExternalWorkoutDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHeader, @NonNull ExternalWorkoutDetailsItemView detailsDate,
      @NonNull ExternalWorkoutDetailsItemView detailsDistance,
      @NonNull ExternalWorkoutDetailsItemView detailsDuration,
      @NonNull TextInputLayout detailsNote, @NonNull TextInputEditText detailsNoteInput,
      @NonNull TextView detailsTitle, @NonNull ImageView headerIcon,
      @NonNull TextView headerSubtitle, @NonNull TextInputEditText headerTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.detailsDate = detailsDate;
    this.detailsDistance = detailsDistance;
    this.detailsDuration = detailsDuration;
    this.detailsNote = detailsNote;
    this.detailsNoteInput = detailsNoteInput;
    this.detailsTitle = detailsTitle;
    this.headerIcon = headerIcon;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddExternalWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddExternalWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so bind receives the ConstraintLayout root; parent, when given,
    // only provides layout parameters unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.fragment_add_external_workout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddExternalWorkoutDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID that failed. For example, if details_note_input is missing,
    // id is R.id.details_note_input, and the five later IDs are skipped.
    missingId: {
      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.details_date;
      // The three detail rows share one type and differ only by ID, so the layout's IDs alone
      // decide which row each field refers to.
      ExternalWorkoutDetailsItemView detailsDate = ViewBindings.findChildViewById(rootView, id);
      if (detailsDate == null) {
        break missingId;
      }

      id = R.id.details_distance;
      ExternalWorkoutDetailsItemView detailsDistance = ViewBindings.findChildViewById(rootView, id);
      if (detailsDistance == null) {
        break missingId;
      }

      id = R.id.details_duration;
      ExternalWorkoutDetailsItemView detailsDuration = ViewBindings.findChildViewById(rootView, id);
      if (detailsDuration == null) {
        break missingId;
      }

      id = R.id.details_note;
      TextInputLayout detailsNote = ViewBindings.findChildViewById(rootView, id);
      if (detailsNote == null) {
        break missingId;
      }

      id = R.id.details_note_input;
      TextInputEditText detailsNoteInput = ViewBindings.findChildViewById(rootView, id);
      if (detailsNoteInput == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextInputEditText headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // scroll_view is checked last, so it is reported only when every earlier view was found.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so swapping two of them would still compile.
      return new FragmentAddExternalWorkoutDetailsBinding((ConstraintLayout) rootView,
          barrierHeader, detailsDate, detailsDistance, detailsDuration, detailsNote, detailsNoteInput,
          detailsTitle, headerIcon, headerSubtitle, headerTitle, scrollView);
    }
    // id names the first ID in lookup order that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
