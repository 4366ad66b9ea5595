/*
 * Holds typed references to the views of the settings_small_item_with_switch layout: a FrameLayout
 * root with a ConstraintLayout, a MaterialSwitch and a title TextView inside it. Callers either
 * inflate the layout through inflate, which always ends in bind, or pass an already inflated view
 * to bind. bind looks up each child by id and builds the object only when all three are found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsSmallItemWithSwitchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialSwitch switchMaterial;

  @NonNull
  public final TextView titleText;

  public SettingsSmallItemWithSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull MaterialSwitch switchMaterial,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layout = layout;
    this.switchMaterial = switchMaterial;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSmallItemWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSmallItemWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies the root's layout params.
    // Attaching is left to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.settings_small_item_with_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSmallItemWithSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the first view not found. The
    // checks run in the fixed order layout, switch_material, title_text, and no further lookups
    // happen after the first miss.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.switch_material;
      MaterialSwitch switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new SettingsSmallItemWithSwitchBinding((FrameLayout) rootView, layout, switchMaterial,
          titleText);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/switch_material when only the switch is absent. That name goes into the message
    // passed to ViewBindingErrors.throwNullPointer, and the null below is returned only if that
    // call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
