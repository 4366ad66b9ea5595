/*
 * Binds view_workout_complete_progress_arena: a ConstraintLayout root with a day-progress text, an
 * icon, a progress bar, a title, an inner arena ConstraintLayout and a progress shine FrameLayout.
 * bind resolves the six ids in order and only then calls the constructor. An instance built by
 * bind therefore holds every view from one inflated tree. Otherwise bind reports the first missing
 * id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutCompleteProgressArenaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView arenaDayProgress;

  @NonNull
  public final ImageView arenaIcon;

  @NonNull
  public final ProgressBar arenaProgress;

  @NonNull
  public final TextView arenaTitle;

  /**
   * A separate ConstraintLayout found under arena_view. It comes from the root's descendants, so
   * it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout arenaView;

  @NonNull
  public final FrameLayout progressShine;

  public ViewWorkoutCompleteProgressArenaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arenaDayProgress, @NonNull ImageView arenaIcon,
      @NonNull ProgressBar arenaProgress, @NonNull TextView arenaTitle,
      @NonNull ConstraintLayout arenaView, @NonNull FrameLayout progressShine) {
    this.rootView = rootView;
    this.arenaDayProgress = arenaDayProgress;
    this.arenaIcon = arenaIcon;
    this.arenaProgress = arenaProgress;
    this.arenaTitle = arenaTitle;
    this.arenaView = arenaView;
    this.progressShine = progressShine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutCompleteProgressArenaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressArenaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent, which is the view bind
    // expects. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_workout_complete_progress_arena, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressArenaBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    missingId: {
      id = R.id.arena_day_progress;
      TextView arenaDayProgress = ViewBindings.findChildViewById(rootView, id);
      if (arenaDayProgress == null) {
        break missingId;
      }

      id = R.id.arena_icon;
      ImageView arenaIcon = ViewBindings.findChildViewById(rootView, id);
      if (arenaIcon == null) {
        break missingId;
      }

      id = R.id.arena_progress;
      // The assignment casts to ProgressBar. A view of another type under arena_progress throws
      // ClassCastException rather than reaching the break.
      ProgressBar arenaProgress = ViewBindings.findChildViewById(rootView, id);
      if (arenaProgress == null) {
        break missingId;
      }

      id = R.id.arena_title;
      TextView arenaTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaTitle == null) {
        break missingId;
      }

      id = R.id.arena_view;
      ConstraintLayout arenaView = ViewBindings.findChildViewById(rootView, id);
      if (arenaView == null) {
        break missingId;
      }

      // Checked last: for a layout lacking only progress_shine, the message names this id.
      id = R.id.progress_shine;
      FrameLayout progressShine = ViewBindings.findChildViewById(rootView, id);
      if (progressShine == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other type throws ClassCastException
      // after all six lookups succeed.
      return new ViewWorkoutCompleteProgressArenaBinding((ConstraintLayout) rootView,
          arenaDayProgress, arenaIcon, arenaProgress, arenaTitle, arenaView, progressShine);
    }
    // For a missing arena_icon, this yields a name like package:id/arena_icon, so the message
    // reads "Missing required view with ID: package:id/arena_icon".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
