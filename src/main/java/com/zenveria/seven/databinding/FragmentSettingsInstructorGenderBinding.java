/*
 * Gives typed access to the views of the instructor gender settings layout: an
 * ExerciseAnimationView, a SevenButton, an InstructorGenderView and a ListItemHeader under a
 * ConstraintLayout root. Views come either from inflating
 * R.layout.fragment_settings_instructor_gender through inflate, or from calling bind on a tree
 * already built. bind checks each view in turn and throws naming the first missing ID, so any
 * binding it returns holds all four.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseAnimationView;
import com.zenveria.seven.legacy.ui.customview.instructor.InstructorGenderView;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

public final class FragmentSettingsInstructorGenderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the given view to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ExerciseAnimationView animationView;

  @NonNull
  public final SevenButton downloadButton;

  @NonNull
  public final InstructorGenderView genderHeader;

  @NonNull
  public final ListItemHeader titlePreview;

  public FragmentSettingsInstructorGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExerciseAnimationView animationView, @NonNull SevenButton downloadButton,
      @NonNull InstructorGenderView genderHeader, @NonNull ListItemHeader titlePreview) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.downloadButton = downloadButton;
    this.genderHeader = genderHeader;
    this.titlePreview = titlePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without a parent's layout params; the caller must place it.
   */
  @NonNull
  public static FragmentSettingsInstructorGenderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsInstructorGenderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attachment, when asked for,
    // is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_instructor_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsInstructorGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.animation_view;
      ExerciseAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.download_button;
      SevenButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.gender_header;
      InstructorGenderView genderHeader = ViewBindings.findChildViewById(rootView, id);
      if (genderHeader == null) {
        break missingId;
      }

      id = R.id.title_preview;
      ListItemHeader titlePreview = ViewBindings.findChildViewById(rootView, id);
      if (titlePreview == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's top view is not a ConstraintLayout.
      return new FragmentSettingsInstructorGenderBinding((ConstraintLayout) rootView,
          animationView, downloadButton, genderHeader, titlePreview);
    }
    // getResourceName turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
