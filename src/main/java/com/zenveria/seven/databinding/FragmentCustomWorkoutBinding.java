/*
 * Binds the custom workout fragment layout into one object whose final fields each hold a child
 * view found by id. Callers either inflate the layout through inflate, which passes the new root
 * to bind, or call bind on a root they already have. bind checks the children one at a time. It
 * either returns a binding with every field set, or reports the resource name of the first id it
 * could not find, so a returned binding holds no null field. The root must be a
 * SwipeRefreshLayout, and it is stored in two fields.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class FragmentCustomWorkoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the same object as swipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ComicView comicView;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final ProfileAwsImageView creatorProfileImage;

  @NonNull
  public final TextView creatorUsername;

  @NonNull
  public final ConstraintLayout creatorWrapper;

  @NonNull
  public final TextView labelExercise;

  @NonNull
  public final RecyclerView listExercises;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FeedItemFooterView socialBar;

  @NonNull
  public final MaterialButton startWorkout;

  /**
   * Not looked up by id: bind casts the root itself to fill this field, so it and rootView refer
   * to one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EditText workoutDescription;

  @NonNull
  public final RelativeLayout workoutEdgeToEdge;

  @NonNull
  public final EditText workoutName;

  @NonNull
  public final TextView workoutSubtitle;

  public FragmentCustomWorkoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ComicView comicView, @NonNull TextView creatorName,
      @NonNull ProfileAwsImageView creatorProfileImage, @NonNull TextView creatorUsername,
      @NonNull ConstraintLayout creatorWrapper, @NonNull TextView labelExercise,
      @NonNull RecyclerView listExercises, @NonNull NestedScrollView scrollView,
      @NonNull FeedItemFooterView socialBar, @NonNull MaterialButton startWorkout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EditText workoutDescription,
      @NonNull RelativeLayout workoutEdgeToEdge, @NonNull EditText workoutName,
      @NonNull TextView workoutSubtitle) {
    this.rootView = rootView;
    this.comicView = comicView;
    this.creatorName = creatorName;
    this.creatorProfileImage = creatorProfileImage;
    this.creatorUsername = creatorUsername;
    this.creatorWrapper = creatorWrapper;
    this.labelExercise = labelExercise;
    this.listExercises = listExercises;
    this.scrollView = scrollView;
    this.socialBar = socialBar;
    this.startWorkout = startWorkout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.workoutDescription = workoutDescription;
    this.workoutEdgeToEdge = workoutEdgeToEdge;
    this.workoutName = workoutName;
    this.workoutSubtitle = workoutSubtitle;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers can use refresh
   * methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the root.
   */
  @NonNull
  public static FragmentCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false, so the inflater returns the new root rather than the parent, and attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_custom_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that already holds this layout. It must be a SwipeRefreshLayout, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static FragmentCustomWorkoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and stops at the first one that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so the code after the block knows which one failed; only a full pass reaches the return
    // inside.
    missingId: {
      id = R.id.comic_view;
      ComicView comicView = ViewBindings.findChildViewById(rootView, id);
      if (comicView == null) {
        break missingId;
      }

      id = R.id.creator_name;
      TextView creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.creator_profile_image;
      ProfileAwsImageView creatorProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (creatorProfileImage == null) {
        break missingId;
      }

      id = R.id.creator_username;
      TextView creatorUsername = ViewBindings.findChildViewById(rootView, id);
      if (creatorUsername == null) {
        break missingId;
      }

      id = R.id.creator_wrapper;
      ConstraintLayout creatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (creatorWrapper == null) {
        break missingId;
      }

      id = R.id.label_exercise;
      TextView labelExercise = ViewBindings.findChildViewById(rootView, id);
      if (labelExercise == null) {
        break missingId;
      }

      id = R.id.list_exercises;
      RecyclerView listExercises = ViewBindings.findChildViewById(rootView, id);
      if (listExercises == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.social_bar;
      FeedItemFooterView socialBar = ViewBindings.findChildViewById(rootView, id);
      if (socialBar == null) {
        break missingId;
      }

      id = R.id.start_workout;
      MaterialButton startWorkout = ViewBindings.findChildViewById(rootView, id);
      if (startWorkout == null) {
        break missingId;
      }

      // No search is needed here: this field is the root itself, cast rather than looked up, so
      // this step never breaks out of the block.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.workout_description;
      EditText workoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutDescription == null) {
        break missingId;
      }

      id = R.id.workout_edge_to_edge;
      RelativeLayout workoutEdgeToEdge = ViewBindings.findChildViewById(rootView, id);
      if (workoutEdgeToEdge == null) {
        break missingId;
      }

      id = R.id.workout_name;
      EditText workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      id = R.id.workout_subtitle;
      TextView workoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutSubtitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and swipeRefreshLayout end
      // up as the same instance.
      return new FragmentCustomWorkoutBinding((SwipeRefreshLayout) rootView, comicView, creatorName,
          creatorProfileImage, creatorUsername, creatorWrapper, labelExercise, listExercises,
          scrollView, socialBar, startWorkout, swipeRefreshLayout, workoutDescription,
          workoutEdgeToEdge, workoutName, workoutSubtitle);
    }
    // For example, if comic_view is found but creator_name is not, id still holds
    // R.id.creator_name here, and getResourceName turns it into its full package:id/creator_name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when throwNullPointer returns normally.
    return null;
  }
}
