/*
 * Collects typed references to every view the fragment_workout_page layout needs, under a
 * NestedScrollView root. The inflate overloads create the tree and pass its root to bind, which
 * looks up each child by ID in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming it. Two children are included sub-layouts: bind finds their root
 * views and hands each to that sub-layout's own binding class, storing the resulting binding
 * instead of a view. The root itself is stored twice, as rootView and as scrollView, and getRoot
 * returns it.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.view.DismissibleCardView;
import com.zenveria.seven.ui.customview.workout.HorizontalWorkoutCardsRecyclerView;
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView;
import com.zenveria.seven.ui.view.InlineDecisionBoxView;
import com.zenveria.seven.legacy.ui.customview.plan.MaterialPlanCardItemView;
import com.zenveria.seven.legacy.ui.customview.SpotlightItemView;
import com.zenveria.seven.ui.view.WorkoutClickableListItemView;

public final class FragmentWorkoutPageBinding implements ViewBinding {
  /**
   * Same object as scrollView; bind fills both fields from the one root view.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView arenaTitle;

  @NonNull
  public final HorizontalWorkoutCardsScrollView arenasCards;

  @NonNull
  public final DismissibleCardView cardDismissibleCTA;

  @NonNull
  public final InlineDecisionBoxView cardScheduleWorkoutReminders;

  @NonNull
  public final DismissibleCardView cardUpcomingFeature;

  @NonNull
  public final HorizontalWorkoutCardsScrollView challengesCards;

  @NonNull
  public final Group challengesGroup;

  @NonNull
  public final TextView challengesTitle;

  /**
   * A ConstraintLayout inside the scroll view, found by its own ID; it is not the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WorkoutClickableListItemView customMadeItem;

  @NonNull
  public final WorkoutClickableListItemView favoritesItem;

  @NonNull
  public final TextView myWorkoutsTitle;

  @NonNull
  public final MaterialPlanCardItemView planCard;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final HorizontalWorkoutCardsRecyclerView recentsCards;

  @NonNull
  public final Group recentsGroup;

  @NonNull
  public final TextView recentsTitle;

  /**
   * Never looked up by ID; bind casts the root into it, so no missing-view check covers it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout spacerStickyFooter;

  @NonNull
  public final FrameLayout spacerStickyNotification;

  @NonNull
  public final SpotlightItemView spotlightCards;

  @NonNull
  public final TextView spotlightTitle;

  /**
   * A nested binding, not a view; the banner's own views and its root are reached through it, for
   * example surveyBanner.getRoot().
   */
  @NonNull
  public final SurveyBannerBinding surveyBanner;

  @NonNull
  public final WorkoutClickableListItemView unlockedItem;

  /**
   * Also a nested binding, built by ViewUpgradeToAnnualCardBinding.bind from the view found under
   * upgrade_to_annual_card.
   */
  @NonNull
  public final ViewUpgradeToAnnualCardBinding upgradeToAnnualCard;

  /**
   * Only assigns its arguments and checks nothing, so when called outside bind the annotations
   * alone promise non-null values.
   */
  public FragmentWorkoutPageBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView arenaTitle, @NonNull HorizontalWorkoutCardsScrollView arenasCards,
      @NonNull DismissibleCardView cardDismissibleCTA,
      @NonNull InlineDecisionBoxView cardScheduleWorkoutReminders,
      @NonNull DismissibleCardView cardUpcomingFeature,
      @NonNull HorizontalWorkoutCardsScrollView challengesCards, @NonNull Group challengesGroup,
      @NonNull TextView challengesTitle, @NonNull ConstraintLayout container,
      @NonNull WorkoutClickableListItemView customMadeItem,
      @NonNull WorkoutClickableListItemView favoritesItem, @NonNull TextView myWorkoutsTitle,
      @NonNull MaterialPlanCardItemView planCard, @NonNull TextView planTitle,
      @NonNull HorizontalWorkoutCardsRecyclerView recentsCards, @NonNull Group recentsGroup,
      @NonNull TextView recentsTitle, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout spacerStickyFooter, @NonNull FrameLayout spacerStickyNotification,
      @NonNull SpotlightItemView spotlightCards, @NonNull TextView spotlightTitle,
      @NonNull SurveyBannerBinding surveyBanner,
      @NonNull WorkoutClickableListItemView unlockedItem,
      @NonNull ViewUpgradeToAnnualCardBinding upgradeToAnnualCard) {
    this.rootView = rootView;
    this.arenaTitle = arenaTitle;
    this.arenasCards = arenasCards;
    this.cardDismissibleCTA = cardDismissibleCTA;
    this.cardScheduleWorkoutReminders = cardScheduleWorkoutReminders;
    this.cardUpcomingFeature = cardUpcomingFeature;
    this.challengesCards = challengesCards;
    this.challengesGroup = challengesGroup;
    this.challengesTitle = challengesTitle;
    this.container = container;
    this.customMadeItem = customMadeItem;
    this.favoritesItem = favoritesItem;
    this.myWorkoutsTitle = myWorkoutsTitle;
    this.planCard = planCard;
    this.planTitle = planTitle;
    this.recentsCards = recentsCards;
    this.recentsGroup = recentsGroup;
    this.recentsTitle = recentsTitle;
    this.scrollView = scrollView;
    this.spacerStickyFooter = spacerStickyFooter;
    this.spacerStickyNotification = spacerStickyNotification;
    this.spotlightCards = spotlightCards;
    this.spotlightTitle = spotlightTitle;
    this.surveyBanner = surveyBanner;
    this.unlockedItem = unlockedItem;
    this.upgradeToAnnualCard = upgradeToAnnualCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to resolve against and the
    // tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the new root rather than the
    // parent; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_workout_page, parent, false);
    // A true flag with a null parent fails here with a NullPointerException before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutPageBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the message after a break names the missing view.
    int id;
    // Each failed lookup breaks out of this block; the return at its end runs only when all
    // lookups and both nested binds succeeded.
    missingId: {
      id = R.id.arena_title;
      // A view under the right ID but of another class fails the implicit cast with
      // ClassCastException, not the missing-ID path.
      TextView arenaTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaTitle == null) {
        break missingId;
      }

      id = R.id.arenas_cards;
      HorizontalWorkoutCardsScrollView arenasCards = ViewBindings.findChildViewById(rootView, id);
      if (arenasCards == null) {
        break missingId;
      }

      id = R.id.card_dismissibleCTA;
      DismissibleCardView cardDismissibleCTA = ViewBindings.findChildViewById(rootView, id);
      if (cardDismissibleCTA == null) {
        break missingId;
      }

      id = R.id.card_schedule_workout_reminders;
      InlineDecisionBoxView cardScheduleWorkoutReminders = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleWorkoutReminders == null) {
        break missingId;
      }

      id = R.id.card_upcoming_feature;
      DismissibleCardView cardUpcomingFeature = ViewBindings.findChildViewById(rootView, id);
      if (cardUpcomingFeature == null) {
        break missingId;
      }

      id = R.id.challenges_cards;
      HorizontalWorkoutCardsScrollView challengesCards = ViewBindings.findChildViewById(rootView, id);
      if (challengesCards == null) {
        break missingId;
      }

      id = R.id.challenges_group;
      Group challengesGroup = ViewBindings.findChildViewById(rootView, id);
      if (challengesGroup == null) {
        break missingId;
      }

      id = R.id.challenges_title;
      TextView challengesTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengesTitle == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_made_item;
      WorkoutClickableListItemView customMadeItem = ViewBindings.findChildViewById(rootView, id);
      if (customMadeItem == null) {
        break missingId;
      }

      id = R.id.favorites_item;
      WorkoutClickableListItemView favoritesItem = ViewBindings.findChildViewById(rootView, id);
      if (favoritesItem == null) {
        break missingId;
      }

      id = R.id.my_workouts_title;
      TextView myWorkoutsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myWorkoutsTitle == null) {
        break missingId;
      }

      id = R.id.plan_card;
      MaterialPlanCardItemView planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.recents_cards;
      HorizontalWorkoutCardsRecyclerView recentsCards = ViewBindings.findChildViewById(rootView, id);
      if (recentsCards == null) {
        break missingId;
      }

      id = R.id.recents_group;
      Group recentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (recentsGroup == null) {
        break missingId;
      }

      id = R.id.recents_title;
      TextView recentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentsTitle == null) {
        break missingId;
      }

      // Cast rather than lookup, because the root is the scroll view. A root of another type
      // throws ClassCastException here only after the seventeen lookups above succeeded, so a
      // missing earlier view is reported first.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.spacer_sticky_footer;
      FrameLayout spacerStickyFooter = ViewBindings.findChildViewById(rootView, id);
      if (spacerStickyFooter == null) {
        break missingId;
      }

      id = R.id.spacer_sticky_notification;
      FrameLayout spacerStickyNotification = ViewBindings.findChildViewById(rootView, id);
      if (spacerStickyNotification == null) {
        break missingId;
      }

      id = R.id.spotlight_cards;
      SpotlightItemView spotlightCards = ViewBindings.findChildViewById(rootView, id);
      if (spotlightCards == null) {
        break missingId;
      }

      id = R.id.spotlight_title;
      TextView spotlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (spotlightTitle == null) {
        break missingId;
      }

      id = R.id.survey_banner;
      // Kept as a plain View because its class is whatever the included layout's root is; only its
      // presence is checked here.
      View surveyBanner = ViewBindings.findChildViewById(rootView, id);
      if (surveyBanner == null) {
        break missingId;
      }
      // The nested bind checks the banner's own children and may throw its own exception, which
      // leaves this method directly. It runs before unlocked_item is looked up, so a fault inside
      // the banner is reported ahead of a missing unlocked_item.
      SurveyBannerBinding binding_surveyBanner = SurveyBannerBinding.bind(surveyBanner);

      id = R.id.unlocked_item;
      WorkoutClickableListItemView unlockedItem = ViewBindings.findChildViewById(rootView, id);
      if (unlockedItem == null) {
        break missingId;
      }

      id = R.id.upgrade_to_annual_card;
      View upgradeToAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToAnnualCard == null) {
        break missingId;
      }
      // Same pattern as the survey banner: presence is checked here, and the included layout's
      // contents are checked by its own bind.
      ViewUpgradeToAnnualCardBinding binding_upgradeToAnnualCard = ViewUpgradeToAnnualCardBinding.bind(upgradeToAnnualCard);

      // rootView is cast again here and also passed as scrollView, so both fields hold the same
      // object.
      return new FragmentWorkoutPageBinding((NestedScrollView) rootView, arenaTitle, arenasCards,
          cardDismissibleCTA, cardScheduleWorkoutReminders, cardUpcomingFeature, challengesCards,
          challengesGroup, challengesTitle, container, customMadeItem, favoritesItem,
          myWorkoutsTitle, planCard, planTitle, recentsCards, recentsGroup, recentsTitle,
          scrollView, spacerStickyFooter, spacerStickyNotification, spotlightCards, spotlightTitle,
          binding_surveyBanner, unlockedItem, binding_upgradeToAnnualCard);
    }
    // Turns the numeric ID left by the break into its resource name; with several views absent,
    // only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
