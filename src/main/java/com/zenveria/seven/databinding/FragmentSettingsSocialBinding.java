/*
 * Binds the fragment_settings_social layout to typed fields. The inflate overloads inflate that
 * layout and pass its root to bind. bind looks up each required child by id, wraps the three
 * included sub-layouts in their own binding classes, and builds an instance whose fields are
 * final. Lookups run in a fixed order and stop at the first missing id. That id's resource name
 * goes into a "Missing required view" message, which is handed to
 * ViewBindingErrors.throwNullPointer.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsSocialBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ScrollView, so the layout's top element must be a ScrollView or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Holds the binding of an included sub-layout, not a plain view, so its children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final SettingsItemWithEndTextBinding blockedUsers;

  @NonNull
  public final TextView generalTitle;

  @NonNull
  public final TextView leaguesFooter;

  @NonNull
  public final TextView leaguesTitle;

  /**
   * Both switch rows use SettingsPrivacySwitchViewBinding, so participates and privateProfile
   * expose the same child fields, one set per included copy.
   */
  @NonNull
  public final SettingsPrivacySwitchViewBinding participates;

  @NonNull
  public final TextView privacyFooter;

  @NonNull
  public final SettingsPrivacySwitchViewBinding privateProfile;

  public FragmentSettingsSocialBinding(@NonNull ScrollView rootView,
      @NonNull SettingsItemWithEndTextBinding blockedUsers, @NonNull TextView generalTitle,
      @NonNull TextView leaguesFooter, @NonNull TextView leaguesTitle,
      @NonNull SettingsPrivacySwitchViewBinding participates, @NonNull TextView privacyFooter,
      @NonNull SettingsPrivacySwitchViewBinding privateProfile) {
    this.rootView = rootView;
    this.blockedUsers = blockedUsers;
    this.generalTitle = generalTitle;
    this.leaguesFooter = leaguesFooter;
    this.leaguesTitle = leaguesTitle;
    this.participates = participates;
    this.privacyFooter = privacyFooter;
    this.privateProfile = privateProfile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a parent's layout params and stays detached, so
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: parent only supplies layout params, and
    // addView below attaches the root so that the new root, not the parent, reaches bind. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_settings_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSocialBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // Each break skips the return below and lands on the error path, and the first missing view
    // wins. For example, with general_title absent, blocked_users is found and bound, then the
    // break leaves id set to R.id.general_title.
    missingId: {
      id = R.id.blocked_users;
      View blockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsers == null) {
        break missingId;
      }
      // Included layouts are bound as soon as they are found, before any later id is checked.
      SettingsItemWithEndTextBinding binding_blockedUsers = SettingsItemWithEndTextBinding.bind(blockedUsers);

      id = R.id.general_title;
      TextView generalTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalTitle == null) {
        break missingId;
      }

      id = R.id.leagues_footer;
      TextView leaguesFooter = ViewBindings.findChildViewById(rootView, id);
      if (leaguesFooter == null) {
        break missingId;
      }

      id = R.id.leagues_title;
      TextView leaguesTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaguesTitle == null) {
        break missingId;
      }

      id = R.id.participates;
      View participates = ViewBindings.findChildViewById(rootView, id);
      if (participates == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_participates = SettingsPrivacySwitchViewBinding.bind(participates);

      id = R.id.privacy_footer;
      TextView privacyFooter = ViewBindings.findChildViewById(rootView, id);
      if (privacyFooter == null) {
        break missingId;
      }

      id = R.id.private_profile;
      View privateProfile = ViewBindings.findChildViewById(rootView, id);
      if (privateProfile == null) {
        break missingId;
      }
      SettingsPrivacySwitchViewBinding binding_privateProfile = SettingsPrivacySwitchViewBinding.bind(privateProfile);

      // Reached only when every lookup returned non-null. The two SettingsPrivacySwitchViewBinding
      // arguments share a type, so swapping participates and privateProfile would still compile.
      return new FragmentSettingsSocialBinding((ScrollView) rootView, binding_blockedUsers,
          generalTitle, leaguesFooter, leaguesTitle, binding_participates, privacyFooter,
          binding_privateProfile);
    }
    // Turns the remembered id into its full resource name for the message, so the report names the
    // view that is actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
