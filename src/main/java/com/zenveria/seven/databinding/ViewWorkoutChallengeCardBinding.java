/*
 * Binds view_workout_challenge_card: its MaterialCardView root, which also fills the card field,
 * plus a bottom view, an image and a title. bind looks up bottomView, imageView and title in that
 * order. It then constructs the holder or reports the first missing id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutChallengeCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Typed as a plain View, so a view of any class under id bottomView is accepted.
   */
  @NonNull
  public final View bottomView;

  /**
   * When built by bind, this is the same object as rootView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  public ViewWorkoutChallengeCardBinding(@NonNull MaterialCardView rootView,
      @NonNull View bottomView, @NonNull MaterialCardView card, @NonNull ImageView imageView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.card = card;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutChallengeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutChallengeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_workout_challenge_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutChallengeCardBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the first missing view ID.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The root is reused as card, so no lookup happens and nothing can break out at this step. A
      // root that is not a MaterialCardView throws ClassCastException here, after bottomView was
      // found.
      MaterialCardView card = (MaterialCardView) rootView;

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

      // rootView is cast a second time here, so the first and third arguments refer to one card.
      return new ViewWorkoutChallengeCardBinding((MaterialCardView) rootView, bottomView, card,
          imageView, title);
    }
    // If title is the absent view, id holds title, and the message names it in the form
    // package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
