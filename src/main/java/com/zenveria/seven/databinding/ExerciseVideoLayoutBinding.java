/*
 * Binds the exercise_video_layout layout, a FrameLayout root with a fallback image, a video view
 * and an overlay, to typed fields. inflate produces the root and bind resolves the three children
 * by id in that order. If any child is absent, the id of the first one not found is reported in an
 * error message.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.VideoView;

import unnamed.ViewBindingErrors;

public final class ExerciseVideoLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageFallback;

  /**
   * The app's own VideoView from its legacy custom view package, not android.widget.VideoView; the
   * lookup in bind casts to this class.
   */
  @NonNull
  public final VideoView video;

  /**
   * Typed as plain View, so this field exposes only View methods whatever widget the layout uses
   * for it.
   */
  @NonNull
  public final View videoOverlay;

  public ExerciseVideoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageFallback, @NonNull VideoView video, @NonNull View videoOverlay) {
    this.rootView = rootView;
    this.imageFallback = imageFallback;
    this.video = video;
    this.videoOverlay = videoOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ExerciseVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExerciseVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still resolves the root's layout_ attributes
    // when a parent is given; with null they have no parent to apply to.
    View root = inflater.inflate(R.layout.exercise_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExerciseVideoLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.image_fallback;
      ImageView imageFallback = ViewBindings.findChildViewById(rootView, id);
      if (imageFallback == null) {
        break missingId;
      }

      id = R.id.video;
      // A view with id video of any class other than the imported VideoView throws
      // ClassCastException here rather than taking the missing-id path.
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_overlay;
      // Being typed as View, this lookup fails only when no descendant carries video_overlay,
      // never because of the view's class.
      View videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      return new ExerciseVideoLayoutBinding((FrameLayout) rootView, imageFallback, video,
          videoOverlay);
    }
    // The reported id is the last one assigned before the break; with image_fallback present and
    // video absent, the message names video.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
