/*
 * Binds the view_plan_next_up layout: a RelativeLayout root holding a SevenButton, an ImageView
 * and two TextViews. bind resolves the children by ID in order and fails on the first one that is
 * absent. inflate produces the tree and routes it through bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ViewBindingErrors;

public final class ViewPlanNextUpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SevenButton button;

  @NonNull
  public final RelativeLayout contentHolder;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textTop;

  public ViewPlanNextUpBinding(@NonNull RelativeLayout rootView, @NonNull SevenButton button,
      @NonNull RelativeLayout contentHolder, @NonNull ImageView icon,
      @NonNull TextView textBottom, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.button = button;
    this.contentHolder = contentHolder;
    this.icon = icon;
    this.textBottom = textBottom;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewPlanNextUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlanNextUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the parent is used here only for layout params.
    View root = inflater.inflate(R.layout.view_plan_next_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlanNextUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      SevenButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById looks only below the
      // root; the cast throws ClassCastException for a root that is not a RelativeLayout, before
      // the remaining lookups run.
      RelativeLayout contentHolder = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentHolder, so both fields name
      // one view.
      return new ViewPlanNextUpBinding((RelativeLayout) rootView, button, contentHolder, icon,
          textBottom, textTop);
    }
    // If only text_top is missing, id was last set to R.id.text_top, so the message ends in
    // id/text_top.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only when the error helper returns rather than throwing; null then goes to the
    // caller.
    return null;
  }
}
