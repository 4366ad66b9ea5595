/*
 * Binds the list_item_workout_detail_with_end_icon layout: a LinearLayout root with an end icon, a
 * leading image, a title and a subtitle. inflate inflates the layout and passes the root to bind.
 * bind looks up the four children in turn and builds the holder only when all are found. If one is
 * missing, bind names its id in the error.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ListItemWorkoutDetailWithEndIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView textView;

  /**
   * endIcon and imageView are both ImageView, and subtitleTextView and textView are both TextView,
   * so swapped arguments within either pair still compile.
   */
  public ListItemWorkoutDetailWithEndIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView endIcon, @NonNull ImageView imageView,
      @NonNull TextView subtitleTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWorkoutDetailWithEndIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWorkoutDetailWithEndIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachment is handled by the flag below, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.list_item_workout_detail_with_end_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWorkoutDetailWithEndIconBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss, and id then holds that view's identifier. For example,
    // if image_view is absent, the two text lookups are skipped.
    missingId: {
      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The title is looked up last, so it is checked only after the other three exist.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ListItemWorkoutDetailWithEndIconBinding((LinearLayout) rootView, endIcon,
          imageView, subtitleTextView, textView);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
