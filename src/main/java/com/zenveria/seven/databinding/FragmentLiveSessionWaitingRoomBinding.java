/*
 * Binds the live-session waiting-room layout, whose root is a SwipeRefreshLayout. It finds each
 * required child by ID and holds them in final fields. inflate creates the view tree and hands it
 * to bind. bind walks the IDs in a fixed order and throws with the first missing ID's resource
 * name. The root is used in two ways: as the view returned by getRoot and also as the
 * swipeRefreshLayout field.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.item.WaitingRoomProfilesView;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutMaterialCardItemView;

public final class FragmentLiveSessionWaitingRoomBinding implements ViewBinding {
  /**
   * rootView and swipeRefreshLayout refer to the same object; bind passes the cast root for both
   * parameters.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView chatSubtitle;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final MaterialButton chatWriteButton;

  @NonNull
  public final ComicView comicSetReminder;

  @NonNull
  public final View commentsDivider;

  /**
   * ConstraintLayout Group helpers apply visibility and elevation to the views they reference.
   * Changing one of these groups affects its members, not a view of its own.
   */
  @NonNull
  public final Group groupComments;

  @NonNull
  public final Group groupEmptyChat;

  @NonNull
  public final RecyclerView listComments;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The same object as rootView. Code can use either name; setting refresh state on one is setting
   * it on the other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WaitingRoomProfilesView waitingProfiles;

  @NonNull
  public final WorkoutMaterialCardItemView workoutCard;

  public FragmentLiveSessionWaitingRoomBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView chatSubtitle, @NonNull TextView chatTitle,
      @NonNull MaterialButton chatWriteButton, @NonNull ComicView comicSetReminder,
      @NonNull View commentsDivider, @NonNull Group groupComments, @NonNull Group groupEmptyChat,
      @NonNull RecyclerView listComments, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WaitingRoomProfilesView waitingProfiles,
      @NonNull WorkoutMaterialCardItemView workoutCard) {
    this.rootView = rootView;
    this.chatSubtitle = chatSubtitle;
    this.chatTitle = chatTitle;
    this.chatWriteButton = chatWriteButton;
    this.comicSetReminder = comicSetReminder;
    this.commentsDivider = commentsDivider;
    this.groupComments = groupComments;
    this.groupEmptyChat = groupEmptyChat;
    this.listComments = listComments;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.waitingProfiles = waitingProfiles;
    this.workoutCard = workoutCard;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSessionWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSessionWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attach stays false, so the returned view is
    // this layout's root and can be passed to bind.
    View root = inflater.inflate(R.layout.fragment_live_session_waiting_room, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSessionWaitingRoomBinding bind(@NonNull View rootView) {
    // Keeps the most recent ID looked up, so the message after the block names the exact view that
    // was not found.
    int id;
    missingId: {
      id = R.id.chat_subtitle;
      TextView chatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chatSubtitle == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.chat_write_button;
      MaterialButton chatWriteButton = ViewBindings.findChildViewById(rootView, id);
      if (chatWriteButton == null) {
        break missingId;
      }

      id = R.id.comic_set_reminder;
      ComicView comicSetReminder = ViewBindings.findChildViewById(rootView, id);
      if (comicSetReminder == null) {
        break missingId;
      }

      id = R.id.comments_divider;
      View commentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentsDivider == null) {
        break missingId;
      }

      id = R.id.group_comments;
      Group groupComments = ViewBindings.findChildViewById(rootView, id);
      if (groupComments == null) {
        break missingId;
      }

      id = R.id.group_empty_chat;
      Group groupEmptyChat = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyChat == null) {
        break missingId;
      }

      id = R.id.list_comments;
      RecyclerView listComments = ViewBindings.findChildViewById(rootView, id);
      if (listComments == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up: findChildViewById only searches
      // descendants and would not find the root. The cast fails with a ClassCastException if the
      // layout root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.waiting_profiles;
      WaitingRoomProfilesView waitingProfiles = ViewBindings.findChildViewById(rootView, id);
      if (waitingProfiles == null) {
        break missingId;
      }

      id = R.id.workout_card;
      WorkoutMaterialCardItemView workoutCard = ViewBindings.findChildViewById(rootView, id);
      if (workoutCard == null) {
        break missingId;
      }

      // Reached only when every child was found. The root is cast again here and passed both as
      // rootView and, through swipeRefreshLayout, as the eleventh argument.
      return new FragmentLiveSessionWaitingRoomBinding((SwipeRefreshLayout) rootView, chatSubtitle,
          chatTitle, chatWriteButton, comicSetReminder, commentsDivider, groupComments,
          groupEmptyChat, listComments, scrollView, swipeRefreshLayout, waitingProfiles,
          workoutCard);
    }
    // getResourceName turns the ID into its "package:type/entry" name; a missing R.id.workout_card
    // would produce text ending in "id/workout_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
