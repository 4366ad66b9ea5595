/*
 * Binds the fragment_compare_stats layout, rooted at a SwipeRefreshLayout, to a holder exposing 32
 * descendant views plus the root. inflate builds the tree and calls bind, which looks up each
 * required view by id in a fixed sequence. bind then passes all of them to the constructor in one
 * call. The first id not found stops the sequence and its resource name is reported through
 * ViewBindingErrors, so no partial holder is built. The root appears in the holder twice, as
 * rootView and as swipeRefreshLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.friendscompare.FriendsCompareHeaderView;
import com.zenveria.seven.legacy.ui.customview.friendscompare.FriendsCompareStatisticItem;

import unnamed.ViewBindingErrors;

public final class FragmentCompareStatsBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as swipeRefreshLayout. getRoot returns it typed as
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * After rootView, the fields are declared in alphabetical order of name. rootView and
   * swipeRefreshLayout are the only ones taken from the root rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout achievementsButton;

  @NonNull
  public final ConstraintLayout achievementsItem;

  @NonNull
  public final TextView achievementsTitle;

  /**
   * One of thirteen FriendsCompareStatisticItem fields. All thirteen are filled by the same
   * findChildViewById pattern, and none is handled specially.
   */
  @NonNull
  public final FriendsCompareStatisticItem bestChallenge;

  @NonNull
  public final FriendsCompareStatisticItem bestStreak;

  @NonNull
  public final TextView calories;

  @NonNull
  public final FriendsCompareStatisticItem calories30Days;

  @NonNull
  public final FriendsCompareStatisticItem calories7Days;

  @NonNull
  public final FriendsCompareStatisticItem caloriesTimeAll;

  @NonNull
  public final FriendsCompareHeaderView compareStatsHeader;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FriendsCompareStatisticItem currentChallenge;

  @NonNull
  public final FriendsCompareStatisticItem currentStreak;

  @NonNull
  public final FriendsCompareStatisticItem last30Days;

  @NonNull
  public final FriendsCompareStatisticItem last7Days;

  /**
   * The person1 and person2 fields are parallel: each side has a count, a percentage and a holder,
   * looked up in that same order.
   */
  @NonNull
  public final TextView person1AchievementsCount;

  @NonNull
  public final TextView person1AchievementsPercentage;

  @NonNull
  public final LinearLayout person1Holder;

  @NonNull
  public final TextView person2AchievementsCount;

  @NonNull
  public final TextView person2AchievementsPercentage;

  @NonNull
  public final LinearLayout person2Holder;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sevenMonthChallenge;

  @NonNull
  public final Group statsGroup;

  @NonNull
  public final TextView streak;

  /**
   * This field is not looked up by id. bind fills it by casting the root, so it is the same object
   * as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final FriendsCompareStatisticItem totalTimeAll;

  @NonNull
  public final FriendsCompareStatisticItem totalTimeOthers;

  @NonNull
  public final FriendsCompareStatisticItem totalTimeSeven;

  @NonNull
  public final FriendsCompareStatisticItem totalWorkouts;

  @NonNull
  public final ImageView trophy;

  @NonNull
  public final TextView workoutsTitle;

  public FragmentCompareStatsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout achievementsButton, @NonNull ConstraintLayout achievementsItem,
      @NonNull TextView achievementsTitle, @NonNull FriendsCompareStatisticItem bestChallenge,
      @NonNull FriendsCompareStatisticItem bestStreak, @NonNull TextView calories,
      @NonNull FriendsCompareStatisticItem calories30Days,
      @NonNull FriendsCompareStatisticItem calories7Days,
      @NonNull FriendsCompareStatisticItem caloriesTimeAll,
      @NonNull FriendsCompareHeaderView compareStatsHeader, @NonNull ConstraintLayout container,
      @NonNull FriendsCompareStatisticItem currentChallenge,
      @NonNull FriendsCompareStatisticItem currentStreak,
      @NonNull FriendsCompareStatisticItem last30Days, @NonNull FriendsCompareStatisticItem last7Days,
      @NonNull TextView person1AchievementsCount,
      @NonNull TextView person1AchievementsPercentage, @NonNull LinearLayout person1Holder,
      @NonNull TextView person2AchievementsCount,
      @NonNull TextView person2AchievementsPercentage, @NonNull LinearLayout person2Holder,
      @NonNull NestedScrollView scrollView, @NonNull TextView sevenMonthChallenge,
      @NonNull Group statsGroup, @NonNull TextView streak,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView totalTime,
      @NonNull FriendsCompareStatisticItem totalTimeAll,
      @NonNull FriendsCompareStatisticItem totalTimeOthers,
      @NonNull FriendsCompareStatisticItem totalTimeSeven,
      @NonNull FriendsCompareStatisticItem totalWorkouts, @NonNull ImageView trophy,
      @NonNull TextView workoutsTitle) {
    this.rootView = rootView;
    this.achievementsButton = achievementsButton;
    this.achievementsItem = achievementsItem;
    this.achievementsTitle = achievementsTitle;
    this.bestChallenge = bestChallenge;
    this.bestStreak = bestStreak;
    this.calories = calories;
    this.calories30Days = calories30Days;
    this.calories7Days = calories7Days;
    this.caloriesTimeAll = caloriesTimeAll;
    this.compareStatsHeader = compareStatsHeader;
    this.container = container;
    this.currentChallenge = currentChallenge;
    this.currentStreak = currentStreak;
    this.last30Days = last30Days;
    this.last7Days = last7Days;
    this.person1AchievementsCount = person1AchievementsCount;
    this.person1AchievementsPercentage = person1AchievementsPercentage;
    this.person1Holder = person1Holder;
    this.person2AchievementsCount = person2AchievementsCount;
    this.person2AchievementsPercentage = person2AchievementsPercentage;
    this.person2Holder = person2Holder;
    this.scrollView = scrollView;
    this.sevenMonthChallenge = sevenMonthChallenge;
    this.statsGroup = statsGroup;
    this.streak = streak;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.totalTime = totalTime;
    this.totalTimeAll = totalTimeAll;
    this.totalTimeOthers = totalTimeOthers;
    this.totalTimeSeven = totalTimeSeven;
    this.totalWorkouts = totalWorkouts;
    this.trophy = trophy;
    this.workoutsTitle = workoutsTitle;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to SwipeRefreshLayout.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params and with attaching off. The root is then added by
   * hand only when asked, so attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentCompareStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compare_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical order of their names, so when several views are missing the
   * message names the alphabetically first. For example, with both trophy and best_streak absent,
   * it reports best_streak.
   */
  @NonNull
  public static FragmentCompareStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup so that, after a break, id still holds the one that
      // failed.
      id = R.id.achievements_button;
      // findChildViewById searches the root's descendants, not the root. Its result is assigned
      // straight to the declared type, so a view of another type under this id throws
      // ClassCastException at this assignment.
      LinearLayout achievementsButton = ViewBindings.findChildViewById(rootView, id);
      if (achievementsButton == null) {
        break missingId;
      }

      id = R.id.achievements_item;
      ConstraintLayout achievementsItem = ViewBindings.findChildViewById(rootView, id);
      if (achievementsItem == null) {
        break missingId;
      }

      id = R.id.achievements_title;
      TextView achievementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementsTitle == null) {
        break missingId;
      }

      id = R.id.best_challenge;
      FriendsCompareStatisticItem bestChallenge = ViewBindings.findChildViewById(rootView, id);
      if (bestChallenge == null) {
        break missingId;
      }

      id = R.id.best_streak;
      FriendsCompareStatisticItem bestStreak = ViewBindings.findChildViewById(rootView, id);
      if (bestStreak == null) {
        break missingId;
      }

      // calories is a TextView, unlike the three calories lookups after it, which expect
      // FriendsCompareStatisticItem.
      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.calories_30_days;
      FriendsCompareStatisticItem calories30Days = ViewBindings.findChildViewById(rootView, id);
      if (calories30Days == null) {
        break missingId;
      }

      id = R.id.calories_7_days;
      FriendsCompareStatisticItem calories7Days = ViewBindings.findChildViewById(rootView, id);
      if (calories7Days == null) {
        break missingId;
      }

      id = R.id.calories_time_all;
      FriendsCompareStatisticItem caloriesTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTimeAll == null) {
        break missingId;
      }

      // This is the only FriendsCompareHeaderView lookup; like every other lookup, its absence
      // aborts the whole bind.
      id = R.id.compare_stats_header;
      FriendsCompareHeaderView compareStatsHeader = ViewBindings.findChildViewById(rootView, id);
      if (compareStatsHeader == null) {
        break missingId;
      }

      // container is a ConstraintLayout found among the descendants, and it is distinct from the
      // root.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.current_challenge;
      FriendsCompareStatisticItem currentChallenge = ViewBindings.findChildViewById(rootView, id);
      if (currentChallenge == null) {
        break missingId;
      }

      id = R.id.current_streak;
      FriendsCompareStatisticItem currentStreak = ViewBindings.findChildViewById(rootView, id);
      if (currentStreak == null) {
        break missingId;
      }

      id = R.id.last_30_days;
      FriendsCompareStatisticItem last30Days = ViewBindings.findChildViewById(rootView, id);
      if (last30Days == null) {
        break missingId;
      }

      id = R.id.last_7_days;
      FriendsCompareStatisticItem last7Days = ViewBindings.findChildViewById(rootView, id);
      if (last7Days == null) {
        break missingId;
      }

      // The six person lookups check person 1 before person 2. A layout missing ids on both sides
      // therefore reports a person_1 id.
      id = R.id.person_1_achievements_count;
      TextView person1AchievementsCount = ViewBindings.findChildViewById(rootView, id);
      if (person1AchievementsCount == null) {
        break missingId;
      }

      id = R.id.person_1_achievements_percentage;
      TextView person1AchievementsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (person1AchievementsPercentage == null) {
        break missingId;
      }

      id = R.id.person_1_holder;
      LinearLayout person1Holder = ViewBindings.findChildViewById(rootView, id);
      if (person1Holder == null) {
        break missingId;
      }

      id = R.id.person_2_achievements_count;
      TextView person2AchievementsCount = ViewBindings.findChildViewById(rootView, id);
      if (person2AchievementsCount == null) {
        break missingId;
      }

      id = R.id.person_2_achievements_percentage;
      TextView person2AchievementsPercentage = ViewBindings.findChildViewById(rootView, id);
      if (person2AchievementsPercentage == null) {
        break missingId;
      }

      id = R.id.person_2_holder;
      LinearLayout person2Holder = ViewBindings.findChildViewById(rootView, id);
      if (person2Holder == null) {
        break missingId;
      }

      // scrollView is a NestedScrollView found as a descendant, separate from the
      // SwipeRefreshLayout root.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seven_month_challenge;
      TextView sevenMonthChallenge = ViewBindings.findChildViewById(rootView, id);
      if (sevenMonthChallenge == null) {
        break missingId;
      }

      // statsGroup is a ConstraintLayout Group, which is a View and is found the same way as the
      // other children.
      id = R.id.stats_group;
      Group statsGroup = ViewBindings.findChildViewById(rootView, id);
      if (statsGroup == null) {
        break missingId;
      }

      id = R.id.streak;
      TextView streak = ViewBindings.findChildViewById(rootView, id);
      if (streak == null) {
        break missingId;
      }

      // This cast involves no lookup and sits where swipe_refresh_layout would fall in the
      // alphabetical order. It runs only after 25 lookups succeed. A root of another type throws
      // ClassCastException here instead of reporting a missing id.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Lookups resume after the cast. total_time through workouts_title are the last seven
      // required views.
      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.total_time_all;
      FriendsCompareStatisticItem totalTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeAll == null) {
        break missingId;
      }

      id = R.id.total_time_others;
      FriendsCompareStatisticItem totalTimeOthers = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeOthers == null) {
        break missingId;
      }

      id = R.id.total_time_seven;
      FriendsCompareStatisticItem totalTimeSeven = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeSeven == null) {
        break missingId;
      }

      id = R.id.total_workouts;
      FriendsCompareStatisticItem totalWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (totalWorkouts == null) {
        break missingId;
      }

      // trophy is the only ImageView among the required views.
      id = R.id.trophy;
      ImageView trophy = ViewBindings.findChildViewById(rootView, id);
      if (trophy == null) {
        break missingId;
      }

      // This is the last check; getting past it means all 32 lookups found their view.
      id = R.id.workouts_title;
      TextView workoutsTitle = ViewBindings.findChildViewById(rootView, id);
      if (workoutsTitle == null) {
        break missingId;
      }

      // The root is passed first, cast again, and swipeRefreshLayout, the same object, is passed
      // 27th. The remaining arguments follow the constructor's parameter order.
      return new FragmentCompareStatsBinding((SwipeRefreshLayout) rootView, achievementsButton,
          achievementsItem, achievementsTitle, bestChallenge, bestStreak, calories, calories30Days,
          calories7Days, caloriesTimeAll, compareStatsHeader, container, currentChallenge,
          currentStreak, last30Days, last7Days, person1AchievementsCount,
          person1AchievementsPercentage, person1Holder, person2AchievementsCount,
          person2AchievementsPercentage, person2Holder, scrollView, sevenMonthChallenge,
          statsGroup, streak, swipeRefreshLayout, totalTime, totalTimeAll, totalTimeOthers,
          totalTimeSeven, totalWorkouts, trophy, workoutsTitle);
    }
    // Reached only through a break. getResourceName turns the failed id into a package:type/entry
    // string; for example, it ends in id/trophy when trophy alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns; it gives every path of bind a return value.
    return null;
  }
}
