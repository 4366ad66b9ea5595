/*
 * Binds one plan entry under a ConstraintLayout root: a done marker, normal and highlighted icons,
 * a title and a subtitle. inflate builds it from R.layout.view_carousel_plan, and bind looks up
 * the five plan1 IDs in order, building the holder only when each is present. Unlike the other
 * holders here, the constructor takes the root as its last argument.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewCarouselPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView plan1Done;

  @NonNull
  public final ImageView plan1Icon;

  @NonNull
  public final ImageView plan1IconHighlighted;

  @NonNull
  public final TextView plan1Subtitle;

  @NonNull
  public final TextView plan1Title;

  public ViewCarouselPlanBinding(@NonNull ImageView plan1Done, @NonNull ImageView plan1Icon,
      @NonNull ImageView plan1IconHighlighted, @NonNull TextView plan1Subtitle,
      @NonNull TextView plan1Title, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.plan1Done = plan1Done;
    this.plan1Icon = plan1Icon;
    this.plan1IconHighlighted = plan1IconHighlighted;
    this.plan1Subtitle = plan1Subtitle;
    this.plan1Title = plan1Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and, if requested, added to parent afterwards, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_carousel_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order. For example, with plan1_done and plan1_icon found but
      // plan1_icon_highlighted absent, id is left at R.id.plan1_icon_highlighted and the error
      // names it.
      id = R.id.plan1_done;
      ImageView plan1Done = ViewBindings.findChildViewById(rootView, id);
      if (plan1Done == null) {
        break missingId;
      }

      id = R.id.plan1_icon;
      ImageView plan1Icon = ViewBindings.findChildViewById(rootView, id);
      if (plan1Icon == null) {
        break missingId;
      }

      id = R.id.plan1_icon_highlighted;
      ImageView plan1IconHighlighted = ViewBindings.findChildViewById(rootView, id);
      if (plan1IconHighlighted == null) {
        break missingId;
      }

      id = R.id.plan1_subtitle;
      TextView plan1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (plan1Subtitle == null) {
        break missingId;
      }

      id = R.id.plan1_title;
      TextView plan1Title = ViewBindings.findChildViewById(rootView, id);
      if (plan1Title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with
      // ClassCastException even when all five children were found.
      return new ViewCarouselPlanBinding(plan1Done, plan1Icon, plan1IconHighlighted,
          plan1Subtitle, plan1Title, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
