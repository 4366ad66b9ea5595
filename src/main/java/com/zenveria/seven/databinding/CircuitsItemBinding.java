/*
 * Binds the circuits_item layout, whose LinearLayout root holds two images, a RelativeLayout
 * container, an inner LinearLayout and two TextViews. inflate produces the tree and passes it to
 * bind. bind resolves each child by id in order and builds the binding only after all six are
 * found; otherwise it reports the id that failed first.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class CircuitsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the root itself: itemHolder and rootView are the same LinearLayout.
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

  public CircuitsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull ImageView image, @NonNull LinearLayout itemHolder,
      @NonNull RelativeLayout mainContainer, @NonNull LinearLayout mainContentHolder,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
    this.itemHolder = itemHolder;
    this.mainContainer = mainContainer;
    this.mainContentHolder = mainContentHolder;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CircuitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With no parent, as in the single-argument overload, the inflater has no container to build
   * layout parameters from. In that case attachToParent must stay false, because addView is called
   * on parent.
   */
  public static CircuitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.circuits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CircuitsItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides what is reported: with check present but image absent, the
      // break leaves id as R.id.image and the later ids are never tried.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById only searches below
      // the root; a root that is not a LinearLayout throws ClassCastException.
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

      // Reached only when all six lookups returned non-null, so every field of the new binding is
      // set.
      return new CircuitsItemBinding((LinearLayout) rootView, check, image, itemHolder,
          mainContainer, mainContentHolder, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
