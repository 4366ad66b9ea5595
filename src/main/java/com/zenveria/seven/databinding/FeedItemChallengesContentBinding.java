/*
 * Binds the feed_item_challenges_content layout, a ConstraintLayout root holding an image and two
 * text views. bind finds the three children by id and, once all exist, builds the binding with
 * both rootView and linearLayout set to the root itself.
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

public final class FeedItemChallengesContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengeImageView;

  @NonNull
  public final TextView challengeSubtitle;

  @NonNull
  public final TextView challengeTitle;

  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Unlike the field order, rootView is the fourth parameter rather than the first, so callers
   * must follow this parameter order.
   */
  public FeedItemChallengesContentBinding(@NonNull ImageView challengeImageView,
      @NonNull TextView challengeSubtitle, @NonNull TextView challengeTitle,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.challengeImageView = challengeImageView;
    this.challengeSubtitle = challengeSubtitle;
    this.challengeTitle = challengeTitle;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemChallengesContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemChallengesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done explicitly below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_item_challenges_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemChallengesContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.challengeImageView;
      ImageView challengeImageView = ViewBindings.findChildViewById(rootView, id);
      if (challengeImageView == null) {
        break missingId;
      }

      id = R.id.challengeSubtitle;
      TextView challengeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeSubtitle == null) {
        break missingId;
      }

      id = R.id.challengeTitle;
      TextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      // The root is not searched by id because findChildViewById only looks at descendants;
      // linearLayout is the root cast to ConstraintLayout, so it equals rootView.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      // The root is cast to the same type a second time; a root of another type has already failed
      // at the linearLayout cast above.
      return new FeedItemChallengesContentBinding(challengeImageView, challengeSubtitle,
          challengeTitle, (ConstraintLayout) rootView, linearLayout);
    }
    // Only the three child lookups can break out to here, so id is one of challengeImageView,
    // challengeSubtitle or challengeTitle.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
