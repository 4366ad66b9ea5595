/*
 * Collects the views of the list_item_friends row layout under a ConstraintLayout root. They
 * include buttons, a follow button, profile and workout images, a reaction icon, and title and
 * subtitle texts. inflate creates the tree and calls bind, which resolves twelve children one
 * after another and returns a binding only when none is missing. The fields are final public
 * references, so callers read and change the views directly through them for as long as the
 * binding lives.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsFollowButton;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class ListItemFriendsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView acceptButton;

  /**
   * A ConstraintLayout Group: visibility or elevation set on it is applied to the views it
   * references in the layout, so it shows or hides several children at once.
   */
  @NonNull
  public final Group acceptCancelButtons;

  /**
   * A ConstraintLayout Barrier, positioned from the edges of the views it references; it draws
   * nothing itself, but its ID must still be present for bind to succeed.
   */
  @NonNull
  public final Barrier actionButtonsBarrier;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final FriendsFollowButton followStatusButton;

  /**
   * imageWorkout and profileImageView are looked up on their own, and findChildViewById searches
   * the whole subtree, so bind does not depend on where they sit relative to this holder.
   */
  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final ImageView imageSevenClubIndicator;

  @NonNull
  public final CustomWorkoutPhotoView imageWorkout;

  @NonNull
  public final ProfileAwsImageView profileImageView;

  @NonNull
  public final ImageView reaction;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Takes the root first, then the children in the same order bind looks them up. The arguments
   * are stored without run-time null checks.
   */
  public ListItemFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView acceptButton, @NonNull Group acceptCancelButtons,
      @NonNull Barrier actionButtonsBarrier, @NonNull ImageView cancelButton,
      @NonNull FriendsFollowButton followStatusButton, @NonNull FrameLayout imageHolder,
      @NonNull ImageView imageSevenClubIndicator, @NonNull CustomWorkoutPhotoView imageWorkout,
      @NonNull ProfileAwsImageView profileImageView, @NonNull ImageView reaction,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptCancelButtons = acceptCancelButtons;
    this.actionButtonsBarrier = actionButtonsBarrier;
    this.cancelButton = cancelButton;
    this.followStatusButton = followStatusButton;
    this.imageHolder = imageHolder;
    this.imageSevenClubIndicator = imageSevenClubIndicator;
    this.imageWorkout = imageWorkout;
    this.profileImageView = profileImageView;
    this.reaction = reaction;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView
   * after inflation.
   */
  public static ListItemFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before its lookup so that, on a null result, the error names the view
      // just tried; lookups after the first missing one are skipped.
      id = R.id.accept_button;
      ImageView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_cancel_buttons;
      Group acceptCancelButtons = ViewBindings.findChildViewById(rootView, id);
      if (acceptCancelButtons == null) {
        break missingId;
      }

      id = R.id.action_buttons_barrier;
      Barrier actionButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to FriendsFollowButton happens at this
      // assignment. A view of another type under this ID fails with a ClassCastException, not a
      // missing-ID message.
      id = R.id.follow_status_button;
      FriendsFollowButton followStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (followStatusButton == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      FrameLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.imageSevenClubIndicator;
      ImageView imageSevenClubIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageSevenClubIndicator == null) {
        break missingId;
      }

      id = R.id.image_workout;
      CustomWorkoutPhotoView imageWorkout = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkout == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ProfileAwsImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemFriendsBinding((ConstraintLayout) rootView, acceptButton,
          acceptCancelButtons, actionButtonsBarrier, cancelButton, followStatusButton, imageHolder,
          imageSevenClubIndicator, imageWorkout, profileImageView, reaction, subtitle, title);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout missing only reaction passes the first nine lookups and breaks with id set
    // to R.id.reaction. The message ends in id/reaction, and subtitle and title are never checked.
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
