/*
 * Binds the list_item_with_image layout: a FrameLayout root holding a CustomWorkoutPhotoView, two
 * TextViews and an ImageView. inflate builds the layout and hands the root to bind. bind resolves
 * the four children in a fixed order and returns a holder only when every lookup succeeds. The
 * first failed lookup ends the search and is reported by its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

import unnamed.ViewBindingErrors;

public final class ListItemWithImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as the app's own CustomWorkoutPhotoView, so the layout's view with this id must be of
   * that class or the lookup's implicit cast fails.
   */
  @NonNull
  public final CustomWorkoutPhotoView customWorkoutImage;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final ImageView workoutImage;

  public ListItemWithImageBinding(@NonNull FrameLayout rootView,
      @NonNull CustomWorkoutPhotoView customWorkoutImage, @NonNull TextView textEnd,
      @NonNull TextView textMain, @NonNull ImageView workoutImage) {
    this.rootView = rootView;
    this.customWorkoutImage = customWorkoutImage;
    this.textEnd = textEnd;
    this.textMain = textMain;
    this.workoutImage = workoutImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; the flag below decides whether the root is added to
    // it.
    View root = inflater.inflate(R.layout.list_item_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWithImageBinding bind(@NonNull View rootView) {
    int id;
    // The order is custom_workout_image, text_end, text_main, workoutImage. For example, with
    // text_main and workoutImage both absent, the message names text_main, the first one tried.
    missingId: {
      id = R.id.custom_workout_image;
      CustomWorkoutPhotoView customWorkoutImage = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutImage == null) {
        break missingId;
      }

      id = R.id.text_end;
      TextView textEnd = ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.text_main;
      TextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      // This id is spelled workoutImage, unlike the snake_case ids above, and must match the
      // layout's id exactly.
      id = R.id.workoutImage;
      ImageView workoutImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutImage == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root must be a FrameLayout
      // for the cast.
      return new ListItemWithImageBinding((FrameLayout) rootView, customWorkoutImage, textEnd,
          textMain, workoutImage);
    }
    // Reached only by a break, so id names the single view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
