/*
 * Binds the onboarding referrals layout, a LinearLayout holding an avatar image view, a button and
 * a subtitle, to typed fields. Both inflate overloads create the hierarchy and end in bind. bind
 * resolves each required child by id and fails on the first one that is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

public final class ViewOnboarding14ReferralsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProfileAwsImageView avatarImageView;

  @NonNull
  public final SevenButton button;

  @NonNull
  public final TextView subtitle;

  public ViewOnboarding14ReferralsBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileAwsImageView avatarImageView, @NonNull SevenButton button,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.button = button;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboarding14ReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes its LayoutParams from parent but is added only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static ViewOnboarding14ReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_onboarding_14_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up avatarImageView, then button, then subtitle. If button is missing, the message names
   * button and subtitle is never searched.
   */
  @NonNull
  public static ViewOnboarding14ReferralsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      ProfileAwsImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.button;
      SevenButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ViewOnboarding14ReferralsBinding((LinearLayout) rootView, avatarImageView, button,
          subtitle);
    }
    // Builds the error from the last id tried, which is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
