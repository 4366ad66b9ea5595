/*
 * Inflates or wraps the view_1v1_challenge_item layout and exposes its holders, images and texts
 * as typed fields. inflate builds the tree and calls bind, which looks up eight children in order
 * and stops at the first missing one to report its id. Both the root field and the rootView field
 * receive the LinearLayout root, so they name one object. getRoot returns root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class View1v1ChallengeItemBinding implements ViewBinding {
  /**
   * The value getRoot returns; bind passes the cast root view here.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout cardContentHolder;

  @NonNull
  public final ImageView image;

  /**
   * Bound separately from image, under the image_custom id, with its own view type.
   */
  @NonNull
  public final CustomWorkoutPhotoView imageCustom;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final ProfileAwsImageView profileImage;

  /**
   * Holds the same LinearLayout as root, because bind stores the root view itself here rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textHolder;

  @NonNull
  public final TextView timeAgoText;

  @NonNull
  public final TextView title;

  public View1v1ChallengeItemBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout cardContentHolder, @NonNull ImageView image,
      @NonNull CustomWorkoutPhotoView imageCustom, @NonNull FrameLayout imageHolder,
      @NonNull ProfileAwsImageView profileImage, @NonNull LinearLayout rootView,
      @NonNull TextView subtitle, @NonNull LinearLayout textHolder, @NonNull TextView timeAgoText,
      @NonNull TextView title) {
    this.root = root;
    this.cardContentHolder = cardContentHolder;
    this.image = image;
    this.imageCustom = imageCustom;
    this.imageHolder = imageHolder;
    this.profileImage = profileImage;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.textHolder = textHolder;
    this.timeAgoText = timeAgoText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns root, not rootView; both refer to the same view after bind, so either works for
    // adding this item to a parent.
    return root;
  }

  @NonNull
  public static View1v1ChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1v1ChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the inflated root, not parent, reaches bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_1v1_challenge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1v1ChallengeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Children are checked in the order card_content_holder, image, image_custom, imageHolder,
      // profile_image, subtitle, text_holder, time_ago_text, title, and only the first missing one
      // is reported.
      id = R.id.card_content_holder;
      RelativeLayout cardContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardContentHolder == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_custom;
      CustomWorkoutPhotoView imageCustom = ViewBindings.findChildViewById(rootView, id);
      if (imageCustom == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      FrameLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ProfileAwsImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // This cast runs after five lookups have succeeded; a non-LinearLayout root throws
      // ClassCastException here, before the remaining children are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_holder;
      LinearLayout textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = R.id.time_ago_text;
      TextView timeAgoText = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root view is passed twice, first as root and again, through rootView_, as
      // rootView.
      return new View1v1ChallengeItemBinding((LinearLayout) rootView, cardContentHolder, image,
          imageCustom, imageHolder, profileImage, rootView_, subtitle, textHolder, timeAgoText,
          title);
    }
    // For example, a missing time_ago_text leaves id at R.id.time_ago_text, giving "Missing
    // required view with ID: <package>:id/time_ago_text".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
