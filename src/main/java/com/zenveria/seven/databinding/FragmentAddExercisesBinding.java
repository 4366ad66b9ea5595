/*
 * Binds fragment_add_exercises, whose root is a NestedScrollView containing a comic view, exercise
 * filters, a label and a RecyclerView of exercises. inflate produces that root and calls bind.
 * bind resolves four children by ID and then reuses the root as the scrollView field. As a result,
 * rootView and scrollView point to the same object, and scrolling through either field acts on one
 * view.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseFiltersView;

import unnamed.ViewBindingErrors;

public final class FragmentAddExercisesBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ComicView comicView;

  @NonNull
  public final ExerciseFiltersView filters;

  @NonNull
  public final TextView labelExercise;

  @NonNull
  public final RecyclerView listExercises;

  /**
   * Same instance as rootView; bind looks up no separate scroll view ID.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public FragmentAddExercisesBinding(@NonNull NestedScrollView rootView,
      @NonNull ComicView comicView, @NonNull ExerciseFiltersView filters,
      @NonNull TextView labelExercise, @NonNull RecyclerView listExercises,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.comicView = comicView;
    this.filters = filters;
    this.labelExercise = labelExercise;
    this.listExercises = listExercises;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the returned view is the NestedScrollView root, which bind casts
    // directly.
    View root = inflater.inflate(R.layout.fragment_add_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddExercisesBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID that failed. For example, if filters is missing, id stays
    // R.id.filters, and label_exercise and list_exercises are not looked up.
    missingId: {
      id = R.id.comic_view;
      ComicView comicView = ViewBindings.findChildViewById(rootView, id);
      if (comicView == null) {
        break missingId;
      }

      id = R.id.filters;
      ExerciseFiltersView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.label_exercise;
      TextView labelExercise = ViewBindings.findChildViewById(rootView, id);
      if (labelExercise == null) {
        break missingId;
      }

      id = R.id.list_exercises;
      // Bound as the plain RecyclerView type, so any RecyclerView subclass with this ID is
      // accepted.
      RecyclerView listExercises = ViewBindings.findChildViewById(rootView, id);
      if (listExercises == null) {
        break missingId;
      }

      // The root view itself is the scroll view
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The rootView argument and scrollView come from the same root object. A root of any other
      // type fails with ClassCastException at the cast just above, before this constructor runs.
      return new FragmentAddExercisesBinding((NestedScrollView) rootView, comicView, filters,
          labelExercise, listExercises, scrollView);
    }
    // Only the four child lookups can reach this path; the root itself is never looked up by ID.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
