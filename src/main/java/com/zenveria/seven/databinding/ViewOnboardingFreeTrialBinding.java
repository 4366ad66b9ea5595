/*
 * Binds the free-trial onboarding layout, a ConstraintLayout root with thirteen required children,
 * to typed fields. Both inflate overloads create the hierarchy from
 * R.layout.view_onboarding_free_trial and pass it to bind. bind looks up each child by id in a
 * fixed order and, once all are found, builds the binding. Otherwise it throws with the resource
 * name of the first absent one. Instances only hold final view references, so bind is the single
 * place where presence of every view is checked.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class ViewOnboardingFreeTrialBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout; a root of another type throws
   * ClassCastException after all children were found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Constraint helper with no drawing of its own; it is still required, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierItems;

  /**
   * The day 5 and day 7 texts come in label and description pairs, matching today's pair further
   * down; all six are bound separately.
   */
  @NonNull
  public final TextView day5Description;

  @NonNull
  public final TextView day5Label;

  @NonNull
  public final TextView day7Description;

  @NonNull
  public final TextView day7Label;

  /**
   * The gradient and the items background are plain FrameLayouts, required like the content views.
   */
  @NonNull
  public final FrameLayout endGradient;

  /**
   * Three numbered image views; each must exist under its own id.
   */
  @NonNull
  public final ImageView item1;

  @NonNull
  public final ImageView item2;

  @NonNull
  public final ImageView item3;

  @NonNull
  public final FrameLayout itemsBackground;

  /**
   * Its id comes from androidx.media.R rather than the app's R class; the lookup uses that value
   * like any other.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayDescription;

  @NonNull
  public final TextView todayLabel;

  /**
   * Assigns the fourteen references without checks; callers outside bind must supply non-null
   * views themselves.
   */
  public ViewOnboardingFreeTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierItems, @NonNull TextView day5Description,
      @NonNull TextView day5Label, @NonNull TextView day7Description, @NonNull TextView day7Label,
      @NonNull FrameLayout endGradient, @NonNull ImageView item1, @NonNull ImageView item2,
      @NonNull ImageView item3, @NonNull FrameLayout itemsBackground, @NonNull TextView title,
      @NonNull TextView todayDescription, @NonNull TextView todayLabel) {
    this.rootView = rootView;
    this.barrierItems = barrierItems;
    this.day5Description = day5Description;
    this.day5Label = day5Label;
    this.day7Description = day7Description;
    this.day7Label = day7Label;
    this.endGradient = endGradient;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.itemsBackground = itemsBackground;
    this.title = title;
    this.todayDescription = todayDescription;
    this.todayLabel = todayLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent's layout params but without attaching, then adds the root when
   * attachToParent is true; that case requires a non-null parent.
   */
  @NonNull
  public static ViewOnboardingFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order, from barrier_items to today_label. The first null ends
   * the block with id holding that lookup's id. For example, if item2 and today_label are both
   * missing, the error names item2 and none of the later children are searched.
   */
  @NonNull
  public static ViewOnboardingFreeTrialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.barrier_items;
      Barrier barrierItems = ViewBindings.findChildViewById(rootView, id);
      if (barrierItems == null) {
        break missingId;
      }

      id = R.id.day5_description;
      TextView day5Description = ViewBindings.findChildViewById(rootView, id);
      if (day5Description == null) {
        break missingId;
      }

      id = R.id.day5_label;
      TextView day5Label = ViewBindings.findChildViewById(rootView, id);
      if (day5Label == null) {
        break missingId;
      }

      id = R.id.day7_description;
      TextView day7Description = ViewBindings.findChildViewById(rootView, id);
      if (day7Description == null) {
        break missingId;
      }

      id = R.id.day7_label;
      TextView day7Label = ViewBindings.findChildViewById(rootView, id);
      if (day7Label == null) {
        break missingId;
      }

      id = R.id.end_gradient;
      FrameLayout endGradient = ViewBindings.findChildViewById(rootView, id);
      if (endGradient == null) {
        break missingId;
      }

      id = R.id.item1;
      ImageView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ImageView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      ImageView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.items_background;
      FrameLayout itemsBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemsBackground == null) {
        break missingId;
      }

      // This id is read from androidx.media.R, so the message for a missing title reports the
      // resource name stored under that id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today_description;
      TextView todayDescription = ViewBindings.findChildViewById(rootView, id);
      if (todayDescription == null) {
        break missingId;
      }

      id = R.id.today_label;
      TextView todayLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new ViewOnboardingFreeTrialBinding((ConstraintLayout) rootView, barrierItems,
          day5Description, day5Label, day7Description, day7Label, endGradient, item1, item2, item3,
          itemsBackground, title, todayDescription, todayLabel);
    }
    // Resolves the failing id to its package:type/entry name; an id without a resource makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
