/*
 * Gives typed references to the views of the fragment_live_sessions_waiting_room layout, whose
 * root is a MotionLayout. inflate builds the tree and calls bind, which looks up each required
 * child by id in a fixed order. Seven included sections (all comments, all participants, chat,
 * icons bar, join the group, planning to join, reminder) are each wrapped in their own binding as
 * soon as their view is found. The constructor only stores the results, and getRoot returns the
 * MotionLayout for use as the fragment's content.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionConnectivityView;
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarView;
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutMaterialCardItemView;

import unnamed.ViewBindingErrors;

public final class FragmentLiveSessionsWaitingRoomBinding implements ViewBinding {
  /**
   * Top MotionLayout of the tree; the root field below holds this same instance.
   */
  @NonNull
  public final MotionLayout rootView;

  /**
   * Nested binding for the included all-comments section; its inner views are reached through it,
   * not through fields of this class. The other six fields typed as a binding work the same way.
   */
  @NonNull
  public final LiveSessionsAllCommentsViewBinding allCommentsView;

  @NonNull
  public final LiveSessionsAllParticipantsViewBinding allParticipantsView;

  @NonNull
  public final ImageView backButton;

  /**
   * A Barrier from the constraint library, a layout helper rather than content, yet it is required
   * like any other id; if it is taken out of the layout, bind fails.
   */
  @NonNull
  public final Barrier barrierChat;

  @NonNull
  public final FrameLayout bottomPadding;

  @NonNull
  public final LiveSessionsChatViewBinding chatCommentSection;

  @NonNull
  public final LiveSessionConnectivityView connectivityView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final LiveSessionFloatingAvatarView floatingAvatarView;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View fullscreenTopBarrier;

  @NonNull
  public final LiveSessionIconsBarViewBinding iconsBar;

  @NonNull
  public final LiveSessionsJoinTheGroupViewBinding joinTheGroup;

  @NonNull
  public final TextView liveSessionTitle;

  @NonNull
  public final ImageView planet;

  @NonNull
  public final LiveSessionsPlanningToJoinViewBinding planningToJoinUsers;

  @NonNull
  public final LiveSessionSetReminderViewBinding reminderSection;

  /**
   * The same object as rootView: bind sets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final MotionLayout root;

  @NonNull
  public final TextView startingIn;

  @NonNull
  public final WorkoutMaterialCardItemView workoutCard;

  /**
   * Stores every argument unchanged; NonNull is not checked at runtime. Several parameters share a
   * type (two ImageViews, three TextViews, two MotionLayouts), so keep this order in step with the
   * call at the end of bind or fields will silently point at the wrong views.
   */
  public FragmentLiveSessionsWaitingRoomBinding(@NonNull MotionLayout rootView,
      @NonNull LiveSessionsAllCommentsViewBinding allCommentsView,
      @NonNull LiveSessionsAllParticipantsViewBinding allParticipantsView,
      @NonNull ImageView backButton, @NonNull Barrier barrierChat,
      @NonNull FrameLayout bottomPadding, @NonNull LiveSessionsChatViewBinding chatCommentSection,
      @NonNull LiveSessionConnectivityView connectivityView, @NonNull TextView countdown,
      @NonNull LiveSessionFloatingAvatarView floatingAvatarView,
      @NonNull View fullscreenTopBarrier, @NonNull LiveSessionIconsBarViewBinding iconsBar,
      @NonNull LiveSessionsJoinTheGroupViewBinding joinTheGroup,
      @NonNull TextView liveSessionTitle, @NonNull ImageView planet,
      @NonNull LiveSessionsPlanningToJoinViewBinding planningToJoinUsers,
      @NonNull LiveSessionSetReminderViewBinding reminderSection, @NonNull MotionLayout root,
      @NonNull TextView startingIn, @NonNull WorkoutMaterialCardItemView workoutCard) {
    this.rootView = rootView;
    this.allCommentsView = allCommentsView;
    this.allParticipantsView = allParticipantsView;
    this.backButton = backButton;
    this.barrierChat = barrierChat;
    this.bottomPadding = bottomPadding;
    this.chatCommentSection = chatCommentSection;
    this.connectivityView = connectivityView;
    this.countdown = countdown;
    this.floatingAvatarView = floatingAvatarView;
    this.fullscreenTopBarrier = fullscreenTopBarrier;
    this.iconsBar = iconsBar;
    this.joinTheGroup = joinTheGroup;
    this.liveSessionTitle = liveSessionTitle;
    this.planet = planet;
    this.planningToJoinUsers = planningToJoinUsers;
    this.reminderSection = reminderSection;
    this.root = root;
    this.startingIn = startingIn;
    this.workoutCard = workoutCard;
  }

  /**
   * Returns the stored root typed as MotionLayout, so callers can drive its transitions without
   * casting.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentLiveSessionsWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSessionsWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A real parent with attach set to false lets LayoutInflater derive layout parameters while
    // still returning the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_live_sessions_waiting_room, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSessionsWaitingRoomBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the view that was being searched when the block is
    // left early.
    int id;
    // Any break leaves this labelled block and skips the constructor; only a complete set of views
    // reaches the return inside.
    missingId: {
      id = R.id.all_comments_view;
      // Yields null when no descendant of rootView carries the id. Typed lookups later assign to
      // their declared class, so a view of another class under the same id throws a
      // ClassCastException rather than producing the missing-view message.
      View allCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (allCommentsView == null) {
        break missingId;
      }
      // The nested binding is built right away from the found view, before the next id is looked
      // up.
      LiveSessionsAllCommentsViewBinding binding_allCommentsView = LiveSessionsAllCommentsViewBinding.bind(allCommentsView);

      id = R.id.all_participants_view;
      View allParticipantsView = ViewBindings.findChildViewById(rootView, id);
      if (allParticipantsView == null) {
        break missingId;
      }
      LiveSessionsAllParticipantsViewBinding binding_allParticipantsView = LiveSessionsAllParticipantsViewBinding.bind(allParticipantsView);

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barrier_chat;
      Barrier barrierChat = ViewBindings.findChildViewById(rootView, id);
      if (barrierChat == null) {
        break missingId;
      }

      id = R.id.bottom_padding;
      FrameLayout bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.chat_comment_section;
      View chatCommentSection = ViewBindings.findChildViewById(rootView, id);
      if (chatCommentSection == null) {
        break missingId;
      }
      LiveSessionsChatViewBinding binding_chatCommentSection = LiveSessionsChatViewBinding.bind(chatCommentSection);

      id = R.id.connectivity_view;
      LiveSessionConnectivityView connectivityView = ViewBindings.findChildViewById(rootView, id);
      if (connectivityView == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.floating_avatar_view;
      LiveSessionFloatingAvatarView floatingAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (floatingAvatarView == null) {
        break missingId;
      }

      id = R.id.fullscreen_top_barrier;
      View fullscreenTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTopBarrier == null) {
        break missingId;
      }

      id = R.id.icons_bar;
      View iconsBar = ViewBindings.findChildViewById(rootView, id);
      if (iconsBar == null) {
        break missingId;
      }
      LiveSessionIconsBarViewBinding binding_iconsBar = LiveSessionIconsBarViewBinding.bind(iconsBar);

      id = R.id.join_the_group;
      View joinTheGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinTheGroup == null) {
        break missingId;
      }
      LiveSessionsJoinTheGroupViewBinding binding_joinTheGroup = LiveSessionsJoinTheGroupViewBinding.bind(joinTheGroup);

      id = R.id.live_session_title;
      TextView liveSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveSessionTitle == null) {
        break missingId;
      }

      id = R.id.planet;
      ImageView planet = ViewBindings.findChildViewById(rootView, id);
      if (planet == null) {
        break missingId;
      }

      id = R.id.planning_to_join_users;
      View planningToJoinUsers = ViewBindings.findChildViewById(rootView, id);
      if (planningToJoinUsers == null) {
        break missingId;
      }
      LiveSessionsPlanningToJoinViewBinding binding_planningToJoinUsers = LiveSessionsPlanningToJoinViewBinding.bind(planningToJoinUsers);

      id = R.id.reminder_section;
      View reminderSection = ViewBindings.findChildViewById(rootView, id);
      if (reminderSection == null) {
        break missingId;
      }
      LiveSessionSetReminderViewBinding binding_reminderSection = LiveSessionSetReminderViewBinding.bind(reminderSection);

      // The root is obtained by a cast, not a lookup. If the given view is not a MotionLayout,
      // this throws a ClassCastException, but only after every earlier id, including all seven
      // included sections, was found.
      MotionLayout root = (MotionLayout) rootView;

      id = R.id.starting_in;
      TextView startingIn = ViewBindings.findChildViewById(rootView, id);
      if (startingIn == null) {
        break missingId;
      }

      id = R.id.workout_card;
      WorkoutMaterialCardItemView workoutCard = ViewBindings.findChildViewById(rootView, id);
      if (workoutCard == null) {
        break missingId;
      }

      // rootView is cast again here, so the first constructor argument and root refer to one
      // object.
      return new FragmentLiveSessionsWaitingRoomBinding((MotionLayout) rootView,
          binding_allCommentsView, binding_allParticipantsView, backButton, barrierChat,
          bottomPadding, binding_chatCommentSection, connectivityView, countdown,
          floatingAvatarView, fullscreenTopBarrier, binding_iconsBar, binding_joinTheGroup,
          liveSessionTitle, planet, binding_planningToJoinUsers, binding_reminderSection, root,
          startingIn, workoutCard);
    }
    // Example: if both all-comments and all-participants sections are found but back_button is
    // not, id still holds R.id.back_button. getResourceName turns it into a package:type/entry
    // name ending in id/back_button, and that name is appended to the message. Views after the
    // first missing one are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
