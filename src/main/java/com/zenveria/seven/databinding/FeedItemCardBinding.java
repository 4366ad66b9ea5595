/*
 * Binds the feed_item_card layout, whose root is a MaterialCardView, to text views, barriers,
 * images, a reactions badge, a custom workout photo view, a sneak-peek comments view and a content
 * holder. inflate builds the view tree and passes its root to bind. bind checks twelve children by
 * id in a fixed order and stops at the first one missing. cardContent is never looked up: bind
 * reuses the root itself, so cardContent and rootView point to the same MaterialCardView. When
 * every lookup succeeds, the constructor stores the references; otherwise the name of the absent
 * id goes to ViewBindingErrors.throwNullPointer.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemSneakPeekCommentsView;
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsBadge;

import unnamed.ViewBindingErrors;

public final class FeedItemCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView arenaBadgeDay;

  /**
   * Barriers are ConstraintLayout helpers rather than drawn content, yet bind still requires both,
   * so removing either from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrierImageEnd;

  @NonNull
  public final Barrier barrierImageTop;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by a child lookup.
   */
  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final ConstraintLayout cardContentHolder;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageAchievements;

  @NonNull
  public final CustomWorkoutPhotoView imageCustom;

  @NonNull
  public final ReactionsBadge reactionsBadge;

  @NonNull
  public final FeedItemSneakPeekCommentsView sneakPeekCommentsView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow the field order; with fourteen views of overlapping types (several TextViews,
   * two Barriers, two AppCompatImageViews) a swapped argument still compiles, so positions must be
   * matched carefully.
   */
  public FeedItemCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView arenaBadgeDay,
      @NonNull Barrier barrierImageEnd, @NonNull Barrier barrierImageTop,
      @NonNull MaterialCardView cardContent, @NonNull ConstraintLayout cardContentHolder,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView imageAchievements,
      @NonNull CustomWorkoutPhotoView imageCustom, @NonNull ReactionsBadge reactionsBadge,
      @NonNull FeedItemSneakPeekCommentsView sneakPeekCommentsView, @NonNull TextView subtitle,
      @NonNull TextView subtitle2, @NonNull TextView title) {
    this.rootView = rootView;
    this.arenaBadgeDay = arenaBadgeDay;
    this.barrierImageEnd = barrierImageEnd;
    this.barrierImageTop = barrierImageTop;
    this.cardContent = cardContent;
    this.cardContentHolder = cardContentHolder;
    this.image = image;
    this.imageAchievements = imageAchievements;
    this.imageCustom = imageCustom;
    this.reactionsBadge = reactionsBadge;
    this.sneakPeekCommentsView = sneakPeekCommentsView;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the root is added to parent
    // below, which then must not be null.
    View root = inflater.inflate(R.layout.feed_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.arena_badge_day;
      TextView arenaBadgeDay = ViewBindings.findChildViewById(rootView, id);
      if (arenaBadgeDay == null) {
        break missingId;
      }

      id = R.id.barrier_image_end;
      Barrier barrierImageEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageEnd == null) {
        break missingId;
      }

      id = R.id.barrier_image_top;
      Barrier barrierImageTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageTop == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so the root card cannot be found by id; it
      // is cast directly, and this cast throws ClassCastException if the root is not a
      // MaterialCardView.
      MaterialCardView cardContent = (MaterialCardView) rootView;

      // id must be set before each lookup; after the cast above it still holds
      // R.id.barrier_image_top, which would be reported wrongly if this lookup failed without
      // reassigning it.
      id = R.id.card_content_holder;
      ConstraintLayout cardContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardContentHolder == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_achievements;
      AppCompatImageView imageAchievements = ViewBindings.findChildViewById(rootView, id);
      if (imageAchievements == null) {
        break missingId;
      }

      id = R.id.image_custom;
      CustomWorkoutPhotoView imageCustom = ViewBindings.findChildViewById(rootView, id);
      if (imageCustom == null) {
        break missingId;
      }

      id = R.id.reactions_badge;
      ReactionsBadge reactionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (reactionsBadge == null) {
        break missingId;
      }

      id = R.id.sneakPeekCommentsView;
      FeedItemSneakPeekCommentsView sneakPeekCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (sneakPeekCommentsView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once cast here and once as cardContent, so both
      // fields end up holding the same card.
      return new FeedItemCardBinding((MaterialCardView) rootView, arenaBadgeDay, barrierImageEnd,
          barrierImageTop, cardContent, cardContentHolder, image, imageAchievements, imageCustom,
          reactionsBadge, sneakPeekCommentsView, subtitle, subtitle2, title);
    }
    // id is the first of the twelve looked-up ids that came back null; for example, a layout
    // lacking subtitle2 stops here with R.id.subtitle2, and title is never searched.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
