/*
 * Binds the list_item_main layout, a LinearLayout root holding a main container, main and
 * additional content holders, three images, a check box, a divider, a button and three text views.
 * inflate creates the views and calls bind. bind finds twelve children below the root and takes
 * one more reference by casting the root itself. Every field is set once in the constructor, so a
 * binding describes only the tree it was built from.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.ListDivider;

import unnamed.ViewBindingErrors;

public final class ListItemMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton additionalButton;

  @NonNull
  public final LinearLayout additionalContentHolder;

  @NonNull
  public final ImageView additionalImage;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ListDivider divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageIndicator;

  /**
   * Same LinearLayout as rootView; the item holder ID is on the root, so bind fills this field by
   * casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout itemHolder;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout mainContentHolder;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAdditional;

  /**
   * Fourteen references: the root, then the children in the order bind resolves them, with
   * itemHolder among them even though it is the root.
   */
  public ListItemMainBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton additionalButton, @NonNull LinearLayout additionalContentHolder,
      @NonNull ImageView additionalImage, @NonNull CheckBox check, @NonNull ListDivider divider,
      @NonNull ImageView image, @NonNull ImageView imageIndicator, @NonNull LinearLayout itemHolder,
      @NonNull RelativeLayout mainContainer, @NonNull LinearLayout mainContentHolder,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView titleAdditional) {
    this.rootView = rootView;
    this.additionalButton = additionalButton;
    this.additionalContentHolder = additionalContentHolder;
    this.additionalImage = additionalImage;
    this.check = check;
    this.divider = divider;
    this.image = image;
    this.imageIndicator = imageIndicator;
    this.itemHolder = itemHolder;
    this.mainContainer = mainContainer;
    this.mainContentHolder = mainContentHolder;
    this.subtitle = subtitle;
    this.title = title;
    this.titleAdditional = titleAdditional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters. The root is attached separately,
    // so the inflater returns the root itself and not the parent.
    View root = inflater.inflate(R.layout.list_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The twelve lookups run in a fixed order with id set just before each, so the first missing
      // view decides the message and the ones after it are not checked.
      id = R.id.additional_button;
      MaterialButton additionalButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalButton == null) {
        break missingId;
      }

      id = R.id.additional_content_holder;
      LinearLayout additionalContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (additionalContentHolder == null) {
        break missingId;
      }

      id = R.id.additional_image;
      ImageView additionalImage = ViewBindings.findChildViewById(rootView, id);
      if (additionalImage == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.divider;
      ListDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_indicator;
      ImageView imageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      // Sits between the image_indicator and main_container lookups. As a cast it cannot report a
      // missing view, but a root that is not a LinearLayout fails here with a ClassCastException
      // after seven lookups.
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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_additional;
      TextView titleAdditional = ViewBindings.findChildViewById(rootView, id);
      if (titleAdditional == null) {
        break missingId;
      }

      // The first argument and itemHolder come from the same root, so getRoot() and itemHolder
      // return the same object.
      return new ListItemMainBinding((LinearLayout) rootView, additionalButton,
          additionalContentHolder, additionalImage, check, divider, image, imageIndicator,
          itemHolder, mainContainer, mainContentHolder, subtitle, title, titleAdditional);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if check is missing, additional_button, additional_content_holder and
    // additional_image are found first. The block then breaks with id equal to R.id.check, and the
    // message ends in id/check.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns, in which case callers receive null instead of a
    // binding.
    return null;
  }
}
