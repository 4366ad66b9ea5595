/*
 * Collects the arena card layout's ConstraintLayout root and thirteen required children, including
 * a constraint Barrier and Group, into one object. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves each child by resource ID in a fixed order, stops at the
 * first one absent and reports it by resource name. Barrier and Group are views in the hierarchy,
 * so they are looked up and required like any visible child.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewArenaCardBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView activeArenaImage;

  public final TextView arenaBadgeDay;

  public final TextView arenaBottomText;

  public final ProgressBar arenaProgressBar;

  public final TextView arenaTopText;

  public final Barrier barrierImage;

  public final ConstraintLayout cardBackground;

  public final MaterialCardView cardView;

  public final AppCompatImageView completedArenaImage;

  public final ImageView dismiss;

  public final ImageView dismissCross;

  public final ImageView errorIcon;

  public final Group groupDismiss;

  /**
   * Arguments map to fields by position. The four ImageView parameters become activeArenaImage,
   * dismiss, dismissCross and errorIcon in that order, and the three TextViews become
   * arenaBadgeDay, arenaBottomText and arenaTopText. Reordering arguments of the same type would
   * silently swap views.
   */
  public ViewArenaCardBinding(
      ConstraintLayout constraintLayout,
      ImageView imageView,
      TextView textView,
      TextView textView2,
      ProgressBar progressBar,
      TextView textView3,
      Barrier barrier,
      ConstraintLayout constraintLayout2,
      MaterialCardView materialCardView,
      AppCompatImageView appCompatImageView,
      ImageView imageView2,
      ImageView imageView3,
      ImageView imageView4,
      Group group) {
    this.rootView = constraintLayout;
    this.activeArenaImage = imageView;
    this.arenaBadgeDay = textView;
    this.arenaBottomText = textView2;
    this.arenaProgressBar = progressBar;
    this.arenaTopText = textView3;
    this.barrierImage = barrier;
    this.cardBackground = constraintLayout2;
    this.cardView = materialCardView;
    this.completedArenaImage = appCompatImageView;
    this.dismiss = imageView2;
    this.dismissCross = imageView3;
    this.errorIcon = imageView4;
    this.groupDismiss = group;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Each findChildViewById result is cast to the local variable's declared type. A child with the
   * right ID but a different class therefore throws ClassCastException rather than failing the
   * null check. id always holds the ID of the latest lookup. If, say, dismiss_cross is absent, the
   * ten checks before it passed and id is R.id.dismiss_cross when control reaches the error path.
   */
  public static ViewArenaCardBinding bind(View rootView) {
    int id = R.id.active_arena_image;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView != null) {
      id = R.id.arena_badge_day;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView != null) {
        id = R.id.arena_bottom_text;
        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
        if (textView2 != null) {
          id = R.id.arena_progress_bar;
          ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
          if (progressBar != null) {
            id = R.id.arena_top_text;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 != null) {
              id = R.id.barrier_image;
              Barrier barrier = ViewBindings.findChildViewById(rootView, id);
              if (barrier != null) {
                id = R.id.card_background;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                  id = R.id.card_view;
                  MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
                  if (materialCardView != null) {
                    id = R.id.completed_arena_image;
                    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
                    if (appCompatImageView != null) {
                      id = R.id.dismiss;
                      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                      if (imageView2 != null) {
                        id = R.id.dismiss_cross;
                        ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                        if (imageView3 != null) {
                          id = R.id.error_icon;
                          ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                          if (imageView4 != null) {
                            id = R.id.group_dismiss;
                            Group group = ViewBindings.findChildViewById(rootView, id);
                            if (group != null) {
                              // Every child is found beneath the root, and the root itself must be
                              // a ConstraintLayout or this cast throws.
                              return new ViewArenaCardBinding((ConstraintLayout) rootView, imageView,
                                  textView, textView2, progressBar, textView3, barrier,
                                  constraintLayout, materialCardView, appCompatImageView, imageView2,
                                  imageView3, imageView4, group);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // The resource name lets the error identify the missing child, e.g. an entry ending in
    // id/dismiss_cross. The null return below runs only if ViewBindingErrors.throwNullPointer
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

  public static ViewArenaCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewArenaCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout parameters. bind runs after
    // the optional addView, so the lookups do not depend on whether the root was attached.
    View root = inflater.inflate(R.layout.view_arena_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
