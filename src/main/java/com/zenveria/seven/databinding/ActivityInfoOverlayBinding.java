/*
 * Holds typed references for the activity_info_overlay layout under a RelativeLayout root: an
 * action button, two description texts, a title, an exit view and an image view. inflate creates
 * the tree and calls bind. bind resolves the six child views by id in order and builds the binding
 * only once every one is found, reporting the first missing id otherwise.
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

public final class ActivityInfoOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SevenButton buttonAction;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final ImageView image;

  /**
   * Not a separate view: bind sets it to the cast root, so root and rootView are one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  public ActivityInfoOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull SevenButton buttonAction, @NonNull TextView description,
      @NonNull TextView description2, @NonNull ImageView exit, @NonNull ImageView image,
      @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.description = description;
    this.description2 = description2;
    this.exit = exit;
    this.image = image;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand lets a parent supply layout params without being
    // returned in place of the root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoOverlayBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. With button_action, description and
    // description2 present but exit absent, the message names exit, and image and title are never
    // searched.
    missingId: {
      id = R.id.button_action;
      SevenButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Sits between the image and title lookups but involves no search, so id is not reassigned
      // and no break can happen here. A wrong root type throws ClassCastException instead.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityInfoOverlayBinding((RelativeLayout) rootView, buttonAction, description,
          description2, exit, image, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
