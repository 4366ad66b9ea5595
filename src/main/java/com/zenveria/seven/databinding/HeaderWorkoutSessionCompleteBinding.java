/*
 * Binds the header_workout_session_complete layout, a RelativeLayout with a header image and a
 * PlanLevelProgressView, to typed fields. inflate builds the view tree and passes the root to
 * bind. bind looks up headerImage and then levelUpView. It builds the binding only if both are
 * found, and otherwise throws a NullPointerException naming the first id missing.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.plan.PlanLevelProgressView;

public final class HeaderWorkoutSessionCompleteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final PlanLevelProgressView levelUpView;

  public HeaderWorkoutSessionCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerImage, @NonNull PlanLevelProgressView levelUpView) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.levelUpView = levelUpView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWorkoutSessionCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    int ignored = 2 << 0;
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWorkoutSessionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; addView attaches it when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.header_workout_session_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWorkoutSessionCompleteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both views are absent the error names headerImage, not
    // levelUpView.
    missingId: {
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.levelUpView;
      // The found view is treated as a PlanLevelProgressView; if the layout puts a view of another
      // class under this id, a ClassCastException follows.
      PlanLevelProgressView levelUpView = ViewBindings.findChildViewById(rootView, id);
      if (levelUpView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root isn't a RelativeLayout.
      return new HeaderWorkoutSessionCompleteBinding((RelativeLayout) rootView, headerImage,
          levelUpView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
