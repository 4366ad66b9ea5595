/*
 * Binds the 30-day challenge screen: a NestedScrollView root whose children include title and
 * description texts, a day list, join and start buttons, two ConstraintLayout Groups and three
 * included layouts, each wrapped in its own binding. inflate builds the tree and passes it to
 * bind, which checks each child in a fixed order, stops at the first missing ID and reports its
 * name. Two of the included layouts share the ViewInactiveChallengeBinding class, so this object
 * holds two separate instances of it. The root is exposed twice, as rootView and as scrollView.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentWorkout30DayChallengesBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView achievementTitle;

  /**
   * A nested binding built from the child with ID achievement_view, rather than the view itself.
   */
  @NonNull
  public final ViewChallengeAchievementBinding achievementView;

  @NonNull
  public final Group challengeDayGroup;

  @NonNull
  public final TextView challengeDescription;

  @NonNull
  public final TextView challengeSubtitle;

  @NonNull
  public final TextView challengeTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView dayItems;

  @NonNull
  public final MaterialButton joinChallenge;

  @NonNull
  public final Group joinChallengeGroup;

  /**
   * newDailyWorkout and ownPace use the same binding class, but each is built from a different
   * included view, so each wraps its own set of views.
   */
  @NonNull
  public final ViewInactiveChallengeBinding newDailyWorkout;

  @NonNull
  public final TextView overview;

  @NonNull
  public final ViewInactiveChallengeBinding ownPace;

  @NonNull
  public final TextView progress;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton startDay;

  @NonNull
  public final ConstraintLayout workoutEdgeToEdge;

  /**
   * The order here must match the argument order in bind one for one; adding a view means changing
   * the fields, this list and that call together.
   */
  public FragmentWorkout30DayChallengesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView achievementTitle,
      @NonNull ViewChallengeAchievementBinding achievementView,
      @NonNull Group challengeDayGroup, @NonNull TextView challengeDescription,
      @NonNull TextView challengeSubtitle, @NonNull TextView challengeTitle,
      @NonNull ConstraintLayout container, @NonNull RecyclerView dayItems,
      @NonNull MaterialButton joinChallenge, @NonNull Group joinChallengeGroup,
      @NonNull ViewInactiveChallengeBinding newDailyWorkout, @NonNull TextView overview,
      @NonNull ViewInactiveChallengeBinding ownPace, @NonNull TextView progress,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton startDay,
      @NonNull ConstraintLayout workoutEdgeToEdge) {
    this.rootView = rootView;
    this.achievementTitle = achievementTitle;
    this.achievementView = achievementView;
    this.challengeDayGroup = challengeDayGroup;
    this.challengeDescription = challengeDescription;
    this.challengeSubtitle = challengeSubtitle;
    this.challengeTitle = challengeTitle;
    this.container = container;
    this.dayItems = dayItems;
    this.joinChallenge = joinChallenge;
    this.joinChallengeGroup = joinChallengeGroup;
    this.newDailyWorkout = newDailyWorkout;
    this.overview = overview;
    this.ownPace = ownPace;
    this.progress = progress;
    this.scrollView = scrollView;
    this.startDay = startDay;
    this.workoutEdgeToEdge = workoutEdgeToEdge;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkout30DayChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkout30DayChallengesBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root itself instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_workout_30_day_challenges, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkout30DayChallengesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // Each lookup overwrites id first, so after a break it names the failing view: if own_pace is
    // missing, id is left at R.id.own_pace, and the bindings already made for achievement_view and
    // new_daily_workout go unused.
    missingId: {
      id = R.id.achievement_title;
      TextView achievementTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitle == null) {
        break missingId;
      }

      id = R.id.achievement_view;
      // Found as a plain View and then handed to its own binding class, which supplies the typed
      // fields of the included layout.
      View achievementView = ViewBindings.findChildViewById(rootView, id);
      if (achievementView == null) {
        break missingId;
      }
      ViewChallengeAchievementBinding binding_achievementView = ViewChallengeAchievementBinding.bind(achievementView);

      id = R.id.challenge_day_group;
      Group challengeDayGroup = ViewBindings.findChildViewById(rootView, id);
      if (challengeDayGroup == null) {
        break missingId;
      }

      id = R.id.challenge_description;
      TextView challengeDescription = ViewBindings.findChildViewById(rootView, id);
      if (challengeDescription == null) {
        break missingId;
      }

      id = R.id.challenge_subtitle;
      TextView challengeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeSubtitle == null) {
        break missingId;
      }

      id = R.id.challenge_title;
      TextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.day_items;
      RecyclerView dayItems = ViewBindings.findChildViewById(rootView, id);
      if (dayItems == null) {
        break missingId;
      }

      id = R.id.join_challenge;
      MaterialButton joinChallenge = ViewBindings.findChildViewById(rootView, id);
      if (joinChallenge == null) {
        break missingId;
      }

      id = R.id.join_challenge_group;
      Group joinChallengeGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinChallengeGroup == null) {
        break missingId;
      }

      id = R.id.new_daily_workout;
      View newDailyWorkout = ViewBindings.findChildViewById(rootView, id);
      if (newDailyWorkout == null) {
        break missingId;
      }
      ViewInactiveChallengeBinding binding_newDailyWorkout = ViewInactiveChallengeBinding.bind(newDailyWorkout);

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.own_pace;
      View ownPace = ViewBindings.findChildViewById(rootView, id);
      if (ownPace == null) {
        break missingId;
      }
      ViewInactiveChallengeBinding binding_ownPace = ViewInactiveChallengeBinding.bind(ownPace);

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly, so this step cannot
      // break out, and a root of another type throws ClassCastException at this point, before
      // start_day and workout_edge_to_edge are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.start_day;
      MaterialButton startDay = ViewBindings.findChildViewById(rootView, id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.workout_edge_to_edge;
      ConstraintLayout workoutEdgeToEdge = ViewBindings.findChildViewById(rootView, id);
      if (workoutEdgeToEdge == null) {
        break missingId;
      }

      // rootView is cast again here; the earlier cast for scrollView has already proven its type,
      // so this one cannot fail.
      return new FragmentWorkout30DayChallengesBinding((NestedScrollView) rootView, achievementTitle,
          binding_achievementView, challengeDayGroup, challengeDescription, challengeSubtitle,
          challengeTitle, container, dayItems, joinChallenge, joinChallengeGroup,
          binding_newDailyWorkout, overview, binding_ownPace, progress, scrollView, startDay,
          workoutEdgeToEdge);
    }
    // This is reached only by a break. The failed ID's resource name goes into the message for
    // ViewBindingErrors.throwNullPointer, and null is returned in place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
