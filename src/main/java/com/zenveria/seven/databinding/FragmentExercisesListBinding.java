/*
 * Holds the single RecyclerView of the exercises list layout together with its ConstraintLayout
 * root. inflate creates the views and bind looks up the list by id. bind returns a binding, or
 * reports the list's resource name when the list is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentExercisesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listExercises;

  public FragmentExercisesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listExercises) {
    this.rootView = rootView;
    this.listExercises = listExercises;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExercisesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails when the root is added, because parent is used directly.
   */
  @NonNull
  public static FragmentExercisesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exercises_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExercisesListBinding bind(@NonNull View rootView) {
    // Looks up the required child view and reports it if it is missing.
    int id;
    missingId: {
      id = R.id.list_exercises;
      RecyclerView listExercises = ViewBindings.findChildViewById(rootView, id);
      if (listExercises == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentExercisesListBinding((ConstraintLayout) rootView, listExercises);
    }
    // id can only be R.id.list_exercises here, since it is the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
