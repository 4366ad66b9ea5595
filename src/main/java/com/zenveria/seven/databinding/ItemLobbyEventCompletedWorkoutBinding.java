/*
 * Holds typed references to the views of the item_lobby_event_completed_workout layout: a nested
 * blocked-view binding, two constraint layouts, a more button, a profile avatar, a reactions badge
 * and a workout name text view. The two inflate overloads produce the root view and pass it to
 * bind. bind looks up the seven ids in a fixed order and throws for the first one it cannot find.
 * A constructed instance therefore holds non-null references for every field, all drawn from the
 * same root.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper;
import com.zenveria.seven.legacy.ui.customview.lobby.LobbyEventCompletedWorkoutTextView;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAvatarView;
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsBadge;

public final class ItemLobbyEventCompletedWorkoutBinding implements ViewBinding {
  @NonNull
  public final LongClickInterceptWrapper rootView;

  /**
   * Built from the blocked_view child by ItemLobbyEventBlockedBinding.bind, so its own required
   * children must also be present or that call fails.
   */
  @NonNull
  public final ItemLobbyEventBlockedBinding blockedView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * constraintLayout and itemHolder are both ConstraintLayouts. They are told apart only by their
   * ids, constraint_layout and item_holder.
   */
  @NonNull
  public final ConstraintLayout itemHolder;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ProfileAvatarView profileAvatar;

  @NonNull
  public final ReactionsBadge reactionsBadge;

  @NonNull
  public final LobbyEventCompletedWorkoutTextView workoutName;

  public ItemLobbyEventCompletedWorkoutBinding(@NonNull LongClickInterceptWrapper rootView,
      @NonNull ItemLobbyEventBlockedBinding blockedView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout itemHolder,
      @NonNull ImageButton moreButton, @NonNull ProfileAvatarView profileAvatar,
      @NonNull ReactionsBadge reactionsBadge,
      @NonNull LobbyEventCompletedWorkoutTextView workoutName) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.constraintLayout = constraintLayout;
    this.itemHolder = itemHolder;
    this.moreButton = moreButton;
    this.profileAvatar = profileAvatar;
    this.reactionsBadge = reactionsBadge;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public LongClickInterceptWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLobbyEventCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for adding the
    // returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLobbyEventCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. That keeps the returned view as the layout root rather than
    // the parent, which bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.item_lobby_event_completed_workout, parent, false);
    // A true flag requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLobbyEventCompletedWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: blocked_view, constraint_layout, item_holder, more_button,
    // profile_avatar, reactions_badge, workout_name. For example, if only profile_avatar is
    // absent, the first four checks pass and the break leaves id at R.id.profile_avatar. The
    // message then names that id, and reactions_badge and workout_name are never searched.
    missingId: {
      id = R.id.blocked_view;
      View blockedView = ViewBindings.findChildViewById(rootView, id);
      if (blockedView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A failure inside it surfaces as its own
      // exception, not as this method's missing-id message.
      ItemLobbyEventBlockedBinding binding_blockedView = ItemLobbyEventBlockedBinding.bind(blockedView);

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_holder;
      ConstraintLayout itemHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemHolder == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.reactions_badge;
      ReactionsBadge reactionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (reactionsBadge == null) {
        break missingId;
      }

      id = R.id.workout_name;
      LobbyEventCompletedWorkoutTextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      // The cast requires the root to be a LongClickInterceptWrapper; any other type raises
      // ClassCastException after all lookups have succeeded.
      return new ItemLobbyEventCompletedWorkoutBinding((LongClickInterceptWrapper) rootView,
          binding_blockedView, constraintLayout, itemHolder, moreButton, profileAvatar,
          reactionsBadge, workoutName);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
