/*
 * Binds the plan setup layout, whose FrameLayout root holds three plan options (get fit, get
 * strong, lose weight) plus a selection overlay and its circle. Each option has a container,
 * background, done marker, icon, subtitle and title, giving twenty descendants in all. Both
 * inflate overloads create the layout and defer to bind, which resolves every id in the order the
 * fields are declared. The first id that resolves to null ends the lookup and is reported by
 * resource name through ViewBindingErrors. Only when all twenty are found does the constructor
 * receive them, in that same order, together with the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSetupPlanBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout planGetFit;

  /**
   * The get fit background is an ImageView, while the other two plans' backgrounds are
   * FrameLayouts, so code that handles the three backgrounds alike can rely only on the View type
   * they share.
   */
  @NonNull
  public final ImageView planGetFitBackground;

  @NonNull
  public final ImageView planGetFitDone;

  @NonNull
  public final ImageView planGetFitIcon;

  @NonNull
  public final TextView planGetFitSubtitle;

  @NonNull
  public final TextView planGetFitTitle;

  @NonNull
  public final ConstraintLayout planGetStrong;

  @NonNull
  public final FrameLayout planGetStrongBackground;

  @NonNull
  public final ImageView planGetStrongDone;

  @NonNull
  public final ImageView planGetStrongIcon;

  @NonNull
  public final TextView planGetStrongSubtitle;

  @NonNull
  public final TextView planGetStrongTitle;

  @NonNull
  public final ConstraintLayout planLoseWeight;

  @NonNull
  public final FrameLayout planLoseWeightBackground;

  @NonNull
  public final ImageView planLoseWeightDone;

  @NonNull
  public final ImageView planLoseWeightIcon;

  @NonNull
  public final TextView planLoseWeightSubtitle;

  @NonNull
  public final TextView planLoseWeightTitle;

  /**
   * The binding holds a single overlay and circle pair, not one per plan.
   */
  @NonNull
  public final FrameLayout selectedOverlay;

  @NonNull
  public final FrameLayout selectedOverlayCircle;

  /**
   * Parameters follow the field order, and bind passes its arguments in exactly this order;
   * reordering either side can silently swap views of the same type, for example
   * planGetFitSubtitle and planGetFitTitle are both TextViews and the compiler would not catch a
   * swap.
   */
  public ViewSetupPlanBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout planGetFit, @NonNull ImageView planGetFitBackground,
      @NonNull ImageView planGetFitDone, @NonNull ImageView planGetFitIcon,
      @NonNull TextView planGetFitSubtitle, @NonNull TextView planGetFitTitle,
      @NonNull ConstraintLayout planGetStrong, @NonNull FrameLayout planGetStrongBackground,
      @NonNull ImageView planGetStrongDone, @NonNull ImageView planGetStrongIcon,
      @NonNull TextView planGetStrongSubtitle, @NonNull TextView planGetStrongTitle,
      @NonNull ConstraintLayout planLoseWeight, @NonNull FrameLayout planLoseWeightBackground,
      @NonNull ImageView planLoseWeightDone, @NonNull ImageView planLoseWeightIcon,
      @NonNull TextView planLoseWeightSubtitle, @NonNull TextView planLoseWeightTitle,
      @NonNull FrameLayout selectedOverlay, @NonNull FrameLayout selectedOverlayCircle) {
    this.rootView = rootView;
    this.planGetFit = planGetFit;
    this.planGetFitBackground = planGetFitBackground;
    this.planGetFitDone = planGetFitDone;
    this.planGetFitIcon = planGetFitIcon;
    this.planGetFitSubtitle = planGetFitSubtitle;
    this.planGetFitTitle = planGetFitTitle;
    this.planGetStrong = planGetStrong;
    this.planGetStrongBackground = planGetStrongBackground;
    this.planGetStrongDone = planGetStrongDone;
    this.planGetStrongIcon = planGetStrongIcon;
    this.planGetStrongSubtitle = planGetStrongSubtitle;
    this.planGetStrongTitle = planGetStrongTitle;
    this.planLoseWeight = planLoseWeight;
    this.planLoseWeightBackground = planLoseWeightBackground;
    this.planLoseWeightDone = planLoseWeightDone;
    this.planLoseWeightIcon = planLoseWeightIcon;
    this.planLoseWeightSubtitle = planLoseWeightSubtitle;
    this.planLoseWeightTitle = planLoseWeightTitle;
    this.selectedOverlay = selectedOverlay;
    this.selectedOverlayCircle = selectedOverlayCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent, so the caller must add the view itself.
   */
  public static ViewSetupPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSetupPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the layout's own root; the parent, if any, only provides
    // layout params.
    View root = inflater.inflate(R.layout.view_setup_plan, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSetupPlanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its id before searching, so a break leaves id naming the view that
    // was missing.
    missingId: {
      id = R.id.plan_get_fit;
      ConstraintLayout planGetFit = ViewBindings.findChildViewById(rootView, id);
      if (planGetFit == null) {
        break missingId;
      }

      id = R.id.plan_get_fit_background;
      // Assigning to an ImageView means a plan_get_fit_background of some other view class fails
      // with ClassCastException, not with the missing-id error.
      ImageView planGetFitBackground = ViewBindings.findChildViewById(rootView, id);
      if (planGetFitBackground == null) {
        break missingId;
      }

      id = R.id.plan_get_fit_done;
      ImageView planGetFitDone = ViewBindings.findChildViewById(rootView, id);
      if (planGetFitDone == null) {
        break missingId;
      }

      id = R.id.plan_get_fit_icon;
      ImageView planGetFitIcon = ViewBindings.findChildViewById(rootView, id);
      if (planGetFitIcon == null) {
        break missingId;
      }

      id = R.id.plan_get_fit_subtitle;
      TextView planGetFitSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planGetFitSubtitle == null) {
        break missingId;
      }

      id = R.id.plan_get_fit_title;
      TextView planGetFitTitle = ViewBindings.findChildViewById(rootView, id);
      if (planGetFitTitle == null) {
        break missingId;
      }

      // The get strong group starts here; unlike get fit's, its background is looked up as a
      // FrameLayout.
      id = R.id.plan_get_strong;
      ConstraintLayout planGetStrong = ViewBindings.findChildViewById(rootView, id);
      if (planGetStrong == null) {
        break missingId;
      }

      id = R.id.plan_get_strong_background;
      FrameLayout planGetStrongBackground = ViewBindings.findChildViewById(rootView, id);
      if (planGetStrongBackground == null) {
        break missingId;
      }

      id = R.id.plan_get_strong_done;
      ImageView planGetStrongDone = ViewBindings.findChildViewById(rootView, id);
      if (planGetStrongDone == null) {
        break missingId;
      }

      id = R.id.plan_get_strong_icon;
      ImageView planGetStrongIcon = ViewBindings.findChildViewById(rootView, id);
      if (planGetStrongIcon == null) {
        break missingId;
      }

      id = R.id.plan_get_strong_subtitle;
      TextView planGetStrongSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planGetStrongSubtitle == null) {
        break missingId;
      }

      id = R.id.plan_get_strong_title;
      TextView planGetStrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (planGetStrongTitle == null) {
        break missingId;
      }

      // The lose weight group mirrors get strong, including the FrameLayout background.
      id = R.id.plan_lose_weight;
      ConstraintLayout planLoseWeight = ViewBindings.findChildViewById(rootView, id);
      if (planLoseWeight == null) {
        break missingId;
      }

      id = R.id.plan_lose_weight_background;
      FrameLayout planLoseWeightBackground = ViewBindings.findChildViewById(rootView, id);
      if (planLoseWeightBackground == null) {
        break missingId;
      }

      id = R.id.plan_lose_weight_done;
      ImageView planLoseWeightDone = ViewBindings.findChildViewById(rootView, id);
      if (planLoseWeightDone == null) {
        break missingId;
      }

      id = R.id.plan_lose_weight_icon;
      ImageView planLoseWeightIcon = ViewBindings.findChildViewById(rootView, id);
      if (planLoseWeightIcon == null) {
        break missingId;
      }

      id = R.id.plan_lose_weight_subtitle;
      TextView planLoseWeightSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planLoseWeightSubtitle == null) {
        break missingId;
      }

      id = R.id.plan_lose_weight_title;
      TextView planLoseWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (planLoseWeightTitle == null) {
        break missingId;
      }

      // The overlay pair is checked last, so if a plan view and an overlay are both absent, the
      // plan view's id is the one reported.
      id = R.id.selected_overlay;
      FrameLayout selectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectedOverlay == null) {
        break missingId;
      }

      id = R.id.selected_overlay_circle;
      FrameLayout selectedOverlayCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedOverlayCircle == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout, and the argument order must match the constructor's
      // parameter order.
      return new ViewSetupPlanBinding((FrameLayout) rootView, planGetFit, planGetFitBackground,
          planGetFitDone, planGetFitIcon, planGetFitSubtitle, planGetFitTitle, planGetStrong,
          planGetStrongBackground, planGetStrongDone, planGetStrongIcon, planGetStrongSubtitle,
          planGetStrongTitle, planLoseWeight, planLoseWeightBackground, planLoseWeightDone,
          planLoseWeightIcon, planLoseWeightSubtitle, planLoseWeightTitle, selectedOverlay,
          selectedOverlayCircle);
    }
    // Turns the failed numeric id into its resource name; for example, a missing
    // plan_lose_weight_icon is named by that entry rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when throwNullPointer returns normally.
    return null;
  }
}
