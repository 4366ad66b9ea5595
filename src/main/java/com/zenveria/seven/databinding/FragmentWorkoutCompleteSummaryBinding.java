/*
 * Binds the views of the fragment_workout_complete_summary layout to typed final fields, built
 * either by inflate, which ends in bind, or by calling bind on an existing root. bind fetches
 * twenty-five required child views one by one in a fixed order and leaves a labelled block at the
 * first missing one, then reports its resource name. The root is a NestedScrollView that fills
 * both rootView and scrollView. The constructor runs only after every lookup has succeeded, so
 * each field of a built instance refers to a view taken from the layout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

import unnamed.ViewBindingErrors;

public final class FragmentWorkoutCompleteSummaryBinding implements ViewBinding {
  /**
   * Same object as scrollView; bind passes the cast root in both positions.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed as a FrameLayout, so the view with id a_beautiful_line must be a FrameLayout or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final FrameLayout aBeautifulLine;

  @NonNull
  public final MaterialButton addNoteButton;

  @NonNull
  public final TextInputEditText addNoteEditText;

  @NonNull
  public final ImageView arenaBadgeBackground;

  @NonNull
  public final TextView arenaBadgeDay;

  @NonNull
  public final ImageView challengeIcon;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final LottieAnimationView confetti;

  @NonNull
  public final ImageView customWorkoutIcon;

  @NonNull
  public final CustomWorkoutPhotoView customWorkoutPhoto;

  /**
   * Declared as a plain View, so the divider's lookup accepts a view of any class with that id.
   */
  @NonNull
  public final View lineDivider1;

  @NonNull
  public final View lineDivider2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout summaryBox;

  @NonNull
  public final LinearLayout summaryItem1;

  @NonNull
  public final TextView summaryItem1Title;

  @NonNull
  public final TextView summaryItem1Value;

  @NonNull
  public final LinearLayout summaryItem2;

  @NonNull
  public final TextView summaryItem2Title;

  @NonNull
  public final TextView summaryItem2Value;

  @NonNull
  public final LinearLayout summaryItem3;

  @NonNull
  public final TextView summaryItem3Title;

  @NonNull
  public final TextView summaryItem3Value;

  @NonNull
  public final TextView summarySubtitle;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final ImageView workoutIcon;

  /**
   * Parameter order follows field declaration order here, with scrollView placed between
   * lineDivider2 and summaryBox; the call in bind must keep exactly this order.
   */
  public FragmentWorkoutCompleteSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout aBeautifulLine, @NonNull MaterialButton addNoteButton,
      @NonNull TextInputEditText addNoteEditText, @NonNull ImageView arenaBadgeBackground,
      @NonNull TextView arenaBadgeDay, @NonNull ImageView challengeIcon, @NonNull ImageView circle,
      @NonNull LottieAnimationView confetti, @NonNull ImageView customWorkoutIcon,
      @NonNull CustomWorkoutPhotoView customWorkoutPhoto, @NonNull View lineDivider1,
      @NonNull View lineDivider2, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout summaryBox, @NonNull LinearLayout summaryItem1,
      @NonNull TextView summaryItem1Title, @NonNull TextView summaryItem1Value,
      @NonNull LinearLayout summaryItem2, @NonNull TextView summaryItem2Title,
      @NonNull TextView summaryItem2Value, @NonNull LinearLayout summaryItem3,
      @NonNull TextView summaryItem3Title, @NonNull TextView summaryItem3Value,
      @NonNull TextView summarySubtitle, @NonNull TextView summaryTitle,
      @NonNull ImageView workoutIcon) {
    // Assigns references only; the constructor performs no null or type checks of its own.
    this.rootView = rootView;
    this.aBeautifulLine = aBeautifulLine;
    this.addNoteButton = addNoteButton;
    this.addNoteEditText = addNoteEditText;
    this.arenaBadgeBackground = arenaBadgeBackground;
    this.arenaBadgeDay = arenaBadgeDay;
    this.challengeIcon = challengeIcon;
    this.circle = circle;
    this.confetti = confetti;
    this.customWorkoutIcon = customWorkoutIcon;
    this.customWorkoutPhoto = customWorkoutPhoto;
    this.lineDivider1 = lineDivider1;
    this.lineDivider2 = lineDivider2;
    this.scrollView = scrollView;
    this.summaryBox = summaryBox;
    this.summaryItem1 = summaryItem1;
    this.summaryItem1Title = summaryItem1Title;
    this.summaryItem1Value = summaryItem1Value;
    this.summaryItem2 = summaryItem2;
    this.summaryItem2Title = summaryItem2Title;
    this.summaryItem2Value = summaryItem2Value;
    this.summaryItem3 = summaryItem3;
    this.summaryItem3Title = summaryItem3Title;
    this.summaryItem3Value = summaryItem3Value;
    this.summarySubtitle = summarySubtitle;
    this.summaryTitle = summaryTitle;
    this.workoutIcon = workoutIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The root returned here is the scroll view, which is also the view given to bind.
    return rootView;
  }

  public static FragmentWorkoutCompleteSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root receives no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  public static FragmentWorkoutCompleteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for LayoutParams; attach is forced to false and handled below so
    // that the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_workout_complete_summary, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each local's declared type decides the cast of its lookup result, so a view with the right id
   * but an incompatible class throws ClassCastException instead of producing the missing-view
   * message.
   */
  public static FragmentWorkoutCompleteSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Every step sets id first, so after a break id names the view that was not found; for
      // instance, if the first three views exist but arena_badge_background does not, id is
      // R.id.arena_badge_background when the block is left.
      id = R.id.a_beautiful_line;
      // findChildViewById looks only among the views under rootView and yields null for an id it
      // cannot find.
      FrameLayout aBeautifulLine = ViewBindings.findChildViewById(rootView, id);
      if (aBeautifulLine == null) {
        break missingId;
      }

      id = R.id.add_note_button;
      MaterialButton addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.add_note_edit_text;
      TextInputEditText addNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (addNoteEditText == null) {
        break missingId;
      }

      id = R.id.arena_badge_background;
      ImageView arenaBadgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (arenaBadgeBackground == null) {
        break missingId;
      }

      id = R.id.arena_badge_day;
      TextView arenaBadgeDay = ViewBindings.findChildViewById(rootView, id);
      if (arenaBadgeDay == null) {
        break missingId;
      }

      id = R.id.challenge_icon;
      ImageView challengeIcon = ViewBindings.findChildViewById(rootView, id);
      if (challengeIcon == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.confetti;
      LottieAnimationView confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      id = R.id.custom_workout_icon;
      ImageView customWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutIcon == null) {
        break missingId;
      }

      id = R.id.custom_workout_photo;
      CustomWorkoutPhotoView customWorkoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutPhoto == null) {
        break missingId;
      }

      id = R.id.line_divider_1;
      View lineDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider1 == null) {
        break missingId;
      }

      id = R.id.line_divider_2;
      View lineDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider2 == null) {
        break missingId;
      }

      // The root is cast only after the first twelve lookups, so a missing early view is reported
      // by name even when the root is not a NestedScrollView, while a wrong root class is caught
      // here once those twelve succeed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.summary_box;
      ConstraintLayout summaryBox = ViewBindings.findChildViewById(rootView, id);
      if (summaryBox == null) {
        break missingId;
      }

      id = R.id.summary_item_1;
      LinearLayout summaryItem1 = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem1 == null) {
        break missingId;
      }

      id = R.id.summary_item_1_title;
      TextView summaryItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem1Title == null) {
        break missingId;
      }

      id = R.id.summary_item_1_value;
      TextView summaryItem1Value = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem1Value == null) {
        break missingId;
      }

      id = R.id.summary_item_2;
      LinearLayout summaryItem2 = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem2 == null) {
        break missingId;
      }

      id = R.id.summary_item_2_title;
      TextView summaryItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem2Title == null) {
        break missingId;
      }

      id = R.id.summary_item_2_value;
      TextView summaryItem2Value = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem2Value == null) {
        break missingId;
      }

      id = R.id.summary_item_3;
      LinearLayout summaryItem3 = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem3 == null) {
        break missingId;
      }

      id = R.id.summary_item_3_title;
      TextView summaryItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem3Title == null) {
        break missingId;
      }

      id = R.id.summary_item_3_value;
      TextView summaryItem3Value = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem3Value == null) {
        break missingId;
      }

      id = R.id.summary_subtitle;
      TextView summarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (summarySubtitle == null) {
        break missingId;
      }

      id = R.id.summary_title;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.workout_icon;
      ImageView workoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (workoutIcon == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the binding's root and its scrollView
      // field are the same object.
      return new FragmentWorkoutCompleteSummaryBinding((NestedScrollView) rootView, aBeautifulLine,
          addNoteButton, addNoteEditText, arenaBadgeBackground, arenaBadgeDay, challengeIcon, circle,
          confetti, customWorkoutIcon, customWorkoutPhoto, lineDivider1, lineDivider2, scrollView,
          summaryBox, summaryItem1, summaryItem1Title, summaryItem1Value, summaryItem2,
          summaryItem2Title, summaryItem2Value, summaryItem3, summaryItem3Title, summaryItem3Value,
          summarySubtitle, summaryTitle, workoutIcon);
    }
    // Converts the id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if throwNullPointer returns without throwing, in which case bind yields null.
    return null;
  }
}
