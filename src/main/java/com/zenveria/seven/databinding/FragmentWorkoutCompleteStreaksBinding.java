/*
 * Wraps the views of the fragment_workout_complete_streaks layout in one object so callers reach
 * each one through a typed final field instead of repeated id lookups. Callers either inflate the
 * layout through inflate, which always ends in bind, or hand an already inflated root to bind
 * directly. bind looks up nineteen child views in a fixed order, stops at the first that is
 * missing, and reports that view's resource name. Only when every lookup succeeds does it call the
 * constructor, so a built instance never holds a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;

import unnamed.ViewBindingErrors;

public final class FragmentWorkoutCompleteStreaksBinding implements ViewBinding {
  /**
   * Holds the same NestedScrollView object as scrollView, because bind passes the cast root for
   * both constructor arguments.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout streak1;

  @NonNull
  public final TextView streak1Day;

  @NonNull
  public final ImageView streak1Flame;

  @NonNull
  public final ConstraintLayout streak2;

  @NonNull
  public final TextView streak2Day;

  @NonNull
  public final ImageView streak2Flame;

  @NonNull
  public final ConstraintLayout streak3;

  @NonNull
  public final TextView streak3Day;

  @NonNull
  public final ImageView streak3Flame;

  /**
   * Sits in the third streak group next to streak3Flame, and bind requires both the static
   * ImageView and this LottieAnimationView to be present.
   */
  @NonNull
  public final LottieAnimationView streak3FlameAnimated;

  @NonNull
  public final ConstraintLayout streak4;

  @NonNull
  public final TextView streak4Day;

  @NonNull
  public final ImageView streak4Flame;

  @NonNull
  public final ConstraintLayout streak5;

  @NonNull
  public final TextView streak5Day;

  @NonNull
  public final ImageView streak5Flame;

  @NonNull
  public final OrphanlessTextView streakDescriptionFirstLine;

  @NonNull
  public final OrphanlessTextView streakDescriptionSecondLine;

  @NonNull
  public final TextView streakTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Parameter order differs from field order: scrollView comes second here but is declared last,
   * so any new argument must be placed to match the call in bind.
   */
  public FragmentWorkoutCompleteStreaksBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout streak1, @NonNull TextView streak1Day,
      @NonNull ImageView streak1Flame, @NonNull ConstraintLayout streak2,
      @NonNull TextView streak2Day, @NonNull ImageView streak2Flame,
      @NonNull ConstraintLayout streak3, @NonNull TextView streak3Day,
      @NonNull ImageView streak3Flame, @NonNull LottieAnimationView streak3FlameAnimated,
      @NonNull ConstraintLayout streak4, @NonNull TextView streak4Day,
      @NonNull ImageView streak4Flame, @NonNull ConstraintLayout streak5,
      @NonNull TextView streak5Day, @NonNull ImageView streak5Flame,
      @NonNull OrphanlessTextView streakDescriptionFirstLine,
      @NonNull OrphanlessTextView streakDescriptionSecondLine, @NonNull TextView streakTitle) {
    // Only stores the references; the NonNull annotations are not checked at run time, so direct
    // callers must supply every view themselves.
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.streak1 = streak1;
    this.streak1Day = streak1Day;
    this.streak1Flame = streak1Flame;
    this.streak2 = streak2;
    this.streak2Day = streak2Day;
    this.streak2Flame = streak2Flame;
    this.streak3 = streak3;
    this.streak3Day = streak3Day;
    this.streak3Flame = streak3Flame;
    this.streak3FlameAnimated = streak3FlameAnimated;
    this.streak4 = streak4;
    this.streak4Day = streak4Day;
    this.streak4Flame = streak4Flame;
    this.streak5 = streak5;
    this.streak5Day = streak5Day;
    this.streak5Flame = streak5Flame;
    this.streakDescriptionFirstLine = streakDescriptionFirstLine;
    this.streakDescriptionSecondLine = streakDescriptionSecondLine;
    this.streakTitle = streakTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view that is the layout root, which is also the view passed to bind.
    return rootView;
  }

  public static FragmentWorkoutCompleteStreaksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentWorkoutCompleteStreaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams for it, but always with attach false;
    // attaching is then done by hand so the inflated root itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_workout_complete_streaks, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose root is a NestedScrollView containing all nineteen ids; each lookup
   * infers its type from the declared local, so a view of the wrong class fails with
   * ClassCastException rather than being reported as missing.
   */
  public static FragmentWorkoutCompleteStreaksBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another class fails here with
    // ClassCastException before any missing id can be reported.
    NestedScrollView scrollView = (NestedScrollView) rootView;

    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it naming the failing view; for
      // example, if streak_1 is found but streak_1_day is not, the break at the second check
      // leaves id equal to R.id.streak_1_day.
      id = R.id.streak_1;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the id.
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

      id = R.id.streak_3_flame_animated;
      LottieAnimationView streak3FlameAnimated = ViewBindings.findChildViewById(rootView, id);
      if (streak3FlameAnimated == null) {
        break missingId;
      }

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

      id = R.id.streak_description_first_line;
      OrphanlessTextView streakDescriptionFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (streakDescriptionFirstLine == null) {
        break missingId;
      }

      id = R.id.streak_description_second_line;
      OrphanlessTextView streakDescriptionSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (streakDescriptionSecondLine == null) {
        break missingId;
      }

      id = R.id.streak_title;
      TextView streakTitle = ViewBindings.findChildViewById(rootView, id);
      if (streakTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the same scroll view is passed as both
      // rootView and scrollView.
      return new FragmentWorkoutCompleteStreaksBinding(scrollView, scrollView, streak1,
          streak1Day, streak1Flame, streak2, streak2Day, streak2Flame, streak3, streak3Day,
          streak3Flame, streak3FlameAnimated, streak4, streak4Day, streak4Flame, streak5, streak5Day,
          streak5Flame, streakDescriptionFirstLine, streakDescriptionSecondLine, streakTitle);
    }
    // Turns the numeric id left by the break into its full resource name, such as a
    // package:id/streak_1_day form, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if throwNullPointer returns normally; callers then receive null instead of a
    // binding.
    return null;
  }
}
