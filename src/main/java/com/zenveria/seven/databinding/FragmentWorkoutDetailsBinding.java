/*
 * Holds typed, final references to the views of the workout details screen so callers don't repeat
 * id lookups. Either inflate overload builds the tree from fragment_workout_details and passes its
 * root to bind. bind finds each required child by id and hands them all to the constructor in one
 * call. If any lookup fails, bind throws instead of returning a binding with gaps. The root must
 * be a NestedScrollView, and it is exposed twice: once as rootView and once as nestedScrollView.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.view.HowToDoWorkoutView;
import com.zenveria.seven.legacy.ui.customview.friends.InviteFriendsBoxView;

/**
 * Each field is assigned once in the constructor and never changed, so one binding stays tied to
 * one inflated tree for its whole life.
 */
public final class FragmentWorkoutDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same object as nestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A ConstraintLayout helper whose position follows the config item views it references in the
   * layout; it is never drawn.
   */
  @NonNull
  public final Barrier barrierConfigItems;

  @NonNull
  public final TextView configItem1;

  @NonNull
  public final TextView configItem2;

  @NonNull
  public final TextView configItem3;

  @NonNull
  public final InviteFriendsBoxView ctaInviteFriend;

  @NonNull
  public final TextView freestyleTip;

  /**
   * ConstraintLayout group whose visibility setting applies to each view it references in the
   * layout.
   */
  @NonNull
  public final Group groupConfigItems;

  @NonNull
  public final TextView labelExercise;

  @NonNull
  public final TextView labelSimilarWorkouts;

  @NonNull
  public final RecyclerView listExercises;

  /**
   * Never looked up by id: bind fills it by casting the root itself, so it always equals rootView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView similarWorkouts;

  @NonNull
  public final MaterialButton startWorkout;

  @NonNull
  public final TextView workoutDescription;

  @NonNull
  public final ConstraintLayout workoutEdgeToEdge;

  @NonNull
  public final HowToDoWorkoutView workoutInstruction;

  @NonNull
  public final TextView workoutName;

  @NonNull
  public final TextView workoutSubtitle;

  public FragmentWorkoutDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrierConfigItems, @NonNull TextView configItem1,
      @NonNull TextView configItem2, @NonNull TextView configItem3,
      @NonNull InviteFriendsBoxView ctaInviteFriend, @NonNull TextView freestyleTip,
      @NonNull Group groupConfigItems, @NonNull TextView labelExercise,
      @NonNull TextView labelSimilarWorkouts, @NonNull RecyclerView listExercises,
      @NonNull NestedScrollView nestedScrollView, @NonNull ComposeView similarWorkouts,
      @NonNull MaterialButton startWorkout, @NonNull TextView workoutDescription,
      @NonNull ConstraintLayout workoutEdgeToEdge,
      @NonNull HowToDoWorkoutView workoutInstruction, @NonNull TextView workoutName,
      @NonNull TextView workoutSubtitle) {
    this.rootView = rootView;
    this.barrierConfigItems = barrierConfigItems;
    this.configItem1 = configItem1;
    this.configItem2 = configItem2;
    this.configItem3 = configItem3;
    this.ctaInviteFriend = ctaInviteFriend;
    this.freestyleTip = freestyleTip;
    this.groupConfigItems = groupConfigItems;
    this.labelExercise = labelExercise;
    this.labelSimilarWorkouts = labelSimilarWorkouts;
    this.listExercises = listExercises;
    this.nestedScrollView = nestedScrollView;
    this.similarWorkouts = similarWorkouts;
    this.startWorkout = startWorkout;
    this.workoutDescription = workoutDescription;
    this.workoutEdgeToEdge = workoutEdgeToEdge;
    this.workoutInstruction = workoutInstruction;
    this.workoutName = workoutName;
    this.workoutSubtitle = workoutSubtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root, typed as NestedScrollView, which the ViewBinding interface lets callers
    // use as a plain View.
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params, so the root's
    // layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; when attaching is wanted, addView below does it, and the parent is used here only to
    // build layout params.
    View root = inflater.inflate(R.layout.fragment_workout_details, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the id that
    // failed. The order of lookups decides which id is reported: if config_item_2 and workout_name
    // are both absent, the message names config_item_2.
    missingId: {
      id = R.id.barrier_config_items;
      // findChildViewById searches below the given root and returns null when no view there has
      // the id, which is what each null check tests.
      Barrier barrierConfigItems = ViewBindings.findChildViewById(rootView, id);
      if (barrierConfigItems == null) {
        break missingId;
      }

      id = R.id.config_item_1;
      TextView configItem1 = ViewBindings.findChildViewById(rootView, id);
      if (configItem1 == null) {
        break missingId;
      }

      id = R.id.config_item_2;
      TextView configItem2 = ViewBindings.findChildViewById(rootView, id);
      if (configItem2 == null) {
        break missingId;
      }

      id = R.id.config_item_3;
      TextView configItem3 = ViewBindings.findChildViewById(rootView, id);
      if (configItem3 == null) {
        break missingId;
      }

      id = R.id.cta_invite_friend;
      InviteFriendsBoxView ctaInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (ctaInviteFriend == null) {
        break missingId;
      }

      id = R.id.freestyle_tip;
      TextView freestyleTip = ViewBindings.findChildViewById(rootView, id);
      if (freestyleTip == null) {
        break missingId;
      }

      id = R.id.group_config_items;
      Group groupConfigItems = ViewBindings.findChildViewById(rootView, id);
      if (groupConfigItems == null) {
        break missingId;
      }

      id = R.id.label_exercise;
      TextView labelExercise = ViewBindings.findChildViewById(rootView, id);
      if (labelExercise == null) {
        break missingId;
      }

      id = R.id.label_similar_workouts;
      TextView labelSimilarWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (labelSimilarWorkouts == null) {
        break missingId;
      }

      id = R.id.list_exercises;
      RecyclerView listExercises = ViewBindings.findChildViewById(rootView, id);
      if (listExercises == null) {
        break missingId;
      }

      // Needs no lookup and so can't be reported missing; the cast throws ClassCastException if
      // the root isn't a NestedScrollView.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.similar_workouts;
      ComposeView similarWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (similarWorkouts == null) {
        break missingId;
      }

      id = R.id.start_workout;
      MaterialButton startWorkout = ViewBindings.findChildViewById(rootView, id);
      if (startWorkout == null) {
        break missingId;
      }

      id = R.id.workout_description;
      TextView workoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutDescription == null) {
        break missingId;
      }

      id = R.id.workout_edge_to_edge;
      ConstraintLayout workoutEdgeToEdge = ViewBindings.findChildViewById(rootView, id);
      if (workoutEdgeToEdge == null) {
        break missingId;
      }

      id = R.id.workout_instruction;
      HowToDoWorkoutView workoutInstruction = ViewBindings.findChildViewById(rootView, id);
      if (workoutInstruction == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      id = R.id.workout_subtitle;
      TextView workoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutSubtitle == null) {
        break missingId;
      }

      // The same root goes in as both the first and the twelfth argument; the first cast has the
      // same ClassCastException rule as the one above.
      return new FragmentWorkoutDetailsBinding((NestedScrollView) rootView, barrierConfigItems,
          configItem1, configItem2, configItem3, ctaInviteFriend, freestyleTip, groupConfigItems,
          labelExercise, labelSimilarWorkouts, listExercises, nestedScrollView, similarWorkouts,
          startWorkout, workoutDescription, workoutEdgeToEdge, workoutInstruction, workoutName,
          workoutSubtitle);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
