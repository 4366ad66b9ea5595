/*
 * Binds the views of the fragment_workout_complete_progress layout to typed fields. The inflate
 * methods build the tree from that layout and call bind. bind looks up nine children by id in a
 * fixed order, casting the root to NestedScrollView partway through. On the first missing id, bind
 * reports its resource name and builds nothing. Otherwise every view goes to the constructor, and
 * the root is held twice, as rootView and scrollView. The progress views come from two packages,
 * ui and legacy.ui, and bind treats them all alike.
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
import com.zenveria.seven.ui.customview.progress.ProgressArenaView;
import com.zenveria.seven.ui.customview.progress.ProgressChallengeView;
import com.zenveria.seven.legacy.ui.customview.progress.ProgressLeaguesView;
import com.zenveria.seven.legacy.ui.customview.progress.ProgressPlanView;
import com.zenveria.seven.legacy.ui.customview.progress.ProgressSevenMonthChallengeView;
import com.zenveria.seven.ui.customview.progress.ProgressStreakView;

import unnamed.ViewBindingErrors;

public final class FragmentWorkoutCompleteProgressBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot, and the same object as scrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ProgressArenaView arenaView;

  @NonNull
  public final ProgressChallengeView challengeView;

  @NonNull
  public final RecyclerView duelsList;

  @NonNull
  public final TextView duelsTitle;

  @NonNull
  public final ProgressLeaguesView leaguesView;

  @NonNull
  public final ProgressPlanView planView;

  @NonNull
  public final TextView progressTitle;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressSevenMonthChallengeView sevenMonthChallengeView;

  @NonNull
  public final ProgressStreakView streakView;

  public FragmentWorkoutCompleteProgressBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressArenaView arenaView, @NonNull ProgressChallengeView challengeView,
      @NonNull RecyclerView duelsList, @NonNull TextView duelsTitle,
      @NonNull ProgressLeaguesView leaguesView, @NonNull ProgressPlanView planView,
      @NonNull TextView progressTitle, @NonNull NestedScrollView scrollView,
      @NonNull ProgressSevenMonthChallengeView sevenMonthChallengeView,
      @NonNull ProgressStreakView streakView) {
    // Stores the arguments unchecked. bind creates an instance only after all nine lookups
    // succeed.
    this.rootView = rootView;
    this.arenaView = arenaView;
    this.challengeView = challengeView;
    this.duelsList = duelsList;
    this.duelsTitle = duelsTitle;
    this.leaguesView = leaguesView;
    this.planView = planView;
    this.progressTitle = progressTitle;
    this.scrollView = scrollView;
    this.sevenMonthChallengeView = sevenMonthChallengeView;
    this.streakView = streakView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutCompleteProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutCompleteProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a non-null parent only provides layout
    // params. The addView below attaches on request, and bind then runs on the root either way.
    View root = inflater.inflate(R.layout.fragment_workout_complete_progress, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutCompleteProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with arena_view and challenge_view present but duels_list absent, the break leaves
    // id at R.id.duels_list. The message then ends with id/duels_list, and the six later ids are
    // never checked.
    missingId: {
      id = R.id.arena_view;
      ProgressArenaView arenaView = ViewBindings.findChildViewById(rootView, id);
      if (arenaView == null) {
        break missingId;
      }

      id = R.id.challenge_view;
      ProgressChallengeView challengeView = ViewBindings.findChildViewById(rootView, id);
      if (challengeView == null) {
        break missingId;
      }

      id = R.id.duels_list;
      RecyclerView duelsList = ViewBindings.findChildViewById(rootView, id);
      if (duelsList == null) {
        break missingId;
      }

      id = R.id.duels_title;
      TextView duelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (duelsTitle == null) {
        break missingId;
      }

      id = R.id.leagues_view;
      ProgressLeaguesView leaguesView = ViewBindings.findChildViewById(rootView, id);
      if (leaguesView == null) {
        break missingId;
      }

      id = R.id.plan_view;
      ProgressPlanView planView = ViewBindings.findChildViewById(rootView, id);
      if (planView == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is cast instead of looked
      // up. A root that is not a NestedScrollView throws a ClassCastException here, after seven
      // lookups have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.seven_month_challenge_view;
      ProgressSevenMonthChallengeView sevenMonthChallengeView = ViewBindings.findChildViewById(rootView, id);
      if (sevenMonthChallengeView == null) {
        break missingId;
      }

      id = R.id.streak_view;
      ProgressStreakView streakView = ViewBindings.findChildViewById(rootView, id);
      if (streakView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView is passed twice, as the root and as
      // scrollView.
      return new FragmentWorkoutCompleteProgressBinding((NestedScrollView) rootView, arenaView,
          challengeView, duelsList, duelsTitle, leaguesView, planView, progressTitle, scrollView,
          sevenMonthChallengeView, streakView);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer(("Missing required view with ID: ").concat(missingId));
    return null;
  }
}
