/*
 * Holds typed references to the views of the instructors screen layout, so callers can reach them
 * without repeated lookups. A binding is made in one of two ways: inflate builds
 * R.layout.fragment_instructors and hands the new tree to bind, or bind is called directly on a
 * tree that already exists. bind looks up each required view by ID under the root. It stops at the
 * first view not found and throws with that ID's resource name; otherwise it passes every
 * reference to the constructor. The root must be a NestedScrollView, and it is stored twice, as
 * rootView and as scrollView.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class FragmentInstructorsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView availableInstructors;

  @NonNull
  public final Group availableInstructorsGroup;

  @NonNull
  public final Group bottomSheetGroup;

  /**
   * Wraps the included drag-handle layout found at R.id.bottom_sheet_handle in its own binding, so
   * its inner views are reached through this object rather than through separate lookups.
   */
  @NonNull
  public final LayoutBottomSheetDragHandleBinding bottomSheetHandle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView earnedInstructors;

  @NonNull
  public final TextView instructorsAvailableTitle;

  @NonNull
  public final TextView instructorsEarnedTitle;

  @NonNull
  public final TextView instructorsSubtitle;

  @NonNull
  public final TextView instructorsTitle;

  @NonNull
  public final TextView instructorsTitleBottomSheet;

  @NonNull
  public final Group mainFragmentGroup;

  @NonNull
  public final MaterialButton moreInstructors;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for an ID.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Barrier titleBarrier;

  /**
   * Top of the inflated tree, returned by getRoot with its NestedScrollView type.
   */
  public final NestedScrollView rootView;

  public FragmentInstructorsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView availableInstructors, @NonNull Group availableInstructorsGroup,
      @NonNull Group bottomSheetGroup, @NonNull LayoutBottomSheetDragHandleBinding bottomSheetHandle,
      @NonNull ConstraintLayout container, @NonNull RecyclerView earnedInstructors,
      @NonNull TextView instructorsAvailableTitle, @NonNull TextView instructorsEarnedTitle,
      @NonNull TextView instructorsSubtitle, @NonNull TextView instructorsTitle,
      @NonNull TextView instructorsTitleBottomSheet, @NonNull Group mainFragmentGroup,
      @NonNull MaterialButton moreInstructors, @NonNull NestedScrollView scrollView,
      @NonNull Barrier titleBarrier) {
    // Each reference is stored as given with no checks, so bind is the path that ensures none of
    // them is null.
    this.rootView = rootView;
    this.availableInstructors = availableInstructors;
    this.availableInstructorsGroup = availableInstructorsGroup;
    this.bottomSheetGroup = bottomSheetGroup;
    this.bottomSheetHandle = bottomSheetHandle;
    this.container = container;
    this.earnedInstructors = earnedInstructors;
    this.instructorsAvailableTitle = instructorsAvailableTitle;
    this.instructorsEarnedTitle = instructorsEarnedTitle;
    this.instructorsSubtitle = instructorsSubtitle;
    this.instructorsTitle = instructorsTitle;
    this.instructorsTitleBottomSheet = instructorsTitleBottomSheet;
    this.mainFragmentGroup = mainFragmentGroup;
    this.moreInstructors = moreInstructors;
    this.scrollView = scrollView;
    this.titleBarrier = titleBarrier;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentInstructorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. A non-null parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_instructors, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out of it with id still holding the ID just searched,
    // and the code after the block turns that into the error message. Lookups run in this order,
    // so when two views are missing, the one earlier in the list is reported.
    missingId: {
      id = R.id.available_instructors;
      RecyclerView availableInstructors = ViewBindings.findChildViewById(rootView, id);
      if (availableInstructors == null) {
        break missingId;
      }

      id = R.id.available_instructors_group;
      Group availableInstructorsGroup = ViewBindings.findChildViewById(rootView, id);
      if (availableInstructorsGroup == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_group;
      Group bottomSheetGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGroup == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_handle;
      // Fetched as a plain View because it is the top of an included layout; the next line binds
      // that layout.
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }
      LayoutBottomSheetDragHandleBinding binding_bottomSheetHandle = LayoutBottomSheetDragHandleBinding.bind(bottomSheetHandle);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.earned_instructors;
      RecyclerView earnedInstructors = ViewBindings.findChildViewById(rootView, id);
      if (earnedInstructors == null) {
        break missingId;
      }

      id = R.id.instructors_available_title;
      TextView instructorsAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsAvailableTitle == null) {
        break missingId;
      }

      id = R.id.instructors_earned_title;
      TextView instructorsEarnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsEarnedTitle == null) {
        break missingId;
      }

      id = R.id.instructors_subtitle;
      TextView instructorsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsSubtitle == null) {
        break missingId;
      }

      id = R.id.instructors_title;
      TextView instructorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructorsTitle == null) {
        break missingId;
      }

      id = R.id.instructors_title_bottom_sheet;
      TextView instructorsTitleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (instructorsTitleBottomSheet == null) {
        break missingId;
      }

      id = R.id.main_fragment_group;
      Group mainFragmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentGroup == null) {
        break missingId;
      }

      id = R.id.more_instructors;
      MaterialButton moreInstructors = ViewBindings.findChildViewById(rootView, id);
      if (moreInstructors == null) {
        break missingId;
      }

      // The root itself serves as scrollView. The cast throws ClassCastException if the layout's
      // top view is not a NestedScrollView, and it runs before the title_barrier lookup.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      return new FragmentInstructorsBinding((NestedScrollView) rootView, availableInstructors,
          availableInstructorsGroup, bottomSheetGroup, binding_bottomSheetHandle, container,
          earnedInstructors, instructorsAvailableTitle, instructorsEarnedTitle, instructorsSubtitle,
          instructorsTitle, instructorsTitleBottomSheet, mainFragmentGroup, moreInstructors,
          scrollView, titleBarrier);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. getResourceName
    // gives its full name, in the package:id/entry form, for example ending in id/title_barrier
    // when the barrier is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
