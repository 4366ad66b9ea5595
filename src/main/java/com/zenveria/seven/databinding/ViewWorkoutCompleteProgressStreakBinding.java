/*
 * Wraps an inflated streak layout made of six repeated day slots and a title, and keeps a typed
 * reference to every view in it. Each slot has four parts: a ConstraintLayout container, a day
 * TextView, a static flame ImageView and a LottieAnimationView flame. The two inflate methods
 * create the layout and pass its root to bind. bind can also wrap a view the caller already holds.
 * bind checks all twenty-five children slot by slot and builds the binding only when every one
 * exists; otherwise it reports the first one that is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutCompleteProgressStreakBinding implements ViewBinding {
  /**
   * The bound root, kept as a ConstraintLayout and returned by getRoot; it is the same object
   * given to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First slot container; streak1Day, streak1Flame and streak1FlameAmimated are its parts and are
   * bound under ids with the streak_1_ prefix.
   */
  @NonNull
  public final ConstraintLayout streak1;

  @NonNull
  public final TextView streak1Day;

  @NonNull
  public final ImageView streak1Flame;

  /**
   * Each slot holds both a static ImageView flame and a Lottie flame, so the code that fills a
   * slot picks which of the two to show; bind only requires that both exist.
   */
  @NonNull
  public final LottieAnimationView streak1FlameAmimated;

  /**
   * Slots two to six repeat the first slot's four-part pattern, each under its own streak_N ids.
   */
  @NonNull
  public final ConstraintLayout streak2;

  @NonNull
  public final TextView streak2Day;

  @NonNull
  public final ImageView streak2Flame;

  @NonNull
  public final LottieAnimationView streak2FlameAmimated;

  @NonNull
  public final ConstraintLayout streak3;

  @NonNull
  public final TextView streak3Day;

  @NonNull
  public final ImageView streak3Flame;

  @NonNull
  public final LottieAnimationView streak3FlameAmimated;

  @NonNull
  public final ConstraintLayout streak4;

  @NonNull
  public final TextView streak4Day;

  @NonNull
  public final ImageView streak4Flame;

  @NonNull
  public final LottieAnimationView streak4FlameAmimated;

  @NonNull
  public final ConstraintLayout streak5;

  @NonNull
  public final TextView streak5Day;

  @NonNull
  public final ImageView streak5Flame;

  @NonNull
  public final LottieAnimationView streak5FlameAmimated;

  @NonNull
  public final ConstraintLayout streak6;

  @NonNull
  public final TextView streak6Day;

  @NonNull
  public final ImageView streak6Flame;

  @NonNull
  public final LottieAnimationView streak6FlameAmimated;

  /**
   * The single title above the six slots, looked up after all slots.
   */
  @NonNull
  public final TextView streakTitle;

  /**
   * The twenty-six arguments are positional, and many share a type. Swapping two TextViews or two
   * Lottie views still compiles but binds the wrong slot, so arguments must follow the field order
   * exactly.
   */
  public ViewWorkoutCompleteProgressStreakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout streak1, @NonNull TextView streak1Day,
      @NonNull ImageView streak1Flame, @NonNull LottieAnimationView streak1FlameAmimated,
      @NonNull ConstraintLayout streak2, @NonNull TextView streak2Day,
      @NonNull ImageView streak2Flame, @NonNull LottieAnimationView streak2FlameAmimated,
      @NonNull ConstraintLayout streak3, @NonNull TextView streak3Day,
      @NonNull ImageView streak3Flame, @NonNull LottieAnimationView streak3FlameAmimated,
      @NonNull ConstraintLayout streak4, @NonNull TextView streak4Day,
      @NonNull ImageView streak4Flame, @NonNull LottieAnimationView streak4FlameAmimated,
      @NonNull ConstraintLayout streak5, @NonNull TextView streak5Day,
      @NonNull ImageView streak5Flame, @NonNull LottieAnimationView streak5FlameAmimated,
      @NonNull ConstraintLayout streak6, @NonNull TextView streak6Day,
      @NonNull ImageView streak6Flame, @NonNull LottieAnimationView streak6FlameAmimated,
      @NonNull TextView streakTitle) {
    this.rootView = rootView;
    this.streak1 = streak1;
    this.streak1Day = streak1Day;
    this.streak1Flame = streak1Flame;
    this.streak1FlameAmimated = streak1FlameAmimated;
    this.streak2 = streak2;
    this.streak2Day = streak2Day;
    this.streak2Flame = streak2Flame;
    this.streak2FlameAmimated = streak2FlameAmimated;
    this.streak3 = streak3;
    this.streak3Day = streak3Day;
    this.streak3Flame = streak3Flame;
    this.streak3FlameAmimated = streak3FlameAmimated;
    this.streak4 = streak4;
    this.streak4Day = streak4Day;
    this.streak4Flame = streak4Flame;
    this.streak4FlameAmimated = streak4FlameAmimated;
    this.streak5 = streak5;
    this.streak5Day = streak5Day;
    this.streak5Flame = streak5Flame;
    this.streak5FlameAmimated = streak5FlameAmimated;
    this.streak6 = streak6;
    this.streak6Day = streak6Day;
    this.streak6Flame = streak6Flame;
    this.streak6FlameAmimated = streak6FlameAmimated;
    this.streakTitle = streakTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutCompleteProgressStreakBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build suitable LayoutParams. Adding happens in the next
    // step, which calls addView on parent and so needs parent non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_workout_complete_progress_streak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a lookup failure leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressStreakBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Every step stores the id before searching, so after a break id names the missing view. Slots
    // are checked from 1 to 6 and, inside a slot, in the order container, day, flame, animated
    // flame. For example, if streak_3_flame and streak_5_day are both absent, only streak_3_flame
    // is reported.
    missingId: {
      // The container is checked before its parts; the parts are still searched from rootView, not
      // from inside the container.
      id = R.id.streak_1;
      ConstraintLayout streak1 = ViewBindings.findChildViewById(rootView, id);
      if (streak1 == null) {
        break missingId;
      }

      id = R.id.streak_1_day;
      TextView streak1Day = ViewBindings.findChildViewById(rootView, id);
      if (streak1Day == null) {
        break missingId;
      }

      id = R.id.streak_1_flame;
      ImageView streak1Flame = ViewBindings.findChildViewById(rootView, id);
      if (streak1Flame == null) {
        break missingId;
      }

      // The animated flame closes the first slot; its id keeps the same spelling as the field it
      // fills.
      id = R.id.streak_1_flame_amimated;
      LottieAnimationView streak1FlameAmimated = ViewBindings.findChildViewById(rootView, id);
      if (streak1FlameAmimated == null) {
        break missingId;
      }

      // From here each slot repeats the same four lookups with its own ids.
      id = R.id.streak_2;
      ConstraintLayout streak2 = ViewBindings.findChildViewById(rootView, id);
      if (streak2 == null) {
        break missingId;
      }

      id = R.id.streak_2_day;
      TextView streak2Day = ViewBindings.findChildViewById(rootView, id);
      if (streak2Day == null) {
        break missingId;
      }

      id = R.id.streak_2_flame;
      ImageView streak2Flame = ViewBindings.findChildViewById(rootView, id);
      if (streak2Flame == null) {
        break missingId;
      }

      id = R.id.streak_2_flame_amimated;
      LottieAnimationView streak2FlameAmimated = ViewBindings.findChildViewById(rootView, id);
      if (streak2FlameAmimated == null) {
        break missingId;
      }

      // Third slot; a gap here stops the search, so views in later slots are not looked up at all.
      id = R.id.streak_3;
      ConstraintLayout streak3 = ViewBindings.findChildViewById(rootView, id);
      if (streak3 == null) {
        break missingId;
      }

      id = R.id.streak_3_day;
      TextView streak3Day = ViewBindings.findChildViewById(rootView, id);
      if (streak3Day == null) {
        break missingId;
      }

      id = R.id.streak_3_flame;
      ImageView streak3Flame = ViewBindings.findChildViewById(rootView, id);
      if (streak3Flame == null) {
        break missingId;
      }

      id = R.id.streak_3_flame_amimated;
      LottieAnimationView streak3FlameAmimated = ViewBindings.findChildViewById(rootView, id);
      if (streak3FlameAmimated == null) {
        break missingId;
      }

      // Fourth slot.
      id = R.id.streak_4;
      ConstraintLayout streak4 = ViewBindings.findChildViewById(rootView, id);
      if (streak4 == null) {
        break missingId;
      }

      id = R.id.streak_4_day;
      TextView streak4Day = ViewBindings.findChildViewById(rootView, id);
      if (streak4Day == null) {
        break missingId;
      }

      id = R.id.streak_4_flame;
      ImageView streak4Flame = ViewBindings.findChildViewById(rootView, id);
      if (streak4Flame == null) {
        break missingId;
      }

      id = R.id.streak_4_flame_amimated;
      LottieAnimationView streak4FlameAmimated = ViewBindings.findChildViewById(rootView, id);
      if (streak4FlameAmimated == null) {
        break missingId;
      }

      // Fifth slot.
      id = R.id.streak_5;
      ConstraintLayout streak5 = ViewBindings.findChildViewById(rootView, id);
      if (streak5 == null) {
        break missingId;
      }

      id = R.id.streak_5_day;
      TextView streak5Day = ViewBindings.findChildViewById(rootView, id);
      if (streak5Day == null) {
        break missingId;
      }

      id = R.id.streak_5_flame;
      ImageView streak5Flame = ViewBindings.findChildViewById(rootView, id);
      if (streak5Flame == null) {
        break missingId;
      }

      id = R.id.streak_5_flame_amimated;
      LottieAnimationView streak5FlameAmimated = ViewBindings.findChildViewById(rootView, id);
      if (streak5FlameAmimated == null) {
        break missingId;
      }

      // Sixth and last slot.
      id = R.id.streak_6;
      ConstraintLayout streak6 = ViewBindings.findChildViewById(rootView, id);
      if (streak6 == null) {
        break missingId;
      }

      id = R.id.streak_6_day;
      TextView streak6Day = ViewBindings.findChildViewById(rootView, id);
      if (streak6Day == null) {
        break missingId;
      }

      id = R.id.streak_6_flame;
      ImageView streak6Flame = ViewBindings.findChildViewById(rootView, id);
      if (streak6Flame == null) {
        break missingId;
      }

      id = R.id.streak_6_flame_amimated;
      LottieAnimationView streak6FlameAmimated = ViewBindings.findChildViewById(rootView, id);
      if (streak6FlameAmimated == null) {
        break missingId;
      }

      // The title is checked last, so a missing title is reported only when every slot is
      // complete.
      id = R.id.streak_title;
      TextView streakTitle = ViewBindings.findChildViewById(rootView, id);
      if (streakTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a root of another
      // type throws ClassCastException here rather than a missing-view error.
      return new ViewWorkoutCompleteProgressStreakBinding((ConstraintLayout) rootView, streak1,
          streak1Day, streak1Flame, streak1FlameAmimated, streak2, streak2Day, streak2Flame,
          streak2FlameAmimated, streak3, streak3Day, streak3Flame, streak3FlameAmimated, streak4,
          streak4Day, streak4Flame, streak4FlameAmimated, streak5, streak5Day, streak5Flame,
          streak5FlameAmimated, streak6, streak6Day, streak6Flame, streak6FlameAmimated,
          streakTitle);
    }
    // Resolves the failing id to its resource name, which ends in the id entry, for example
    // id/streak_3_flame, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
