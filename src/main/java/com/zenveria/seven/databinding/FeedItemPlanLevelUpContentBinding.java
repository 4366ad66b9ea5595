/*
 * Binds the feed_item_plan_level_up_content layout: a ConstraintLayout root with an ImageView and
 * two TextViews. inflate loads the layout and passes the root to bind. bind resolves planFeedIcon,
 * planLevelText and planNameText in that order and throws naming the first missing one. When all
 * three are found, the constructor stores them with the root in final fields, and getRoot returns
 * the root.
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

public final class FeedItemPlanLevelUpContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView planFeedIcon;

  @NonNull
  public final TextView planLevelText;

  @NonNull
  public final TextView planNameText;

  public FeedItemPlanLevelUpContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView planFeedIcon, @NonNull TextView planLevelText,
      @NonNull TextView planNameText) {
    this.rootView = rootView;
    this.planFeedIcon = planFeedIcon;
    this.planLevelText = planLevelText;
    this.planNameText = planNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemPlanLevelUpContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the content is returned detached and its root layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemPlanLevelUpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does so only when asked, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.feed_item_plan_level_up_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemPlanLevelUpContentBinding bind(@NonNull View rootView) {
    // A required view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.planFeedIcon;
      // Checks run icon, then level text, then name text. A layout missing both TextViews reports
      // planLevelText.
      ImageView planFeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (planFeedIcon == null) {
        break missingId;
      }

      id = R.id.planLevelText;
      // The generic lookup casts to TextView, so a view with this id of an unrelated class throws
      // ClassCastException rather than returning null.
      TextView planLevelText = ViewBindings.findChildViewById(rootView, id);
      if (planLevelText == null) {
        break missingId;
      }

      id = R.id.planNameText;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. It casts the root to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new FeedItemPlanLevelUpContentBinding((ConstraintLayout) rootView, planFeedIcon,
          planLevelText, planNameText);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
