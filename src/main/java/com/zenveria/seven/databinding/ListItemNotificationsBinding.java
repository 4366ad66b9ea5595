/*
 * Gives typed access to the seven views inside the list_item_notifications layout, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind. bind fetches each child by ID in a
 * fixed order and either returns a filled, immutable holder or throws a NullPointerException
 * naming the first ID it could not find. Container views such as imageHolder and textHolder are
 * looked up and stored the same way as the leaf views.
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

public final class ListItemNotificationsBinding implements ViewBinding {
  /**
   * Top of the layout; the containers below are its descendants, so none of them is what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * An app view class; bind requires it under R.id.image and fails with ClassCastException if a
   * different view type sits at that ID.
   */
  @NonNull
  public final ProfileAwsImageView image;

  @NonNull
  public final RelativeLayout imageHolder;

  @NonNull
  public final ImageView imageReaction;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final LinearLayout textHolder;

  @NonNull
  public final TextView timeAgoText;

  public ListItemNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileAwsImageView image, @NonNull RelativeLayout imageHolder,
      @NonNull ImageView imageReaction, @NonNull RelativeLayout mainContainer,
      @NonNull TextView mainText, @NonNull LinearLayout textHolder,
      @NonNull TextView timeAgoText) {
    this.rootView = rootView;
    this.image = image;
    this.imageHolder = imageHolder;
    this.imageReaction = imageReaction;
    this.mainContainer = mainContainer;
    this.mainText = mainText;
    this.textHolder = textHolder;
    this.timeAgoText = timeAgoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is not attached and the root's layout_ attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root, not the parent, is returned and then bound;
    // attaching, if asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ProfileAwsImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This ID and textHolder are written in camel case while the others use underscores; each
      // lookup uses the ID exactly as it is named in the layout.
      id = R.id.imageHolder;
      RelativeLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.image_reaction;
      ImageView imageReaction = ViewBindings.findChildViewById(rootView, id);
      if (imageReaction == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.textHolder;
      LinearLayout textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = R.id.time_ago_text;
      TextView timeAgoText = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout;
      // it is reached only after all seven lookups succeed.
      return new ListItemNotificationsBinding((LinearLayout) rootView, image, imageHolder,
          imageReaction, mainContainer, mainText, textHolder, timeAgoText);
    }
    // id still holds the failing lookup's ID; when several views are missing, only the first in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
