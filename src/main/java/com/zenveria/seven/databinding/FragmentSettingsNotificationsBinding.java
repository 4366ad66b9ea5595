/*
 * Binds the fragment_settings_notifications layout. It is a ScrollView root holding twelve
 * included rows bound with SettingsPrivacySwitchViewBinding, one row with id time bound with
 * SettingsItemWithButtonBinding, and five title TextViews. bind checks all eighteen children by id
 * in field order. Titles are found directly as TextViews, while each included row is found as a
 * View and wrapped, so callers reach a row's inner widgets through its nested binding field. If
 * any child is absent, the search stops at the first miss and its resource name goes into the
 * error message; otherwise the constructor stores everything in final fields.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsNotificationsBinding implements ViewBinding {
  public final ScrollView rootView;

  /**
   * One of twelve fields of type SettingsPrivacySwitchViewBinding; each instance wraps a different
   * included view, found by its own id.
   */
  public final SettingsPrivacySwitchViewBinding achievements;

  public final SettingsPrivacySwitchViewBinding arenas;

  public final SettingsPrivacySwitchViewBinding comments;

  public final SettingsPrivacySwitchViewBinding completedWorkout;

  public final TextView customWorkoutsTitle;

  public final TextView friendsTitle;

  public final SettingsPrivacySwitchViewBinding leaderboards;

  public final SettingsPrivacySwitchViewBinding likes;

  public final SettingsPrivacySwitchViewBinding myPlan;

  public final SettingsPrivacySwitchViewBinding newCustomWorkoutFollower;

  public final SettingsPrivacySwitchViewBinding newFollower;

  public final TextView socialTitle;

  /**
   * The only included row bound with SettingsItemWithButtonBinding instead of the switch-row
   * binding; bind finds it by the id time.
   */
  public final SettingsItemWithButtonBinding time;

  public final SettingsPrivacySwitchViewBinding workoutChanged;

  public final SettingsPrivacySwitchViewBinding workoutDeleted;

  public final SettingsPrivacySwitchViewBinding workoutTips;

  public final TextView workoutTipsTitle;

  public final TextView workoutTitle;

  /**
   * Stores the root and eighteen children with no checks of its own; bind is the path that makes
   * sure none of them is null, so a direct caller has to supply non-null views to get the same
   * result.
   */
  public FragmentSettingsNotificationsBinding(ScrollView rootView,
      SettingsPrivacySwitchViewBinding achievements,
      SettingsPrivacySwitchViewBinding arenas,
      SettingsPrivacySwitchViewBinding comments,
      SettingsPrivacySwitchViewBinding completedWorkout,
      TextView customWorkoutsTitle, TextView friendsTitle,
      SettingsPrivacySwitchViewBinding leaderboards,
      SettingsPrivacySwitchViewBinding likes,
      SettingsPrivacySwitchViewBinding myPlan,
      SettingsPrivacySwitchViewBinding newCustomWorkoutFollower,
      SettingsPrivacySwitchViewBinding newFollower, TextView socialTitle,
      SettingsItemWithButtonBinding time,
      SettingsPrivacySwitchViewBinding workoutChanged,
      SettingsPrivacySwitchViewBinding workoutDeleted,
      SettingsPrivacySwitchViewBinding workoutTips, TextView workoutTipsTitle,
      TextView workoutTitle) {
    this.rootView = rootView;
    this.achievements = achievements;
    this.arenas = arenas;
    this.comments = comments;
    this.completedWorkout = completedWorkout;
    this.customWorkoutsTitle = customWorkoutsTitle;
    this.friendsTitle = friendsTitle;
    this.leaderboards = leaderboards;
    this.likes = likes;
    this.myPlan = myPlan;
    this.newCustomWorkoutFollower = newCustomWorkoutFollower;
    this.newFollower = newFollower;
    this.socialTitle = socialTitle;
    this.time = time;
    this.workoutChanged = workoutChanged;
    this.workoutDeleted = workoutDeleted;
    this.workoutTips = workoutTips;
    this.workoutTipsTitle = workoutTipsTitle;
    this.workoutTitle = workoutTitle;
  }

  /**
   * Returns the ScrollView that bind received and cast, so it is the top of the inflated layout.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  public static FragmentSettingsNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's own root rather than the parent.
    // Attaching is done by addView next, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsNotificationsBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Leaving this block by a break skips the return and lands on the error path, with id naming
    // the child whose lookup came back null.
    missingId: {
      id = R.id.achievements;
      View achievements = ViewBindings.findChildViewById(rootView, id);
      if (achievements == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so SettingsPrivacySwitchViewBinding.bind never
      // receives a missing row; the same order holds for the eleven other switch rows.
      SettingsPrivacySwitchViewBinding binding_achievements = SettingsPrivacySwitchViewBinding.bind(achievements);

      id = R.id.arenas;
      View arenas = ViewBindings.findChildViewById(rootView, id);
      if (arenas == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_arenas = SettingsPrivacySwitchViewBinding.bind(arenas);

      id = R.id.comments;
      View comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_comments = SettingsPrivacySwitchViewBinding.bind(comments);

      id = R.id.completed_workout;
      View completedWorkout = ViewBindings.findChildViewById(rootView, id);
      if (completedWorkout == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_completedWorkout = SettingsPrivacySwitchViewBinding.bind(completedWorkout);

      // Title views are typed as TextView directly from the lookup, with no nested binding, unlike
      // the included rows around them.
      id = R.id.custom_workouts_title;
      TextView customWorkoutsTitle = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutsTitle == null) {
        break missingId;
      }

      id = R.id.friends_title;
      TextView friendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendsTitle == null) {
        break missingId;
      }

      id = R.id.leaderboards;
      View leaderboards = ViewBindings.findChildViewById(rootView, id);
      if (leaderboards == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_leaderboards = SettingsPrivacySwitchViewBinding.bind(leaderboards);

      id = R.id.likes;
      View likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_likes = SettingsPrivacySwitchViewBinding.bind(likes);

      id = R.id.my_plan;
      View myPlan = ViewBindings.findChildViewById(rootView, id);
      if (myPlan == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_myPlan = SettingsPrivacySwitchViewBinding.bind(myPlan);

      id = R.id.new_custom_workout_follower;
      View newCustomWorkoutFollower = ViewBindings.findChildViewById(rootView, id);
      if (newCustomWorkoutFollower == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_newCustomWorkoutFollower = SettingsPrivacySwitchViewBinding.bind(newCustomWorkoutFollower);

      id = R.id.new_follower;
      View newFollower = ViewBindings.findChildViewById(rootView, id);
      if (newFollower == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_newFollower = SettingsPrivacySwitchViewBinding.bind(newFollower);

      id = R.id.social_title;
      TextView socialTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialTitle == null) {
        break missingId;
      }

      // This row is found as a plain View like the switch rows, but it is wrapped with a different
      // binding type next.
      id = R.id.time;
      View time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      SettingsItemWithButtonBinding binding_time = SettingsItemWithButtonBinding.bind(time);

      id = R.id.workout_changed;
      View workoutChanged = ViewBindings.findChildViewById(rootView, id);
      if (workoutChanged == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_workoutChanged = SettingsPrivacySwitchViewBinding.bind(workoutChanged);

      id = R.id.workout_deleted;
      View workoutDeleted = ViewBindings.findChildViewById(rootView, id);
      if (workoutDeleted == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_workoutDeleted = SettingsPrivacySwitchViewBinding.bind(workoutDeleted);

      id = R.id.workout_tips;
      View workoutTips = ViewBindings.findChildViewById(rootView, id);
      if (workoutTips == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_workoutTips = SettingsPrivacySwitchViewBinding.bind(workoutTips);

      id = R.id.workout_tips_title;
      TextView workoutTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutTipsTitle == null) {
        break missingId;
      }

      id = R.id.workout_title;
      TextView workoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutTitle == null) {
        break missingId;
      }

      // The ScrollView cast is the last step, so a root of another type throws ClassCastException
      // only after all eighteen lookups have succeeded.
      return new FragmentSettingsNotificationsBinding((ScrollView) rootView,
          binding_achievements, binding_arenas, binding_comments, binding_completedWorkout,
          customWorkoutsTitle, friendsTitle, binding_leaderboards, binding_likes, binding_myPlan,
          binding_newCustomWorkoutFollower, binding_newFollower, socialTitle, binding_time,
          binding_workoutChanged, binding_workoutDeleted, binding_workoutTips, workoutTipsTitle,
          workoutTitle);
    }
    // Lookups run in field order, so if both leaderboards and workout_title are missing, id is
    // leaderboards when the block is left and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally, in which case the caller gets null
    // instead of a binding.
    return null;
  }
}
