/*
 * Holds typed references to the views of one achievements carousel page: four achievement images,
 * the layout that wraps them, a middle guideline and an OrphanlessTextView. inflate builds the
 * tree from R.layout.view_carousel_achievements_item and delegates to bind. bind looks up each of
 * the seven IDs in a fixed order and constructs the holder only when all are found. Callers then
 * read the public final fields, and nothing is looked up again after construction.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;

import unnamed.ViewBindingErrors;

public final class ViewCarouselAchievementsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievement1;

  @NonNull
  public final ImageView achievement2;

  @NonNull
  public final ImageView achievement3;

  @NonNull
  public final ImageView achievement4;

  @NonNull
  public final ConstraintLayout achievementsWrapper;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final OrphanlessTextView text;

  public ViewCarouselAchievementsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievement1, @NonNull ImageView achievement2,
      @NonNull ImageView achievement3, @NonNull ImageView achievement4,
      @NonNull ConstraintLayout achievementsWrapper, @NonNull Guideline guidelineMiddle,
      @NonNull OrphanlessTextView text) {
    this.rootView = rootView;
    this.achievement1 = achievement1;
    this.achievement2 = achievement2;
    this.achievement3 = achievement3;
    this.achievement4 = achievement4;
    this.achievementsWrapper = achievementsWrapper;
    this.guidelineMiddle = guidelineMiddle;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselAchievementsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselAchievementsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching, so parent is used only for layout
    // parameters. The manual addView below then needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_carousel_achievements_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselAchievementsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, so the first absent ID decides the error message. For
      // example, with achievement_1 and achievement_2 found but achievement_3 missing, id ends as
      // R.id.achievement_3 and the message names that resource.
      id = R.id.achievement_1;
      ImageView achievement1 = ViewBindings.findChildViewById(rootView, id);
      if (achievement1 == null) {
        break missingId;
      }

      id = R.id.achievement_2;
      ImageView achievement2 = ViewBindings.findChildViewById(rootView, id);
      if (achievement2 == null) {
        break missingId;
      }

      id = R.id.achievement_3;
      ImageView achievement3 = ViewBindings.findChildViewById(rootView, id);
      if (achievement3 == null) {
        break missingId;
      }

      id = R.id.achievement_4;
      ImageView achievement4 = ViewBindings.findChildViewById(rootView, id);
      if (achievement4 == null) {
        break missingId;
      }

      id = R.id.achievements_wrapper;
      // Each lookup is generic, so a view under this ID that is not a ConstraintLayout fails with
      // ClassCastException at this assignment rather than taking the missing-ID path.
      ConstraintLayout achievementsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (achievementsWrapper == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.text;
      OrphanlessTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewCarouselAchievementsItemBinding((ConstraintLayout) rootView, achievement1,
          achievement2, achievement3, achievement4, achievementsWrapper, guidelineMiddle, text);
    }
    // Only reached after a break, so id holds the missing view's ID, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
