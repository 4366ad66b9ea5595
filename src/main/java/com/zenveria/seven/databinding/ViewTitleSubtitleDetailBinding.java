/*
 * Gives typed access to the view_title_subtitle_detail layout: a ConstraintLayout root holding a
 * detail MaterialButton and title and subtitle TextViews. The inflate overloads produce the root
 * and pass it to bind, which requires all three children to be present and otherwise throws naming
 * the first absent one.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

public final class ViewTitleSubtitleDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton detailButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  public ViewTitleSubtitleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton detailButton, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleSubtitleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleSubtitleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_title_subtitle_detail, parent, false);
    // The root was inflated unattached, using parent only for layout params, so it is added here;
    // this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleSubtitleDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order detail_button, subtitle_text_view, title_text_view, and id is set
    // before each. If the subtitle is missing, id stays R.id.subtitle_text_view and the title is
    // never looked up.
    missingId: {
      id = R.id.detail_button;
      MaterialButton detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewTitleSubtitleDetailBinding((ConstraintLayout) rootView, detailButton,
          subtitleTextView, titleTextView);
    }
    // getResourceName maps the failing numeric id to its resource name so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
