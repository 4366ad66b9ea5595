/*
 * Holds typed references to the views of the list_item_blog_post layout, so callers avoid repeated
 * ID lookups. inflate builds the view tree from that layout and hands its root to bind. bind casts
 * the root, finds each required child by ID and passes them all to the constructor. The fields are
 * final and set once there, so a binding stays tied to the one view tree it was built from.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ListItemBlogPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills both from the root, because the blog post holder ID is on
   * the root view itself and is not searched for.
   */
  @NonNull
  public final ConstraintLayout blogPostHolder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView timeAgoText;

  public ListItemBlogPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blogPostHolder, @NonNull ImageView image,
      @NonNull MaterialCardView imageContainer, @NonNull TextView mainText,
      @NonNull TextView timeAgoText) {
    this.rootView = rootView;
    this.blogPostHolder = blogPostHolder;
    this.image = image;
    this.imageContainer = imageContainer;
    this.mainText = mainText;
    this.timeAgoText = timeAgoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemBlogPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemBlogPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and the inflater returns the layout's own root. Passing attachToParent as true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_blog_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBlogPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException rather than a missing-ID message.
      ConstraintLayout blogPostHolder = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.time_ago_text;
      TextView timeAgoText = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoText == null) {
        break missingId;
      }

      return new ListItemBlogPostBinding((ConstraintLayout) rootView, blogPostHolder, image,
          imageContainer, mainText, timeAgoText);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
