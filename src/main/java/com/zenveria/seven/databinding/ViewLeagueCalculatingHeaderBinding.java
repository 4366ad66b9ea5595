/*
 * Connects the view_league_calculating_header layout to typed fields. Its RelativeLayout root
 * holds a league image, a prepare container and rank and workouts texts. bind casts the root first
 * and keeps it as both rootView and calculatingHeader, then finds the four children by ID and
 * builds the binding once all are present. inflate only builds the tree and hands its root to
 * bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewLeagueCalculatingHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout calculatingHeader;

  @NonNull
  public final ImageView leagueImage;

  @NonNull
  public final LinearLayout leaguePrepare;

  @NonNull
  public final TextView leagueRank;

  @NonNull
  public final TextView leagueWorkouts;

  public ViewLeagueCalculatingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calculatingHeader, @NonNull ImageView leagueImage,
      @NonNull LinearLayout leaguePrepare, @NonNull TextView leagueRank,
      @NonNull TextView leagueWorkouts) {
    this.rootView = rootView;
    this.calculatingHeader = calculatingHeader;
    this.leagueImage = leagueImage;
    this.leaguePrepare = leaguePrepare;
    this.leagueRank = leagueRank;
    this.leagueWorkouts = leagueWorkouts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeagueCalculatingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeagueCalculatingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_league_calculating_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeagueCalculatingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by a cast because findChildViewById searches only its descendants. A
      // root that is not a RelativeLayout throws ClassCastException here, before any ID is
      // checked.
      RelativeLayout calculatingHeader = (RelativeLayout) rootView;

      // Lookups go leagueImage, leaguePrepare, leagueRank, leagueWorkouts. If leaguePrepare is
      // missing, id is R.id.leaguePrepare at the break and the last two IDs are never searched.
      id = R.id.leagueImage;
      ImageView leagueImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueImage == null) {
        break missingId;
      }

      id = R.id.leaguePrepare;
      LinearLayout leaguePrepare = ViewBindings.findChildViewById(rootView, id);
      if (leaguePrepare == null) {
        break missingId;
      }

      id = R.id.leagueRank;
      TextView leagueRank = ViewBindings.findChildViewById(rootView, id);
      if (leagueRank == null) {
        break missingId;
      }

      id = R.id.leagueWorkouts;
      TextView leagueWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (leagueWorkouts == null) {
        break missingId;
      }

      return new ViewLeagueCalculatingHeaderBinding((RelativeLayout) rootView, calculatingHeader,
          leagueImage, leaguePrepare, leagueRank, leagueWorkouts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
