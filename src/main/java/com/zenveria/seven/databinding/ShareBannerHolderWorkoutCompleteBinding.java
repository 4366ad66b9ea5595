/*
 * Maps the share_banner_holder_workout_complete layout to typed fields: two images plus circuits,
 * duration, workout name and workout number text views under a LinearLayout root. inflate produces
 * the view tree and delegates to bind. bind checks six children in a fixed order and builds the
 * binding only when every one is present; otherwise it reports the first missing id.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ShareBannerHolderWorkoutCompleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * image1 and image3 are the only images this layout exposes; their names are taken from the ids
   * image_1 and image_3.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView sessionCircuits;

  @NonNull
  public final TextView sessionDuration;

  @NonNull
  public final TextView workoutName;

  @NonNull
  public final TextView workoutNumber;

  public ShareBannerHolderWorkoutCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image3, @NonNull TextView sessionCircuits,
      @NonNull TextView sessionDuration, @NonNull TextView workoutName,
      @NonNull TextView workoutNumber) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image3 = image3;
    this.sessionCircuits = sessionCircuits;
    this.sessionDuration = sessionDuration;
    this.workoutName = workoutName;
    this.workoutNumber = workoutNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBannerHolderWorkoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBannerHolderWorkoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens in the addView below, which
    // must not run with a null parent.
    View root = inflater.inflate(R.layout.share_banner_holder_workout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBannerHolderWorkoutCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before calling findChildViewById, so when a lookup returns null the
    // break carries that id out of the block. For example, if only session_duration is absent,
    // image_1 through session_circuits succeed, id becomes session_duration, and the name built
    // from it is reported. workout_name and workout_number are then never looked up.
    missingId: {
      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.session_circuits;
      TextView sessionCircuits = ViewBindings.findChildViewById(rootView, id);
      if (sessionCircuits == null) {
        break missingId;
      }

      id = R.id.session_duration;
      TextView sessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (sessionDuration == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      id = R.id.workout_number;
      TextView workoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (workoutNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type raises ClassCastException here
      // rather than the missing-view message.
      return new ShareBannerHolderWorkoutCompleteBinding((LinearLayout) rootView, image1, image3,
          sessionCircuits, sessionDuration, workoutName, workoutNumber);
    }
    // Reached only through a break, with id set to the first absent view. That id is resolved to
    // its package:id/entry name for the message given to ViewBindingErrors.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
