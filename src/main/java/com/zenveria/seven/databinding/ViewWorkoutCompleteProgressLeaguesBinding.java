/*
 * Inflates or wraps the view_workout_complete_progress_leagues layout and keeps typed references
 * to its child views, so callers can fill them without repeated lookups. Both inflate overloads
 * end in bind, which looks up twenty child ids in a fixed order. If any id is not found, bind
 * builds an error naming the first missing one and never returns a half-filled object. The fields
 * are final and set once by the constructor, so one binding describes one inflated view tree for
 * its whole life. The views form three groups of six with identical types, plus one icon and one
 * title.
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
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutCompleteProgressLeaguesBinding implements ViewBinding {
  /**
   * The layout's own root, which is the same view that was passed to bind, cast to
   * ConstraintLayout; getRoot returns this object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First of three parallel groups: a container, name, position, position-change text,
   * position-change icon and profile image. Groups 2 and 3 repeat these types in the same order,
   * and bind looks them up group by group.
   */
  @NonNull
  public final ConstraintLayout leagueUser1;

  @NonNull
  public final TextView leagueUser1Name;

  @NonNull
  public final TextView leagueUser1Position;

  @NonNull
  public final TextView leagueUser1PositionChange;

  @NonNull
  public final ImageView leagueUser1PositionChangeIcon;

  @NonNull
  public final ProfileAwsImageView leagueUser1ProfileImage;

  @NonNull
  public final ConstraintLayout leagueUser2;

  @NonNull
  public final TextView leagueUser2Name;

  @NonNull
  public final TextView leagueUser2Position;

  @NonNull
  public final TextView leagueUser2PositionChange;

  @NonNull
  public final ImageView leagueUser2PositionChangeIcon;

  @NonNull
  public final ProfileAwsImageView leagueUser2ProfileImage;

  @NonNull
  public final ConstraintLayout leagueUser3;

  @NonNull
  public final TextView leagueUser3Name;

  @NonNull
  public final TextView leagueUser3Position;

  @NonNull
  public final TextView leagueUser3PositionChange;

  @NonNull
  public final ImageView leagueUser3PositionChangeIcon;

  @NonNull
  public final ProfileAwsImageView leagueUser3ProfileImage;

  /**
   * These two views sit outside the three groups and are looked up last, after
   * leagueUser3ProfileImage.
   */
  @NonNull
  public final ImageView leaguesIcon;

  @NonNull
  public final TextView leaguesTitle;

  /**
   * The constructor only stores the references and checks nothing itself; bind is the path that
   * makes sure none is null. Its argument order must match the call at the end of bind, because
   * several neighbouring parameters share a type and a swap would still compile.
   */
  public ViewWorkoutCompleteProgressLeaguesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leagueUser1, @NonNull TextView leagueUser1Name,
      @NonNull TextView leagueUser1Position, @NonNull TextView leagueUser1PositionChange,
      @NonNull ImageView leagueUser1PositionChangeIcon,
      @NonNull ProfileAwsImageView leagueUser1ProfileImage,
      @NonNull ConstraintLayout leagueUser2, @NonNull TextView leagueUser2Name,
      @NonNull TextView leagueUser2Position, @NonNull TextView leagueUser2PositionChange,
      @NonNull ImageView leagueUser2PositionChangeIcon,
      @NonNull ProfileAwsImageView leagueUser2ProfileImage,
      @NonNull ConstraintLayout leagueUser3, @NonNull TextView leagueUser3Name,
      @NonNull TextView leagueUser3Position, @NonNull TextView leagueUser3PositionChange,
      @NonNull ImageView leagueUser3PositionChangeIcon,
      @NonNull ProfileAwsImageView leagueUser3ProfileImage, @NonNull ImageView leaguesIcon,
      @NonNull TextView leaguesTitle) {
    this.rootView = rootView;
    this.leagueUser1 = leagueUser1;
    this.leagueUser1Name = leagueUser1Name;
    this.leagueUser1Position = leagueUser1Position;
    this.leagueUser1PositionChange = leagueUser1PositionChange;
    this.leagueUser1PositionChangeIcon = leagueUser1PositionChangeIcon;
    this.leagueUser1ProfileImage = leagueUser1ProfileImage;
    this.leagueUser2 = leagueUser2;
    this.leagueUser2Name = leagueUser2Name;
    this.leagueUser2Position = leagueUser2Position;
    this.leagueUser2PositionChange = leagueUser2PositionChange;
    this.leagueUser2PositionChangeIcon = leagueUser2PositionChangeIcon;
    this.leagueUser2ProfileImage = leagueUser2ProfileImage;
    this.leagueUser3 = leagueUser3;
    this.leagueUser3Name = leagueUser3Name;
    this.leagueUser3Position = leagueUser3Position;
    this.leagueUser3PositionChange = leagueUser3PositionChange;
    this.leagueUser3PositionChangeIcon = leagueUser3PositionChangeIcon;
    this.leagueUser3ProfileImage = leagueUser3ProfileImage;
    this.leaguesIcon = leaguesIcon;
    this.leaguesTitle = leaguesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutCompleteProgressLeaguesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutCompleteProgressLeaguesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but attachment is always
    // false here. With true, LayoutInflater would return the parent instead of the inflated root,
    // and bind would then be searching the wrong tree.
    View root = inflater.inflate(R.layout.view_workout_complete_progress_leagues, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps root pointing at the inflated layout; a null parent with
      // attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewWorkoutCompleteProgressLeaguesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after any break this holds the id of the
    // first view that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the error code below it, while a
    // full pass returns from inside it. For example, if league_user_2_name is absent, the six
    // group-1 lookups and league_user_2 succeed, and then id stays at R.id.league_user_2_name.
    missingId: {
      id = R.id.league_user_1;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and it returns null when the root is not a ViewGroup. A view of an incompatible
      // type under this id would raise ClassCastException at the assignment rather than being
      // treated as missing.
      ConstraintLayout leagueUser1 = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser1 == null) {
        break missingId;
      }

      id = R.id.league_user_1_name;
      TextView leagueUser1Name = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser1Name == null) {
        break missingId;
      }

      id = R.id.league_user_1_position;
      TextView leagueUser1Position = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser1Position == null) {
        break missingId;
      }

      id = R.id.league_user_1_position_change;
      TextView leagueUser1PositionChange = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser1PositionChange == null) {
        break missingId;
      }

      id = R.id.league_user_1_position_change_icon;
      ImageView leagueUser1PositionChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser1PositionChangeIcon == null) {
        break missingId;
      }

      id = R.id.league_user_1_profile_image;
      ProfileAwsImageView leagueUser1ProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser1ProfileImage == null) {
        break missingId;
      }

      id = R.id.league_user_2;
      ConstraintLayout leagueUser2 = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser2 == null) {
        break missingId;
      }

      id = R.id.league_user_2_name;
      TextView leagueUser2Name = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser2Name == null) {
        break missingId;
      }

      id = R.id.league_user_2_position;
      TextView leagueUser2Position = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser2Position == null) {
        break missingId;
      }

      id = R.id.league_user_2_position_change;
      TextView leagueUser2PositionChange = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser2PositionChange == null) {
        break missingId;
      }

      id = R.id.league_user_2_position_change_icon;
      ImageView leagueUser2PositionChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser2PositionChangeIcon == null) {
        break missingId;
      }

      id = R.id.league_user_2_profile_image;
      ProfileAwsImageView leagueUser2ProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser2ProfileImage == null) {
        break missingId;
      }

      id = R.id.league_user_3;
      ConstraintLayout leagueUser3 = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser3 == null) {
        break missingId;
      }

      id = R.id.league_user_3_name;
      TextView leagueUser3Name = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser3Name == null) {
        break missingId;
      }

      id = R.id.league_user_3_position;
      TextView leagueUser3Position = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser3Position == null) {
        break missingId;
      }

      id = R.id.league_user_3_position_change;
      TextView leagueUser3PositionChange = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser3PositionChange == null) {
        break missingId;
      }

      id = R.id.league_user_3_position_change_icon;
      ImageView leagueUser3PositionChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser3PositionChangeIcon == null) {
        break missingId;
      }

      id = R.id.league_user_3_profile_image;
      ProfileAwsImageView leagueUser3ProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueUser3ProfileImage == null) {
        break missingId;
      }

      id = R.id.leagues_icon;
      ImageView leaguesIcon = ViewBindings.findChildViewById(rootView, id);
      if (leaguesIcon == null) {
        break missingId;
      }

      id = R.id.leagues_title;
      TextView leaguesTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaguesTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after all twenty lookups have succeeded.
      return new ViewWorkoutCompleteProgressLeaguesBinding((ConstraintLayout) rootView,
          leagueUser1, leagueUser1Name, leagueUser1Position, leagueUser1PositionChange,
          leagueUser1PositionChangeIcon, leagueUser1ProfileImage, leagueUser2, leagueUser2Name,
          leagueUser2Position, leagueUser2PositionChange, leagueUser2PositionChangeIcon,
          leagueUser2ProfileImage, leagueUser3, leagueUser3Name, leagueUser3Position,
          leagueUser3PositionChange, leagueUser3PositionChangeIcon, leagueUser3ProfileImage,
          leaguesIcon, leaguesTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing league_user_2_name gives a
    // message ending in id/league_user_2_name.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java needs a value on every path of this method; a caller receives null only if
    // throwNullPointer returns normally.
    return null;
  }
}
