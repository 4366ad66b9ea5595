/*
 * Inflates or wraps the view_1v1_challenge_card layout and exposes two profile images, a card and
 * two texts as typed fields. The inflate overloads build the tree and pass its root to bind. bind
 * resolves each child by id in a fixed order and either wraps them with the FrameLayout root or
 * reports the first id that was not found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class View1v1ChallengeCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Shares its type with smallImageView; the two are told apart only by their ids, bigImageView
   * and smallImageView.
   */
  @NonNull
  public final ProfileAwsImageView bigImageView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Bound as a child found by id, not as the root; the root is the FrameLayout held in rootView.
   */
  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final ProfileAwsImageView smallImageView;

  @NonNull
  public final TextView titleTextView;

  public View1v1ChallengeCardBinding(@NonNull FrameLayout rootView,
      @NonNull ProfileAwsImageView bigImageView, @NonNull TextView descriptionTextView,
      @NonNull MaterialCardView materialCard, @NonNull ProfileAwsImageView smallImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bigImageView = bigImageView;
    this.descriptionTextView = descriptionTextView;
    this.materialCard = materialCard;
    this.smallImageView = smallImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1v1ChallengeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1v1ChallengeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the new root for bind; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_1v1_challenge_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1v1ChallengeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups go bigImageView, descriptionTextView, materialCard, smallImageView, titleTextView,
      // and the first null one ends the block.
      id = R.id.bigImageView;
      ProfileAwsImageView bigImageView = ViewBindings.findChildViewById(rootView, id);
      if (bigImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.materialCard;
      MaterialCardView materialCard = ViewBindings.findChildViewById(rootView, id);
      if (materialCard == null) {
        break missingId;
      }

      id = R.id.smallImageView;
      ProfileAwsImageView smallImageView = ViewBindings.findChildViewById(rootView, id);
      if (smallImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new View1v1ChallengeCardBinding((FrameLayout) rootView, bigImageView,
          descriptionTextView, materialCard, smallImageView, titleTextView);
    }
    // With materialCard absent, for example, id is still R.id.materialCard, so the message ends in
    // "<package>:id/materialCard".
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
