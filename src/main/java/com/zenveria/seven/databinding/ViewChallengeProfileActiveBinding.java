/*
 * Exposes the views of the view_challenge_profile_active layout: a root LinearLayout, a
 * RelativeLayout holder, a go image, two ProfileAwsImageView instances labelled from and to, and
 * subtitle and title text views. inflate creates the hierarchy and delegates to bind, which can
 * also wrap an existing view. bind resolves six ids in order and builds the binding only when all
 * of them resolve. The first unresolved id ends up in the thrown message.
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
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

public final class ViewChallengeProfileActiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final ImageView imageGo;

  /**
   * profileImageFrom and profileImageTo share the same view class and are told apart only by their
   * ids, profile_image_from and profile_image_to.
   */
  @NonNull
  public final ProfileAwsImageView profileImageFrom;

  @NonNull
  public final ProfileAwsImageView profileImageTo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView title;

  public ViewChallengeProfileActiveBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout holder, @NonNull ImageView imageGo,
      @NonNull ProfileAwsImageView profileImageFrom, @NonNull ProfileAwsImageView profileImageTo,
      @NonNull TextView subtitleText, @NonNull TextView title) {
    this.rootView = rootView;
    this.holder = holder;
    this.imageGo = imageGo;
    this.profileImageFrom = profileImageFrom;
    this.profileImageTo = profileImageTo;
    this.subtitleText = subtitleText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeProfileActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeProfileActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent without
    // joining it during inflation. addView below attaches it when asked, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_challenge_profile_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeProfileActiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.image_go;
      ImageView imageGo = ViewBindings.findChildViewById(rootView, id);
      if (imageGo == null) {
        break missingId;
      }

      // If this lookup fails, id already holds profile_image_from, so the message names it even
      // when profile_image_to, subtitle_text or title are also missing.
      id = R.id.profile_image_from;
      ProfileAwsImageView profileImageFrom = ViewBindings.findChildViewById(rootView, id);
      if (profileImageFrom == null) {
        break missingId;
      }

      id = R.id.profile_image_to;
      ProfileAwsImageView profileImageTo = ViewBindings.findChildViewById(rootView, id);
      if (profileImageTo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ViewChallengeProfileActiveBinding((LinearLayout) rootView, holder, imageGo,
          profileImageFrom, profileImageTo, subtitleText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
