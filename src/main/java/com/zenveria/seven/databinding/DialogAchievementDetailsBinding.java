/*
 * Binds the dialog_achievement_details layout, a RelativeLayout root holding three ImageViews, a
 * FrameLayout and three TextViews. inflate creates the tree and calls bind, which resolves all
 * seven children by id in a fixed order. If each is present it returns the binding; otherwise the
 * first id that came back null is turned into a message for ViewBindingErrors.throwNullPointer.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class DialogAchievementDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView achievementImageLock;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final TextView desc;

  /**
   * Distinct from imageHolder; the two are found by separate ids.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trophyLabel;

  /**
   * Assigns the eight references without checking them, so only bind ensures they are non-null and
   * come from one inflated tree.
   */
  public DialogAchievementDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView achievementImageLock, @NonNull ImageView buttonShare,
      @NonNull TextView desc, @NonNull ImageView image, @NonNull FrameLayout imageHolder,
      @NonNull TextView title, @NonNull TextView trophyLabel) {
    this.rootView = rootView;
    this.achievementImageLock = achievementImageLock;
    this.buttonShare = buttonShare;
    this.desc = desc;
    this.image = image;
    this.imageHolder = imageHolder;
    this.title = title;
    this.trophyLabel = trophyLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogAchievementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is told not to attach so that it returns the dialog's own root, not the
   * parent; that root is attached only when attachToParent is true.
   */
  public static DialogAchievementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_achievement_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAchievementDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both desc and trophy_label are missing,
      // desc comes first, so id holds R.id.desc when the break runs.
      id = R.id.achievement_image_lock;
      ImageView achievementImageLock = ViewBindings.findChildViewById(rootView, id);
      if (achievementImageLock == null) {
        break missingId;
      }

      id = R.id.button_share;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view found under imageHolder that is not a FrameLayout
      // fails with ClassCastException at this assignment rather than returning null.
      id = R.id.imageHolder;
      FrameLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trophy_label;
      TextView trophyLabel = ViewBindings.findChildViewById(rootView, id);
      if (trophyLabel == null) {
        break missingId;
      }

      // The root cast comes last, after all seven lookups; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogAchievementDetailsBinding((RelativeLayout) rootView, achievementImageLock,
          buttonShare, desc, image, imageHolder, title, trophyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
