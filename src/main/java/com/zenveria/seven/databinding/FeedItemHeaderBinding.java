/*
 * Binds the feed_item_header layout, whose root is a RelativeLayout holding a profile picture, a
 * club image, name, username and time-ago texts, and nested profile and text layouts. Each inflate
 * overload inflates the layout and delegates to bind. bind finds seven children in a fixed order
 * and either builds the binding or reports the first one missing. profileContainer is a separate
 * RelativeLayout found beneath the root, not the root itself.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class FeedItemHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the layout's root to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView clubImageView;

  @NonNull
  public final ProfileAwsImageView imageViewProfilePicture;

  /**
   * A RelativeLayout found by lookup under the root, so it differs from rootView even though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout profileContainer;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final LinearLayout textViewProfile;

  @NonNull
  public final TextView textViewTimeAgo;

  @NonNull
  public final TextView textViewUsername;

  /**
   * Assigns fields without checks; only bind confirms that each view exists.
   */
  public FeedItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clubImageView, @NonNull ProfileAwsImageView imageViewProfilePicture,
      @NonNull RelativeLayout profileContainer, @NonNull TextView textViewName,
      @NonNull LinearLayout textViewProfile, @NonNull TextView textViewTimeAgo,
      @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.clubImageView = clubImageView;
    this.imageViewProfilePicture = imageViewProfilePicture;
    this.profileContainer = profileContainer;
    this.textViewName = textViewName;
    this.textViewProfile = textViewProfile;
    this.textViewTimeAgo = textViewTimeAgo;
    this.textViewUsername = textViewUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The optional addView below requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so any break leaves id pointing at the first view
    // not found, and later views are skipped.
    missingId: {
      id = R.id.clubImageView;
      ImageView clubImageView = ViewBindings.findChildViewById(rootView, id);
      if (clubImageView == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePicture;
      ProfileAwsImageView imageViewProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePicture == null) {
        break missingId;
      }

      id = R.id.profile_container;
      // Searches only beneath the root, so the root itself can never be returned here, even if it
      // carried this ID.
      RelativeLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewProfile;
      LinearLayout textViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfile == null) {
        break missingId;
      }

      id = R.id.textViewTimeAgo;
      TextView textViewTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeAgo == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a RelativeLayout.
      return new FeedItemHeaderBinding((RelativeLayout) rootView, clubImageView,
          imageViewProfilePicture, profileContainer, textViewName, textViewProfile, textViewTimeAgo,
          textViewUsername);
    }
    // Reached only by a break. For example, a missing textViewTimeAgo yields its
    // package:type/entry resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reachable if the preceding call returns normally.
    return null;
  }
}
