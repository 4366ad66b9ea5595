/*
 * Holds typed references to the unlocked workouts layout: three text views and a RecyclerView list
 * inside a NestedScrollView root. inflate builds R.layout.fragment_unlocked_workouts and passes it
 * to bind. bind finds the four child views by ID and throws with the resource name of the first
 * missing one. The root is stored twice, as rootView and as groupWorkouts.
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

public final class FragmentUnlockedWorkoutsBinding implements ViewBinding {
  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID search.
   */
  @NonNull
  public final NestedScrollView groupWorkouts;

  @NonNull
  public final TextView unlockedSubtitle;

  @NonNull
  public final TextView unlockedTitle;

  @NonNull
  public final TextView workouts;

  @NonNull
  public final RecyclerView workoutsList;

  public final NestedScrollView rootView;

  public FragmentUnlockedWorkoutsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView groupWorkouts, @NonNull TextView unlockedSubtitle,
      @NonNull TextView unlockedTitle, @NonNull TextView workouts,
      @NonNull RecyclerView workoutsList) {
    this.rootView = rootView;
    this.groupWorkouts = groupWorkouts;
    this.unlockedSubtitle = unlockedSubtitle;
    this.unlockedTitle = unlockedTitle;
    this.workouts = workouts;
    this.workoutsList = workoutsList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockedWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockedWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_unlocked_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockedWorkoutsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      NestedScrollView groupWorkouts = (NestedScrollView) rootView;

      // From here on, each lookup stores its ID first, so a break leaves id naming the missing
      // view.
      id = R.id.unlocked_subtitle;
      TextView unlockedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockedSubtitle == null) {
        break missingId;
      }

      id = R.id.unlocked_title;
      TextView unlockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockedTitle == null) {
        break missingId;
      }

      id = R.id.workouts;
      TextView workouts = ViewBindings.findChildViewById(rootView, id);
      if (workouts == null) {
        break missingId;
      }

      id = R.id.workouts_list;
      RecyclerView workoutsList = ViewBindings.findChildViewById(rootView, id);
      if (workoutsList == null) {
        break missingId;
      }

      return new FragmentUnlockedWorkoutsBinding((NestedScrollView) rootView, groupWorkouts,
          unlockedSubtitle, unlockedTitle, workouts, workoutsList);
    }
    // Reached only through a break, so id has been assigned and names the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
