/*
 * Binds the view_challenge_achievement layout: inflate builds the tree, and bind collects the
 * achievement holder, description, image and title views under a ConstraintLayout root before
 * constructing the binding. The four lookups run in a fixed order, and the first one not found
 * ends bind with an error naming that id.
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

public final class ViewChallengeAchievementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout achievementHolder;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  public ViewChallengeAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout achievementHolder, @NonNull TextView description,
      @NonNull ImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.achievementHolder = achievementHolder;
    this.description = description;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewChallengeAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ViewChallengeAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the optional addView below does it
    // instead, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_challenge_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChallengeAchievementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Order decides the reported id when several views are missing: with both description and
    // title absent, bind breaks at R.id.description and never looks up title.
    missingId: {
      id = R.id.achievement_holder;
      FrameLayout achievementHolder = ViewBindings.findChildViewById(rootView, id);
      if (achievementHolder == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every local here is non-null because each null check above breaks out first; the cast
      // needs rootView to be a ConstraintLayout.
      return new ViewChallengeAchievementBinding((ConstraintLayout) rootView, achievementHolder,
          description, imageView, title);
    }
    // id holds the lookup that failed. If ViewBindingErrors.throwNullPointer returns, the caller receives null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
