/*
 * Gives typed access to the share_holder_achievement layout: a lock image, an icon, an image
 * FrameLayout and four text views (body, title, subtitle, trophy label) under a LinearLayout root.
 * inflate creates the tree and calls bind. bind resolves seven children by id in a fixed order and
 * reports the first missing one. bodyHolder is not looked up; it is the root itself.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ShareHolderAchievementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView achievementImageLock;

  @NonNull
  public final TextView body;

  /**
   * Refers to the same object as rootView, since bind fills it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout bodyHolder;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trophyLabel;

  public ShareHolderAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView achievementImageLock, @NonNull TextView body,
      @NonNull LinearLayout bodyHolder, @NonNull ImageView icon, @NonNull FrameLayout imageHolder,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView trophyLabel) {
    this.rootView = rootView;
    this.achievementImageLock = achievementImageLock;
    this.body = body;
    this.bodyHolder = bodyHolder;
    this.icon = icon;
    this.imageHolder = imageHolder;
    this.subtitle = subtitle;
    this.title = title;
    this.trophyLabel = trophyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareHolderAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareHolderAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit addView below attaches the root and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_holder_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHolderAchievementBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before every lookup, so a break leaves the id of the first view that
    // findChildViewById did not find.
    missingId: {
      id = R.id.achievement_image_lock;
      ImageView achievementImageLock = ViewBindings.findChildViewById(rootView, id);
      if (achievementImageLock == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The root doubles as bodyHolder, so no id is assigned and no null check applies. The cast
      // requires a LinearLayout root and would throw ClassCastException before the remaining
      // lookups.
      LinearLayout bodyHolder = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The id here is named imageHolder in camel case, unlike the snake_case ids around it. The
      // binding field keeps the same spelling.
      id = R.id.imageHolder;
      FrameLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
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

      id = R.id.trophy_label;
      TextView trophyLabel = ViewBindings.findChildViewById(rootView, id);
      if (trophyLabel == null) {
        break missingId;
      }

      // rootView and bodyHolder receive the same object, cast twice.
      return new ShareHolderAchievementBinding((LinearLayout) rootView, achievementImageLock, body,
          bodyHolder, icon, imageHolder, subtitle, title, trophyLabel);
    }
    // Turns the id left by the break into its package:id/entry resource name and passes the
    // message to ViewBindingErrors.throwNullPointer. The null return is reached only if that call
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
