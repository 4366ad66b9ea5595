/*
 * Binds the feed_item_arena_content layout, a ConstraintLayout root with a day badge, an icon, and
 * name and description text views, to typed fields. bind looks up the badge and the icon, then
 * reuses the root as linearLayout, then looks up the description and the name. The binding is
 * built only when all four children exist. Otherwise the id of the first child not found is placed
 * in the error message.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FeedItemArenaContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Separate from the name and description views; its id uses the snake-case form arena_badge_day
   * while the others do not, so lookups must use that exact id.
   */
  @NonNull
  public final TextView arenaBadgeDay;

  @NonNull
  public final AppCompatImageView imageViewArenaIcon;

  /**
   * Same object as rootView; bind fills it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textViewArenaDesc;

  @NonNull
  public final TextView textViewArenaName;

  public FeedItemArenaContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arenaBadgeDay, @NonNull AppCompatImageView imageViewArenaIcon,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView textViewArenaDesc,
      @NonNull TextView textViewArenaName) {
    this.rootView = rootView;
    this.arenaBadgeDay = arenaBadgeDay;
    this.imageViewArenaIcon = imageViewArenaIcon;
    this.linearLayout = linearLayout;
    this.textViewArenaDesc = textViewArenaDesc;
    this.textViewArenaName = textViewArenaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeedItemArenaContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedItemArenaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_item_arena_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedItemArenaContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.arena_badge_day;
      TextView arenaBadgeDay = ViewBindings.findChildViewById(rootView, id);
      if (arenaBadgeDay == null) {
        break missingId;
      }

      id = R.id.imageViewArenaIcon;
      // The assignment casts to AppCompatImageView, so a plain ImageView with this id throws
      // ClassCastException instead of breaking out.
      AppCompatImageView imageViewArenaIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArenaIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the badge and
      // icon were already found.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.textViewArenaDesc;
      TextView textViewArenaDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewArenaDesc == null) {
        break missingId;
      }

      id = R.id.textViewArenaName;
      TextView textViewArenaName = ViewBindings.findChildViewById(rootView, id);
      if (textViewArenaName == null) {
        break missingId;
      }

      // The root object fills both the first and the fourth constructor arguments, rootView and
      // linearLayout.
      return new FeedItemArenaContentBinding((ConstraintLayout) rootView, arenaBadgeDay,
          imageViewArenaIcon, linearLayout, textViewArenaDesc, textViewArenaName);
    }
    // The order is badge, icon, description, name; with the icon and the name both absent the
    // message names imageViewArenaIcon, and the name is never searched.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
