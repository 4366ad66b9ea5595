/*
 * Wraps an inflated feedback layout whose root is a MotionLayout holding three chips in a chip
 * group and an EditText inside a FrameLayout. The inflate methods create the layout and pass its
 * root to bind, which looks up each child by id. The root is reused as the motionLayout field, not
 * searched for. Any absent child stops binding, and that child's resource name is reported through
 * ViewBindingErrors.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutFeedbackBinding implements ViewBinding {
  /**
   * Both rootView and motionLayout refer to the one root object bind received, so either can drive
   * the root's motion.
   */
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final Chip chipEasy;

  @NonNull
  public final Chip chipGood;

  /**
   * The chip group is checked between the chips, following the lookup order in bind; the chips
   * themselves are searched from the root, not from inside the group.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipHard;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final FrameLayout textLayout;

  /**
   * Stores the arguments unchecked. When built by bind, rootView and motionLayout are the same
   * instance, which direct callers are not required to keep.
   */
  public ViewWorkoutFeedbackBinding(@NonNull MotionLayout rootView, @NonNull Chip chipEasy,
      @NonNull Chip chipGood, @NonNull ChipGroup chipGroup, @NonNull Chip chipHard,
      @NonNull EditText editText, @NonNull MotionLayout motionLayout,
      @NonNull FrameLayout textLayout) {
    this.rootView = rootView;
    this.chipEasy = chipEasy;
    this.chipGood = chipGood;
    this.chipGroup = chipGroup;
    this.chipHard = chipHard;
    this.editText = editText;
    this.motionLayout = motionLayout;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no parent-derived LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams here. Attaching is done in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_workout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; the first
    // absent view in this order is the one reported.
    missingId: {
      id = R.id.chip_easy;
      Chip chipEasy = ViewBindings.findChildViewById(rootView, id);
      if (chipEasy == null) {
        break missingId;
      }

      id = R.id.chip_good;
      Chip chipGood = ViewBindings.findChildViewById(rootView, id);
      if (chipGood == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_hard;
      Chip chipHard = ViewBindings.findChildViewById(rootView, id);
      if (chipHard == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // No search and no id update is done here. The cast throws ClassCastException if the root is
      // not a MotionLayout, before text_layout is even checked.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.text_layout;
      FrameLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as the motionLayout reference cast
      // just above.
      return new ViewWorkoutFeedbackBinding((MotionLayout) rootView, chipEasy, chipGood, chipGroup,
          chipHard, editText, motionLayout, textLayout);
    }
    // Resolves the failing id to its resource name, such as one ending in id/text_layout, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
