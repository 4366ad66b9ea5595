/*
 * Gives typed references to the views of the fragment_library layout, so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each required child by id in a fixed order, wraps the three included sub-layouts in their own
 * binding objects, and passes everything to the constructor, which only stores it. After bind
 * returns, every reference is fixed, and getRoot exposes the top NestedScrollView for use as the
 * fragment's content.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.common.HorizontalCardsRecyclerView;
import com.zenveria.seven.ui.customview.workout.HorizontalWorkoutCardsRecyclerView;
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView;

import unnamed.ViewBindingErrors;

public final class FragmentLibraryBinding implements ViewBinding {
  /**
   * Top of the inflated tree, taken by casting the view given to bind; the scrollView field holds
   * this same instance.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton allWorkouts;

  @NonNull
  public final HorizontalWorkoutCardsScrollView categoriesCards;

  @NonNull
  public final TextView categoriesSubtitle;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final HorizontalCardsRecyclerView challengesCards;

  @NonNull
  public final TextView challengesSubtitle;

  @NonNull
  public final TextView challengesTitle;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Wraps the view with id focus_items_1 in its own binding, so its inner views are reached
   * through this object rather than through fields of this class; focusItems2 and instructorItem
   * work the same way for their ids.
   */
  @NonNull
  public final ViewFocusCardsBinding focusItems1;

  @NonNull
  public final ViewFocusCardsBinding focusItems2;

  @NonNull
  public final TextView focusSubtitle;

  @NonNull
  public final TextView focusTitle;

  @NonNull
  public final LibraryInstructorItemBinding instructorItem;

  @NonNull
  public final TextView instructorsTitle;

  /**
   * Not a separate child: bind fills it with the root view itself, so this field and rootView are
   * the same object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Both spacer frames are plain FrameLayout children, looked up and required like the rest;
   * nothing here sizes or fills them.
   */
  @NonNull
  public final FrameLayout spacerStickyFooter;

  @NonNull
  public final FrameLayout spacerStickyNotification;

  @NonNull
  public final HorizontalWorkoutCardsRecyclerView topWorkoutsCards;

  @NonNull
  public final TextView topWorkoutsSubtitle;

  @NonNull
  public final TextView topWorkoutsTitle;

  /**
   * Stores the arguments as given with no checks, since NonNull annotations are not enforced at
   * runtime. Many neighbouring parameters share a type (nine TextViews, two FrameLayouts, two
   * nested focus bindings), so a swapped argument would still compile; keep this order in step
   * with the call at the end of bind.
   */
  public FragmentLibraryBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton allWorkouts, @NonNull HorizontalWorkoutCardsScrollView categoriesCards,
      @NonNull TextView categoriesSubtitle, @NonNull TextView categoriesTitle,
      @NonNull HorizontalCardsRecyclerView challengesCards, @NonNull TextView challengesSubtitle,
      @NonNull TextView challengesTitle, @NonNull ConstraintLayout container,
      @NonNull ViewFocusCardsBinding focusItems1, @NonNull ViewFocusCardsBinding focusItems2,
      @NonNull TextView focusSubtitle, @NonNull TextView focusTitle,
      @NonNull LibraryInstructorItemBinding instructorItem, @NonNull TextView instructorsTitle,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout spacerStickyFooter,
      @NonNull FrameLayout spacerStickyNotification,
      @NonNull HorizontalWorkoutCardsRecyclerView topWorkoutsCards,
      @NonNull TextView topWorkoutsSubtitle, @NonNull TextView topWorkoutsTitle) {
    this.rootView = rootView;
    this.allWorkouts = allWorkouts;
    this.categoriesCards = categoriesCards;
    this.categoriesSubtitle = categoriesSubtitle;
    this.categoriesTitle = categoriesTitle;
    this.challengesCards = challengesCards;
    this.challengesSubtitle = challengesSubtitle;
    this.challengesTitle = challengesTitle;
    this.container = container;
    this.focusItems1 = focusItems1;
    this.focusItems2 = focusItems2;
    this.focusSubtitle = focusSubtitle;
    this.focusTitle = focusTitle;
    this.instructorItem = instructorItem;
    this.instructorsTitle = instructorsTitle;
    this.scrollView = scrollView;
    this.spacerStickyFooter = spacerStickyFooter;
    this.spacerStickyNotification = spacerStickyNotification;
    this.topWorkoutsCards = topWorkoutsCards;
    this.topWorkoutsSubtitle = topWorkoutsSubtitle;
    this.topWorkoutsTitle = topWorkoutsTitle;
  }

  /**
   * Returns the stored root typed as NestedScrollView, narrower than the View that ViewBinding
   * declares, so callers get scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attach set to false lets LayoutInflater build layout parameters
    // for the root without adding it. With attach true, inflate would return the parent instead of
    // the layout root, which is why the add is done by hand below.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after an early exit from the block the error
    // path can name the view that was missing.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the error
    // path; reaching the return inside means every required view was found.
    missingId: {
      id = R.id.all_workouts;
      // Each lookup searches below rootView and yields null when no view carries the id. The
      // result is assigned to the declared class, so a view of another class under the same id
      // fails with a ClassCastException instead of the missing-view message.
      MaterialButton allWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (allWorkouts == null) {
        break missingId;
      }

      id = R.id.categories_cards;
      HorizontalWorkoutCardsScrollView categoriesCards = ViewBindings.findChildViewById(rootView, id);
      if (categoriesCards == null) {
        break missingId;
      }

      id = R.id.categories_subtitle;
      TextView categoriesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesSubtitle == null) {
        break missingId;
      }

      id = R.id.categories_title;
      TextView categoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitle == null) {
        break missingId;
      }

      id = R.id.challenges_cards;
      HorizontalCardsRecyclerView challengesCards = ViewBindings.findChildViewById(rootView, id);
      if (challengesCards == null) {
        break missingId;
      }

      id = R.id.challenges_subtitle;
      TextView challengesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (challengesSubtitle == null) {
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

      id = R.id.focus_items_1;
      // Included layouts are found as plain View and handed straight to the nested binding's bind,
      // so the nested binding exists before the next id is checked.
      View focusItems1 = ViewBindings.findChildViewById(rootView, id);
      if (focusItems1 == null) {
        break missingId;
      }
      ViewFocusCardsBinding binding_focusItems1 = ViewFocusCardsBinding.bind(focusItems1);

      id = R.id.focus_items_2;
      View focusItems2 = ViewBindings.findChildViewById(rootView, id);
      if (focusItems2 == null) {
        break missingId;
      }
      ViewFocusCardsBinding binding_focusItems2 = ViewFocusCardsBinding.bind(focusItems2);

      id = R.id.focus_subtitle;
      TextView focusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (focusSubtitle == null) {
        break missingId;
      }

      id = R.id.focus_title;
      TextView focusTitle = ViewBindings.findChildViewById(rootView, id);
      if (focusTitle == null) {
        break missingId;
      }

      id = R.id.instructor_item;
      View instructorItem = ViewBindings.findChildViewById(rootView, id);
      if (instructorItem == null) {
        break missingId;
      }
      LibraryInstructorItemBinding binding_instructorItem = LibraryInstructorItemBinding.bind(instructorItem);

      id = R.id.instructors_title;
      TextView instructorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsTitle == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is obtained by a cast rather than a child
      // lookup. If the given view is not a NestedScrollView, this cast throws a
      // ClassCastException, but only once all earlier ids were found.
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

      id = R.id.top_workouts_cards;
      HorizontalWorkoutCardsRecyclerView topWorkoutsCards = ViewBindings.findChildViewById(rootView, id);
      if (topWorkoutsCards == null) {
        break missingId;
      }

      id = R.id.top_workouts_subtitle;
      TextView topWorkoutsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (topWorkoutsSubtitle == null) {
        break missingId;
      }

      id = R.id.top_workouts_title;
      TextView topWorkoutsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topWorkoutsTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor
      // exactly.
      return new FragmentLibraryBinding((NestedScrollView) rootView, allWorkouts, categoriesCards,
          categoriesSubtitle, categoriesTitle, challengesCards, challengesSubtitle, challengesTitle,
          container, binding_focusItems1, binding_focusItems2, focusSubtitle, focusTitle,
          binding_instructorItem, instructorsTitle, scrollView, spacerStickyFooter,
          spacerStickyNotification, topWorkoutsCards, topWorkoutsSubtitle, topWorkoutsTitle);
    }
    // Example: if all_workouts and categories_cards are found but categories_subtitle is not, id
    // still holds R.id.categories_subtitle. getResourceName turns that into a package:type/entry
    // name ending in id/categories_subtitle, which is appended to the message. Only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
