/*
 * Wraps a comparison row built as a RelativeLayout. Each side carries a text, a completion count,
 * a custom workout photo view and a plain ImageView. inflate builds the view tree from
 * friends_compare_statistic_item_with_image and hands its root to bind. bind requires all eight
 * children to be present before it constructs the binding, so the layout can have no optional
 * views among them.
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
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;

import unnamed.ViewBindingErrors;

public final class FriendsCompareStatisticItemWithImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each side has both a CustomWorkoutPhotoView and a plain ImageView. bind demands both, so the
   * layout must contain all four image views.
   */
  @NonNull
  public final CustomWorkoutPhotoView customImageLeft;

  @NonNull
  public final CustomWorkoutPhotoView customImageRight;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView numCompleteLeft;

  @NonNull
  public final TextView numCompleteRight;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  public FriendsCompareStatisticItemWithImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomWorkoutPhotoView customImageLeft,
      @NonNull CustomWorkoutPhotoView customImageRight, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull TextView numCompleteLeft,
      @NonNull TextView numCompleteRight, @NonNull TextView textLeft,
      @NonNull TextView textRight) {
    this.rootView = rootView;
    this.customImageLeft = customImageLeft;
    this.customImageRight = customImageRight;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.numCompleteLeft = numCompleteLeft;
    this.numCompleteRight = numCompleteRight;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsCompareStatisticItemWithImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so that the parent serves only for layout params. When
   * attachToParent is true, the root is added manually and parent must not be null.
   */
  @NonNull
  public static FriendsCompareStatisticItemWithImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friends_compare_statistic_item_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsCompareStatisticItemWithImageBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups go custom images, plain images, counts, then texts. Because the block exits at the
    // first null, a layout missing both image_left and text_left reports only image_left.
    missingId: {
      id = R.id.custom_image_left;
      CustomWorkoutPhotoView customImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (customImageLeft == null) {
        break missingId;
      }

      id = R.id.custom_image_right;
      CustomWorkoutPhotoView customImageRight = ViewBindings.findChildViewById(rootView, id);
      if (customImageRight == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.num_complete_left;
      TextView numCompleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (numCompleteLeft == null) {
        break missingId;
      }

      id = R.id.num_complete_right;
      TextView numCompleteRight = ViewBindings.findChildViewById(rootView, id);
      if (numCompleteRight == null) {
        break missingId;
      }

      // text_left and text_right are the same ids the plain statistic row uses. Each lookup
      // searches only beneath this rootView, so the shared names do not clash between rows.
      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Reaching this line means all eight lookups
      // returned non-null views.
      return new FriendsCompareStatisticItemWithImageBinding((RelativeLayout) rootView,
          customImageLeft, customImageRight, imageLeft, imageRight, numCompleteLeft,
          numCompleteRight, textLeft, textRight);
    }
    // Converts the id of the first missing child into its resource name for the error message. The
    // trailing return null only runs if the error call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
