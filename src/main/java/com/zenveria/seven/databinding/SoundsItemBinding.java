/*
 * Inflates or wraps the sounds_item layout and exposes its views as typed final fields. The
 * inflate overloads inflate the layout and hand its root to bind, while bind can also be called
 * directly on a view inflated elsewhere. bind looks up each required child by id and stops at the
 * first one that is absent; otherwise it returns a holder whose fields all point into that one
 * view tree.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SoundsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking up a child.
   */
  @NonNull
  public final LinearLayout itemHolder;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout mainContentHolder;

  @NonNull
  public final MaterialSwitch switchItem;

  @NonNull
  public final TextView title;

  public SoundsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout itemHolder, @NonNull RelativeLayout mainContainer,
      @NonNull LinearLayout mainContentHolder, @NonNull MaterialSwitch switchItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.itemHolder = itemHolder;
    this.mainContainer = mainContainer;
    this.mainContentHolder = mainContentHolder;
    this.switchItem = switchItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so that its layout params apply, but passes false for attaching,
    // because LayoutInflater would otherwise return the parent rather than the new root that bind
    // needs. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.sounds_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; it only
      // runs once image has been found.
      LinearLayout itemHolder = (LinearLayout) rootView;

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_content_holder;
      LinearLayout mainContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainContentHolder == null) {
        break missingId;
      }

      id = R.id.switchItem;
      MaterialSwitch switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SoundsItemBinding((LinearLayout) rootView, image, itemHolder, mainContainer,
          mainContentHolder, switchItem, title);
    }
    // id still holds the id whose lookup failed, so a missing title gives "Missing required view
    // with ID: <package>:id/title". Views are checked in the order above, so when several are
    // missing only the first one is named.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
