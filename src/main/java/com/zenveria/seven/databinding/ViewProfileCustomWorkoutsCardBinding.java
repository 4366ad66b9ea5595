/*
 * Binds the view_profile_custom_workouts_card layout, whose root is a MaterialCardView containing
 * a ConstraintLayout holder, an ImageView and two TextViews. bind uses the root itself as
 * cardContent and looks up the other four children in order, failing on the first one that is
 * absent. inflate builds the tree and delegates to bind.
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

public final class ViewProfileCustomWorkoutsCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * bind sets this to the root itself, so it and rootView are the same MaterialCardView.
   */
  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final ConstraintLayout cardContentHolder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ViewProfileCustomWorkoutsCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContent, @NonNull ConstraintLayout cardContentHolder,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardContentHolder = cardContentHolder;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ViewProfileCustomWorkoutsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileCustomWorkoutsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_custom_workouts_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileCustomWorkoutsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, since findChildViewById searches only below the
      // root; this cast runs before any lookup, so a root of another class throws
      // ClassCastException even if every child exists.
      MaterialCardView cardContent = (MaterialCardView) rootView;

      id = R.id.card_content_holder;
      ConstraintLayout cardContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardContentHolder == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // subtitle and title are both TextView, so only the IDs here and the argument order below
      // keep them apart.
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewProfileCustomWorkoutsCardBinding((MaterialCardView) rootView, cardContent,
          cardContentHolder, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only when the error call returns without throwing; the caller then receives null
    // instead of a binding.
    return null;
  }
}
