/*
 * Binds the feed_item_achievement_detail_content layout, a ConstraintLayout root with an icon and
 * name and description text views, to typed fields. Either inflate overload inflates the layout
 * and passes its root to bind. bind finds the icon, then the description, then the name, and
 * builds the binding only if all three are found. The constructor takes the root last, after the
 * three children, unlike the field order.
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

public final class FeedItemAchievementDetailContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAchievementIconDetail;

  @NonNull
  public final TextView textViewAchievementDescDetail;

  @NonNull
  public final TextView textViewAchievementNameDetail;

  /**
   * Children come first and the root last; swapping argument positions at a call site silently
   * mixes the two TextView fields, since they share a type.
   */
  public FeedItemAchievementDetailContentBinding(
      @NonNull ImageView imageViewAchievementIconDetail,
      @NonNull TextView textViewAchievementDescDetail,
      @NonNull TextView textViewAchievementNameDetail, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.imageViewAchievementIconDetail = imageViewAchievementIconDetail;
    this.textViewAchievementDescDetail = textViewAchievementDescDetail;
    this.textViewAchievementNameDetail = textViewAchievementNameDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeedItemAchievementDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedItemAchievementDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; passing attachToRoot true here would
    // hand bind the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.feed_item_achievement_detail_content, parent, false);
    // Only safe with a non-null parent; the one-argument inflate passes null and false and never
    // reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedItemAchievementDetailContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.imageViewAchievementIconDetail;
      // A view with this id of a class other than ImageView throws ClassCastException on
      // assignment rather than breaking out of the block.
      ImageView imageViewAchievementIconDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAchievementIconDetail == null) {
        break missingId;
      }

      id = R.id.textViewAchievementDescDetail;
      TextView textViewAchievementDescDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewAchievementDescDetail == null) {
        break missingId;
      }

      id = R.id.textViewAchievementNameDetail;
      TextView textViewAchievementNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewAchievementNameDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups succeed, so a
      // wrong root type surfaces only once the children are found.
      return new FeedItemAchievementDetailContentBinding(imageViewAchievementIconDetail,
          textViewAchievementDescDetail, textViewAchievementNameDetail,
          (ConstraintLayout) rootView);
    }
    // Lookups stop at the first failure, so with description and name both absent the message
    // names textViewAchievementDescDetail and the name is never searched.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
