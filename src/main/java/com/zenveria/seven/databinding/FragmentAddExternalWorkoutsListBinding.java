/*
 * Wraps the fragment_add_external_workouts_list layout, whose root view is itself a RecyclerView,
 * in a typed holder. inflate builds the view tree and hands it to bind, which wraps the root
 * without searching for any child.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentAddExternalWorkoutsListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Same object as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final RecyclerView listWorkouts;

  public FragmentAddExternalWorkoutsListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listWorkouts) {
    this.rootView = rootView;
    this.listWorkouts = listWorkouts;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddExternalWorkoutsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params from it. Attaching is
   * done separately by addView, and only when attachToParent is true; in that case parent must be
   * non-null.
   */
  @NonNull
  public static FragmentAddExternalWorkoutsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_external_workouts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookup is needed because the root is the list. A root that is not a RecyclerView
   * makes the cast throw ClassCastException.
   */
  @NonNull
  public static FragmentAddExternalWorkoutsListBinding bind(@NonNull View rootView) {
    // A null root is reported through ViewBindingErrors.throwNullPointer under the name rootView.
    // The null return is reached only if that call returns.
    if (rootView == null) {
      ViewBindingErrors.throwNullPointer("rootView");
      return null;
    }

    RecyclerView view = (RecyclerView) rootView;
    return new FragmentAddExternalWorkoutsListBinding((RecyclerView) rootView, view);
  }
}
