/*
 * Wraps the inflated feed_item_arena_detail_content layout in an object whose final fields hold
 * its root ConstraintLayout and four child views, so callers read them without repeated id
 * lookups. Both inflate overloads lead into bind. bind looks up each child by id in a fixed order
 * and builds the binding only when every one is found. If a child is absent, it passes a message
 * naming that resource to ViewBindingErrors.throwNullPointer instead.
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

public final class FeedItemArenaDetailContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView arenaBadgeDay;

  @NonNull
  public final AppCompatImageView imageViewArenaIconDetail;

  @NonNull
  public final TextView textViewArenaDescDetail;

  @NonNull
  public final TextView textViewArenaNameDetail;

  /**
   * Stores references only and does no lookups, so a caller passing views directly must supply the
   * matching children itself.
   */
  public FeedItemArenaDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arenaBadgeDay, @NonNull AppCompatImageView imageViewArenaIconDetail,
      @NonNull TextView textViewArenaDescDetail, @NonNull TextView textViewArenaNameDetail) {
    this.rootView = rootView;
    this.arenaBadgeDay = arenaBadgeDay;
    this.imageViewArenaIconDetail = imageViewArenaIconDetail;
    this.textViewArenaDescDetail = textViewArenaDescDetail;
    this.textViewArenaNameDetail = textViewArenaNameDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemArenaDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemArenaDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching happens on the next
    // line, and attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_item_arena_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemArenaDetailContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // A labelled block lets any failed lookup jump straight to the error path with a single break,
    // skipping the remaining lookups.
    missingId: {
      id = R.id.arena_badge_day;
      TextView arenaBadgeDay = ViewBindings.findChildViewById(rootView, id);
      if (arenaBadgeDay == null) {
        break missingId;
      }

      id = R.id.imageViewArenaIconDetail;
      AppCompatImageView imageViewArenaIconDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArenaIconDetail == null) {
        break missingId;
      }

      id = R.id.textViewArenaDescDetail;
      TextView textViewArenaDescDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewArenaDescDetail == null) {
        break missingId;
      }

      id = R.id.textViewArenaNameDetail;
      TextView textViewArenaNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewArenaNameDetail == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new FeedItemArenaDetailContentBinding((ConstraintLayout) rootView, arenaBadgeDay,
          imageViewArenaIconDetail, textViewArenaDescDetail, textViewArenaNameDetail);
    }
    // getResourceName turns the int id into a package:type/entry string, so a missing
    // arena_badge_day is reported by its readable name rather than a number.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
