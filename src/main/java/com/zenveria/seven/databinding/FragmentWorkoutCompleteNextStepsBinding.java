/*
 * Binds the views of the fragment_workout_complete_next_steps layout to typed fields. The inflate
 * methods build the tree from that layout and call bind, which finds five children by id in order,
 * then casts the root to NestedScrollView and builds the instance. The first id not found is
 * reported by its resource name. The root is held twice, as rootView and scrollView.
 * createProfileStep and createRemindersStep share the NextStepsView type but come from separate
 * ids.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.workoutcomplete.NextStepsView;

import unnamed.ViewBindingErrors;

public final class FragmentWorkoutCompleteNextStepsBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot, and the same object as scrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ComicView comicAllDone;

  @NonNull
  public final NextStepsView createProfileStep;

  @NonNull
  public final NextStepsView createRemindersStep;

  @NonNull
  public final TextView nextStepsSubtitle;

  @NonNull
  public final TextView nextStepsTitle;

  @NonNull
  public final NestedScrollView scrollView;

  public FragmentWorkoutCompleteNextStepsBinding(@NonNull NestedScrollView rootView,
      @NonNull ComicView comicAllDone, @NonNull NextStepsView createProfileStep,
      @NonNull NextStepsView createRemindersStep, @NonNull TextView nextStepsSubtitle,
      @NonNull TextView nextStepsTitle, @NonNull NestedScrollView scrollView) {
    // Stores the arguments unchecked. bind is what guarantees they were all found.
    this.rootView = rootView;
    this.comicAllDone = comicAllDone;
    this.createProfileStep = createProfileStep;
    this.createRemindersStep = createRemindersStep;
    this.nextStepsSubtitle = nextStepsSubtitle;
    this.nextStepsTitle = nextStepsTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutCompleteNextStepsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutCompleteNextStepsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches, so parent only shapes layout params.
    // Attaching is left to the optional addView below.
    View root = inflater.inflate(R.layout.fragment_workout_complete_next_steps, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutCompleteNextStepsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so if both step views are missing, only create_profile_step
      // is reported.
      id = R.id.comic_all_done;
      ComicView comicAllDone = ViewBindings.findChildViewById(rootView, id);
      if (comicAllDone == null) {
        break missingId;
      }

      id = R.id.create_profile_step;
      NextStepsView createProfileStep = ViewBindings.findChildViewById(rootView, id);
      if (createProfileStep == null) {
        break missingId;
      }

      id = R.id.create_reminders_step;
      NextStepsView createRemindersStep = ViewBindings.findChildViewById(rootView, id);
      if (createRemindersStep == null) {
        break missingId;
      }

      id = R.id.next_steps_subtitle;
      TextView nextStepsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nextStepsSubtitle == null) {
        break missingId;
      }

      id = R.id.next_steps_title;
      TextView nextStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextStepsTitle == null) {
        break missingId;
      }

      // Taken by cast after all five lookups have passed, because findChildViewById does not match
      // the root. A root of another type throws a ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // rootView is passed twice, as the root and as scrollView.
      return new FragmentWorkoutCompleteNextStepsBinding((NestedScrollView) rootView, comicAllDone,
          createProfileStep, createRemindersStep, nextStepsSubtitle, nextStepsTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer(("Missing required view with ID: ").concat(missingId));
    return null;
  }
}
