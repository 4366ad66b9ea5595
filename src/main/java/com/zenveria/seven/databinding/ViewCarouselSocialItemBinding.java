/*
 * Binds a social carousel page: five avatar images each paired with a FrameLayout center guide,
 * the ConstraintLayout that wraps the avatars, a middle guideline, five MaterialCardView reactions
 * and an OrphanlessTextView. inflate builds the tree from R.layout.view_carousel_social_item and
 * hands it to bind. bind looks up all eighteen child IDs one by one and stops at the first missing
 * one. On success the holder exposes each view through a public final field, so callers can change
 * avatars, reactions or text without further lookups.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;

import unnamed.ViewBindingErrors;

public final class ViewCarouselSocialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final FrameLayout avatar1CenterGuide;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final FrameLayout avatar2CenterGuide;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final FrameLayout avatar3CenterGuide;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final FrameLayout avatar4CenterGuide;

  @NonNull
  public final ImageView avatar5;

  @NonNull
  public final FrameLayout avatar5CenterGuide;

  /**
   * guidelineMiddle and text are found through R.id.guideline_middle and R.id.text, the same
   * constants the achievements page binding uses. Each name therefore maps to one resource ID in
   * both layouts.
   */
  @NonNull
  public final ConstraintLayout avatarWrapper;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final MaterialCardView reaction1;

  @NonNull
  public final MaterialCardView reaction2;

  @NonNull
  public final MaterialCardView reaction3;

  @NonNull
  public final MaterialCardView reaction4;

  @NonNull
  public final MaterialCardView reaction5;

  @NonNull
  public final OrphanlessTextView text;

  public ViewCarouselSocialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar1, @NonNull FrameLayout avatar1CenterGuide,
      @NonNull ImageView avatar2, @NonNull FrameLayout avatar2CenterGuide,
      @NonNull ImageView avatar3, @NonNull FrameLayout avatar3CenterGuide,
      @NonNull ImageView avatar4, @NonNull FrameLayout avatar4CenterGuide,
      @NonNull ImageView avatar5, @NonNull FrameLayout avatar5CenterGuide,
      @NonNull ConstraintLayout avatarWrapper, @NonNull Guideline guidelineMiddle,
      @NonNull MaterialCardView reaction1, @NonNull MaterialCardView reaction2,
      @NonNull MaterialCardView reaction3, @NonNull MaterialCardView reaction4,
      @NonNull MaterialCardView reaction5, @NonNull OrphanlessTextView text) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar1CenterGuide = avatar1CenterGuide;
    this.avatar2 = avatar2;
    this.avatar2CenterGuide = avatar2CenterGuide;
    this.avatar3 = avatar3;
    this.avatar3CenterGuide = avatar3CenterGuide;
    this.avatar4 = avatar4;
    this.avatar4CenterGuide = avatar4CenterGuide;
    this.avatar5 = avatar5;
    this.avatar5CenterGuide = avatar5CenterGuide;
    this.avatarWrapper = avatarWrapper;
    this.guidelineMiddle = guidelineMiddle;
    this.reaction1 = reaction1;
    this.reaction2 = reaction2;
    this.reaction3 = reaction3;
    this.reaction4 = reaction4;
    this.reaction5 = reaction5;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the inflated root is returned rather than parent. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_carousel_social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselSocialItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The checks run avatar by avatar, each followed by its center guide, then the wrapper,
      // guideline, reactions and text; the first null in that order sets the reported ID. For
      // example, with all avatars present but avatar_3_center_guide missing, the error names
      // avatar_3_center_guide and no reaction is looked up.
      id = R.id.avatar_1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_1_center_guide;
      FrameLayout avatar1CenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatar1CenterGuide == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_2_center_guide;
      FrameLayout avatar2CenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatar2CenterGuide == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar_3_center_guide;
      FrameLayout avatar3CenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatar3CenterGuide == null) {
        break missingId;
      }

      id = R.id.avatar_4;
      ImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar_4_center_guide;
      FrameLayout avatar4CenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatar4CenterGuide == null) {
        break missingId;
      }

      id = R.id.avatar_5;
      ImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.avatar_5_center_guide;
      FrameLayout avatar5CenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (avatar5CenterGuide == null) {
        break missingId;
      }

      id = R.id.avatar_wrapper;
      ConstraintLayout avatarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrapper == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.reaction_1;
      // A view with ID reaction_1 that is not a MaterialCardView, such as a plain FrameLayout,
      // fails with ClassCastException at this assignment instead of taking the missing-ID path.
      MaterialCardView reaction1 = ViewBindings.findChildViewById(rootView, id);
      if (reaction1 == null) {
        break missingId;
      }

      id = R.id.reaction_2;
      MaterialCardView reaction2 = ViewBindings.findChildViewById(rootView, id);
      if (reaction2 == null) {
        break missingId;
      }

      id = R.id.reaction_3;
      MaterialCardView reaction3 = ViewBindings.findChildViewById(rootView, id);
      if (reaction3 == null) {
        break missingId;
      }

      id = R.id.reaction_4;
      MaterialCardView reaction4 = ViewBindings.findChildViewById(rootView, id);
      if (reaction4 == null) {
        break missingId;
      }

      id = R.id.reaction_5;
      MaterialCardView reaction5 = ViewBindings.findChildViewById(rootView, id);
      if (reaction5 == null) {
        break missingId;
      }

      // text is checked last, so its absence is reported only when all seventeen earlier views
      // exist.
      id = R.id.text;
      OrphanlessTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-ID error.
      return new ViewCarouselSocialItemBinding((ConstraintLayout) rootView, avatar1,
          avatar1CenterGuide, avatar2, avatar2CenterGuide, avatar3, avatar3CenterGuide, avatar4,
          avatar4CenterGuide, avatar5, avatar5CenterGuide, avatarWrapper, guidelineMiddle,
          reaction1, reaction2, reaction3, reaction4, reaction5, text);
    }
    // Reached only by a break, so id names the first absent view. Its resource name goes into the
    // message passed to ViewBindingErrors.throwNullPointer, and the return after that call runs
    // only if the call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
