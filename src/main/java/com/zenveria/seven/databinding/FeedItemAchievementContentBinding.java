/*
 * Binds the feed_item_achievement_content layout, a ConstraintLayout root with an icon and name
 * and description text views, to typed fields. bind resolves the icon and then reuses the root as
 * linearLayout before looking up the description and the name. It constructs the binding only when
 * all three children exist. The constructor takes its arguments in a different order from the
 * field declarations, so callers must follow the parameter list rather than the field order.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FeedItemAchievementContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAchievementIcon;

  /**
   * Same object as rootView; bind assigns it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textViewAchievementDesc;

  @NonNull
  public final TextView textViewAchievementName;

  /**
   * Parameter order differs from field order: the three children come first, then rootView, then
   * linearLayout, the same root a second time.
   */
  public FeedItemAchievementContentBinding(@NonNull ImageView imageViewAchievementIcon,
      @NonNull TextView textViewAchievementDesc, @NonNull TextView textViewAchievementName,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.imageViewAchievementIcon = imageViewAchievementIcon;
    this.linearLayout = linearLayout;
    this.textViewAchievementDesc = textViewAchievementDesc;
    this.textViewAchievementName = textViewAchievementName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeedItemAchievementContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedItemAchievementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root; attaching, when requested, happens
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_item_achievement_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedItemAchievementContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.imageViewAchievementIcon;
      ImageView imageViewAchievementIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAchievementIcon == null) {
        break missingId;
      }

      // The root cast sits between two id lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the icon was already found.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAchievementDesc;
      TextView textViewAchievementDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewAchievementDesc == null) {
        break missingId;
      }

      id = R.id.textViewAchievementName;
      TextView textViewAchievementName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAchievementName == null) {
        break missingId;
      }

      // The root is passed twice, as the fourth and fifth arguments, to fill rootView and
      // linearLayout.
      return new FeedItemAchievementContentBinding(imageViewAchievementIcon,
          textViewAchievementDesc, textViewAchievementName, (ConstraintLayout) rootView,
          linearLayout);
    }
    // The message names the first child not found in icon, description, name order; if only the
    // name is absent, it cites textViewAchievementName.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
