/*
 * Connects the view_league_header layout to typed fields. Its ConstraintLayout root holds rank,
 * timer, title and workouts texts, a horizontal scroll view and a lobby button container. bind
 * casts the root and stores it as both rootView and header, then looks up six children by ID and
 * builds the binding only when all are found. inflate creates the tree and passes its root to
 * bind, and the first missing child stops binding and is reported by resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewLeagueHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind supplies the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView leagueRank;

  @NonNull
  public final HorizontalScrollView leagueScrollView;

  @NonNull
  public final TextView leagueTimer;

  @NonNull
  public final TextView leagueTitle;

  @NonNull
  public final TextView leagueWorkouts;

  @NonNull
  public final LinearLayout lobbyButton;

  public ViewLeagueHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull TextView leagueRank,
      @NonNull HorizontalScrollView leagueScrollView, @NonNull TextView leagueTimer,
      @NonNull TextView leagueTitle, @NonNull TextView leagueWorkouts,
      @NonNull LinearLayout lobbyButton) {
    this.rootView = rootView;
    this.header = header;
    this.leagueRank = leagueRank;
    this.leagueScrollView = leagueScrollView;
    this.leagueTimer = leagueTimer;
    this.leagueTitle = leagueTitle;
    this.leagueWorkouts = leagueWorkouts;
    this.lobbyButton = lobbyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeagueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeagueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout parameters. Setting attachToParent to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_league_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeagueHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any search, since findChildViewById looks only below rootView. A
      // root that is not a ConstraintLayout throws ClassCastException here, ahead of every
      // missing-ID check.
      ConstraintLayout header = (ConstraintLayout) rootView;

      // The search order is leagueRank, leagueScrollView, leagueTimer, leagueTitle,
      // leagueWorkouts, lobby_button, and id is updated before each lookup. If leagueTimer and
      // lobby_button are both absent, only leagueTimer is reported.
      id = R.id.leagueRank;
      TextView leagueRank = ViewBindings.findChildViewById(rootView, id);
      if (leagueRank == null) {
        break missingId;
      }

      id = R.id.leagueScrollView;
      HorizontalScrollView leagueScrollView = ViewBindings.findChildViewById(rootView, id);
      if (leagueScrollView == null) {
        break missingId;
      }

      id = R.id.leagueTimer;
      TextView leagueTimer = ViewBindings.findChildViewById(rootView, id);
      if (leagueTimer == null) {
        break missingId;
      }

      id = R.id.leagueTitle;
      TextView leagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (leagueTitle == null) {
        break missingId;
      }

      id = R.id.leagueWorkouts;
      TextView leagueWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (leagueWorkouts == null) {
        break missingId;
      }

      id = R.id.lobby_button;
      LinearLayout lobbyButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyButton == null) {
        break missingId;
      }

      return new ViewLeagueHeaderBinding((ConstraintLayout) rootView, header, leagueRank,
          leagueScrollView, leagueTimer, leagueTitle, leagueWorkouts, lobbyButton);
    }
    // The message reads like: Missing required view with ID: com.zenveria.seven:id/lobby_button.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Only reached if throwNullPointer returns normally, giving the method a result on that path.
    return null;
  }
}
