/*
 * Binds the participant-list panel: an exit cross, a joined-user count, a participant recycler
 * list, and the panel itself, which is the layout root. inflate builds the tree and passes it to
 * bind. bind resolves the three children by id and only then builds the binding, whose fields are
 * final and set once. participantsView and root refer to the same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class LiveSessionsAllParticipantsViewBinding implements ViewBinding {
  /**
   * The layout's top view, which is also exposed as participantsView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView exitCross;

  @NonNull
  public final TextView joinedUserCount;

  @NonNull
  public final RecyclerView participantsRecyclerView;

  @NonNull
  public final ConstraintLayout participantsView;

  public LiveSessionsAllParticipantsViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView exitCross, @NonNull TextView joinedUserCount,
      @NonNull RecyclerView participantsRecyclerView,
      @NonNull ConstraintLayout participantsView) {
    this.root = root;
    this.exitCross = exitCross;
    this.joinedUserCount = joinedUserCount;
    this.participantsRecyclerView = participantsRecyclerView;
    this.participantsView = participantsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSessionsAllParticipantsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSessionsAllParticipantsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater take the root's layout params from
    // that parent. The call still returns the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.live_sessions_all_participants_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSessionsAllParticipantsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run exit_cross, joined_user_count, participants_recycler_view. If the count and
      // the list are both absent, only joined_user_count is named, because the first miss ends the
      // block.
      id = R.id.exit_cross;
      ImageView exitCross = ViewBindings.findChildViewById(rootView, id);
      if (exitCross == null) {
        break missingId;
      }

      id = R.id.joined_user_count;
      TextView joinedUserCount = ViewBindings.findChildViewById(rootView, id);
      if (joinedUserCount == null) {
        break missingId;
      }

      id = R.id.participants_recycler_view;
      RecyclerView participantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (participantsRecyclerView == null) {
        break missingId;
      }

      // Unlike the lookups, this cast cannot report a missing id. It runs only after all three
      // children were found, and a root of any other type throws ClassCastException here.
      ConstraintLayout participantsView = (ConstraintLayout) rootView;

      return new LiveSessionsAllParticipantsViewBinding((ConstraintLayout) rootView, exitCross,
          joinedUserCount, participantsRecyclerView, participantsView);
    }
    // The resource name comes as package:type/entry, e.g.
    // "com.zenveria.seven:id/joined_user_count". null is returned after the report.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
