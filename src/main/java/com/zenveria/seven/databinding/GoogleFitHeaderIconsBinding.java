/*
 * Binds the google_fit_header_icons layout, a ConstraintLayout root holding two ImageViews, to
 * typed fields. inflate builds the tree and passes the root to bind, which looks up img_heart and
 * then plus. If both are found, bind builds the binding; otherwise it throws a
 * NullPointerException naming the first id missing.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

public final class GoogleFitHeaderIconsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView plus;

  public GoogleFitHeaderIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHeart, @NonNull ImageView plus) {
    this.rootView = rootView;
    this.imgHeart = imgHeart;
    this.plus = plus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleFitHeaderIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleFitHeaderIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; addView attaches it only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.google_fit_header_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleFitHeaderIconsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // img_heart is checked before plus, so if both are absent the message names img_heart.
    missingId: {
      id = R.id.img_heart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root isn't a ConstraintLayout.
      return new GoogleFitHeaderIconsBinding((ConstraintLayout) rootView, imgHeart, plus);
    }
    // Only reached through a break, when id holds the id of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
