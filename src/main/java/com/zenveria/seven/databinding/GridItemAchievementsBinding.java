/*
 * Wraps an achievement grid cell: a ConstraintLayout root with a label and two image views. bind
 * looks up the label first, then the locked image, then the main image. The constructor takes
 * these views in a different order, with the root last.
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

public final class GridItemAchievementsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView achievementTextView;

  @NonNull
  public final ImageView lockedImageView;

  @NonNull
  public final ImageView mainImageView;

  /**
   * Parameter order is locked image, main image, label, root, which is not the field order. The
   * two ImageView parameters share a type, so the compiler cannot catch a swap between them.
   */
  public GridItemAchievementsBinding(@NonNull ImageView lockedImageView,
      @NonNull ImageView mainImageView, @NonNull TextView achievementTextView,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.achievementTextView = achievementTextView;
    this.lockedImageView = lockedImageView;
    this.mainImageView = mainImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. When attachToParent is true,
    // the view is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.grid_item_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemAchievementsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookup order decides which id is reported: with both lockedImageView and mainImageView
    // missing, the error names lockedImageView.
    missingId: {
      id = R.id.achievementTextView;
      TextView achievementTextView = ViewBindings.findChildViewById(rootView, id);
      if (achievementTextView == null) {
        break missingId;
      }

      id = R.id.lockedImageView;
      ImageView lockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockedImageView == null) {
        break missingId;
      }

      id = R.id.mainImageView;
      ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageView == null) {
        break missingId;
      }

      // Arguments are reordered here to match the constructor, not the lookup order above. The
      // cast requires a ConstraintLayout root.
      return new GridItemAchievementsBinding(lockedImageView, mainImageView, achievementTextView,
          (ConstraintLayout) rootView);
    }
    // Resolves the id left in id to its resource name for the error text. The return null is
    // reached only if the error call returns.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
