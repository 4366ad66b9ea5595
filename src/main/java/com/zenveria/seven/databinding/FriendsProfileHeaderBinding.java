/*
 * Wraps the friends profile header, a LinearLayout containing an avatar, name and username texts,
 * follower and following counts, a bio, a hidden-state title and description, a club indicator
 * image, several holders and four material buttons. inflate builds the tree from
 * friends_profile_header and defers to bind. bind fetches seventeen children by id, one at a time,
 * and stops at the first that is missing. The root appears twice in the result, as rootView and as
 * contentHolder, so both fields point at the same object.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class FriendsProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProfileAwsImageView avatarImageView;

  @NonNull
  public final LinearLayout buttonsHolder;

  /**
   * Same object as rootView. bind fills it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final TextView followersTextView;

  @NonNull
  public final LinearLayout followingHolder;

  @NonNull
  public final TextView followingTextView;

  @NonNull
  public final TextView fullNameTextView;

  @NonNull
  public final TextView hiddenDescriptionTextView;

  @NonNull
  public final TextView hiddenTitleTextView;

  @NonNull
  public final ImageView imageSevenClubIndicator;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView profileBio;

  @NonNull
  public final LinearLayout profileDataHolderProfile;

  @NonNull
  public final LinearLayout profileDataHolderSignUp;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final TextView usernameTextView;

  public FriendsProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileAwsImageView avatarImageView, @NonNull LinearLayout buttonsHolder,
      @NonNull LinearLayout contentHolder, @NonNull TextView followersTextView,
      @NonNull LinearLayout followingHolder, @NonNull TextView followingTextView,
      @NonNull TextView fullNameTextView, @NonNull TextView hiddenDescriptionTextView,
      @NonNull TextView hiddenTitleTextView, @NonNull ImageView imageSevenClubIndicator,
      @NonNull MaterialButton loginButton, @NonNull MaterialButton primaryButton,
      @NonNull TextView profileBio, @NonNull LinearLayout profileDataHolderProfile,
      @NonNull LinearLayout profileDataHolderSignUp, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton signUpButton, @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.buttonsHolder = buttonsHolder;
    this.contentHolder = contentHolder;
    this.followersTextView = followersTextView;
    this.followingHolder = followingHolder;
    this.followingTextView = followingTextView;
    this.fullNameTextView = fullNameTextView;
    this.hiddenDescriptionTextView = hiddenDescriptionTextView;
    this.hiddenTitleTextView = hiddenTitleTextView;
    this.imageSevenClubIndicator = imageSevenClubIndicator;
    this.loginButton = loginButton;
    this.primaryButton = primaryButton;
    this.profileBio = profileBio;
    this.profileDataHolderProfile = profileDataHolderProfile;
    this.profileDataHolderSignUp = profileDataHolderSignUp;
    this.secondaryButton = secondaryButton;
    this.signUpButton = signUpButton;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards. The parent therefore only
   * shapes the root's layout params unless attachToParent is true, in which case it must be
   * non-null.
   */
  @NonNull
  public static FriendsProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friends_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsProfileHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups go in the alphabetical order of the field names. For example, a layout lacking both
    // loginButton and usernameTextView reports loginButton, because its lookup comes first.
    missingId: {
      id = R.id.avatarImageView;
      ProfileAwsImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.buttonsHolder;
      LinearLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      // No lookup is made here. findChildViewById searches only below rootView and never matches
      // rootView itself, so the root standing in for contentHolder is taken directly and this step
      // cannot fail to find it. The cast does throw ClassCastException if the root is not a
      // LinearLayout, before any later lookup runs.
      LinearLayout contentHolder = (LinearLayout) rootView;

      id = R.id.followersTextView;
      TextView followersTextView = ViewBindings.findChildViewById(rootView, id);
      if (followersTextView == null) {
        break missingId;
      }

      id = R.id.followingHolder;
      LinearLayout followingHolder = ViewBindings.findChildViewById(rootView, id);
      if (followingHolder == null) {
        break missingId;
      }

      id = R.id.followingTextView;
      TextView followingTextView = ViewBindings.findChildViewById(rootView, id);
      if (followingTextView == null) {
        break missingId;
      }

      id = R.id.fullNameTextView;
      TextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.hiddenDescriptionTextView;
      TextView hiddenDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.hiddenTitleTextView;
      TextView hiddenTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTitleTextView == null) {
        break missingId;
      }

      id = R.id.imageSevenClubIndicator;
      ImageView imageSevenClubIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageSevenClubIndicator == null) {
        break missingId;
      }

      // loginButton, primaryButton, secondaryButton and signUpButton are each required. A layout
      // variant that drops any one of them fails binding at that button's id.
      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.profileBio;
      TextView profileBio = ViewBindings.findChildViewById(rootView, id);
      if (profileBio == null) {
        break missingId;
      }

      // Both data holders are looked up unconditionally. The layout must contain
      // profileDataHolderProfile and profileDataHolderSignUp together, not one or the other.
      id = R.id.profileDataHolderProfile;
      LinearLayout profileDataHolderProfile = ViewBindings.findChildViewById(rootView, id);
      if (profileDataHolderProfile == null) {
        break missingId;
      }

      id = R.id.profileDataHolderSignUp;
      LinearLayout profileDataHolderSignUp = ViewBindings.findChildViewById(rootView, id);
      if (profileDataHolderSignUp == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The same root is passed as rootView and again as contentHolder. The argument order must
      // match the constructor's parameters, 19 views in all.
      return new FriendsProfileHeaderBinding((LinearLayout) rootView, avatarImageView,
          buttonsHolder, contentHolder, followersTextView, followingHolder, followingTextView,
          fullNameTextView, hiddenDescriptionTextView, hiddenTitleTextView, imageSevenClubIndicator,
          loginButton, primaryButton, profileBio, profileDataHolderProfile, profileDataHolderSignUp,
          secondaryButton, signUpButton, usernameTextView);
    }
    // Builds the message from the resource name of the id that failed. If followersTextView were
    // absent, id would still hold R.id.followersTextView, and its package:id/followersTextView
    // name would follow the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
