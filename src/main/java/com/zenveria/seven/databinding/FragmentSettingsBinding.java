/*
 * Gives typed access to the views of the fragment_settings layout: a ScrollView root holding
 * about, account, general and workout heading texts, an account settings ConstraintLayout, a
 * footer text, one club card view and fourteen clickable settings rows. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each required child by ID in a fixed
 * order and calls the constructor only once all are found. If any is missing, the search stops at
 * the first one, and its resource name goes to ViewBindingErrors.throwNullPointer.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableItemView;
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSevenClubCardItemView;

import unnamed.ViewBindingErrors;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Same object as scrollView; getRoot returns it, so the ScrollView is the outermost view of the
   * screen.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView aboutGroup;

  @NonNull
  public final TextView accountGroup;

  /**
   * The only ConstraintLayout referenced here, found by ID; the group headings are separate
   * TextViews, not containers.
   */
  @NonNull
  public final ConstraintLayout accountSettingsGroup;

  /**
   * Its resource ID is footerInfo, written in camel case unlike the snake_case IDs of the other
   * views, so R.id.footerInfo is the name to use when changing the layout.
   */
  @NonNull
  public final TextView footerInfo;

  @NonNull
  public final TextView generalGroup;

  /**
   * Not looked up by ID: bind assigns the cast root, so this is the same object as rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SettingsClickableItemView settingsBodyDetails;

  @NonNull
  public final SettingsClickableItemView settingsCircuits;

  /**
   * Required like every other row, so any layout given to bind must contain settings_debug or
   * binding fails.
   */
  @NonNull
  public final SettingsClickableItemView settingsDebug;

  @NonNull
  public final SettingsClickableItemView settingsGiftCards;

  @NonNull
  public final SettingsClickableItemView settingsIntervals;

  @NonNull
  public final SettingsClickableItemView settingsModel;

  @NonNull
  public final SettingsClickableItemView settingsNotifications;

  @NonNull
  public final SettingsClickableItemView settingsPerigee;

  @NonNull
  public final SettingsClickableItemView settingsProfile;

  @NonNull
  public final SettingsClickableItemView settingsReferrals;

  @NonNull
  public final SettingsClickableItemView settingsSeven;

  @NonNull
  public final SettingsClickableItemView settingsSocial;

  @NonNull
  public final SettingsClickableItemView settingsSounds;

  @NonNull
  public final SettingsClickableItemView settingsSupport;

  /**
   * The only field of type SettingsSevenClubCardItemView; all fourteen rows above share
   * SettingsClickableItemView.
   */
  @NonNull
  public final SettingsSevenClubCardItemView sevenClubCard;

  @NonNull
  public final TextView workoutGroup;

  /**
   * Stores each view as given, with no checks; bind is the path that ensures each was found, so
   * direct callers must pass non-null views themselves.
   */
  public FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView aboutGroup,
      @NonNull TextView accountGroup, @NonNull ConstraintLayout accountSettingsGroup,
      @NonNull TextView footerInfo, @NonNull TextView generalGroup, @NonNull ScrollView scrollView,
      @NonNull SettingsClickableItemView settingsBodyDetails,
      @NonNull SettingsClickableItemView settingsCircuits,
      @NonNull SettingsClickableItemView settingsDebug,
      @NonNull SettingsClickableItemView settingsGiftCards,
      @NonNull SettingsClickableItemView settingsIntervals,
      @NonNull SettingsClickableItemView settingsModel,
      @NonNull SettingsClickableItemView settingsNotifications,
      @NonNull SettingsClickableItemView settingsPerigee,
      @NonNull SettingsClickableItemView settingsProfile,
      @NonNull SettingsClickableItemView settingsReferrals,
      @NonNull SettingsClickableItemView settingsSeven,
      @NonNull SettingsClickableItemView settingsSocial,
      @NonNull SettingsClickableItemView settingsSounds,
      @NonNull SettingsClickableItemView settingsSupport,
      @NonNull SettingsSevenClubCardItemView sevenClubCard, @NonNull TextView workoutGroup) {
    this.rootView = rootView;
    this.aboutGroup = aboutGroup;
    this.accountGroup = accountGroup;
    this.accountSettingsGroup = accountSettingsGroup;
    this.footerInfo = footerInfo;
    this.generalGroup = generalGroup;
    this.scrollView = scrollView;
    this.settingsBodyDetails = settingsBodyDetails;
    this.settingsCircuits = settingsCircuits;
    this.settingsDebug = settingsDebug;
    this.settingsGiftCards = settingsGiftCards;
    this.settingsIntervals = settingsIntervals;
    this.settingsModel = settingsModel;
    this.settingsNotifications = settingsNotifications;
    this.settingsPerigee = settingsPerigee;
    this.settingsProfile = settingsProfile;
    this.settingsReferrals = settingsReferrals;
    this.settingsSeven = settingsSeven;
    this.settingsSocial = settingsSocial;
    this.settingsSounds = settingsSounds;
    this.settingsSupport = settingsSupport;
    this.sevenClubCard = sevenClubCard;
    this.workoutGroup = workoutGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false here, so parent only supplies layout parameters; the addView
    // below attaches the view, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-one ID lookups plus one cast of the root, setting id before each lookup so a null
   * result leaves id naming the missing view. For example, if both settings_debug and
   * workout_group are missing, settings_debug is checked first and is the one reported, and the
   * later lookups never run.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_group;
      TextView aboutGroup = ViewBindings.findChildViewById(rootView, id);
      if (aboutGroup == null) {
        break missingId;
      }

      id = R.id.account_group;
      TextView accountGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountGroup == null) {
        break missingId;
      }

      id = R.id.account_settings_group;
      ConstraintLayout accountSettingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsGroup == null) {
        break missingId;
      }

      // This lookup uses the camel-case footerInfo ID, so renaming it in the layout means renaming
      // it here as well.
      id = R.id.footerInfo;
      TextView footerInfo = ViewBindings.findChildViewById(rootView, id);
      if (footerInfo == null) {
        break missingId;
      }

      id = R.id.general_group;
      TextView generalGroup = ViewBindings.findChildViewById(rootView, id);
      if (generalGroup == null) {
        break missingId;
      }

      // The root itself is the scroll view, so no lookup happens and id keeps the previous value;
      // a root that is not a ScrollView throws a ClassCastException instead of the missing-view
      // message.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.settings_body_details;
      SettingsClickableItemView settingsBodyDetails = ViewBindings.findChildViewById(rootView, id);
      if (settingsBodyDetails == null) {
        break missingId;
      }

      id = R.id.settings_circuits;
      SettingsClickableItemView settingsCircuits = ViewBindings.findChildViewById(rootView, id);
      if (settingsCircuits == null) {
        break missingId;
      }

      // The debug row gets no special handling: if it is absent, the error names settings_debug
      // just as it would for any other row.
      id = R.id.settings_debug;
      SettingsClickableItemView settingsDebug = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebug == null) {
        break missingId;
      }

      id = R.id.settings_gift_cards;
      SettingsClickableItemView settingsGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (settingsGiftCards == null) {
        break missingId;
      }

      id = R.id.settings_intervals;
      SettingsClickableItemView settingsIntervals = ViewBindings.findChildViewById(rootView, id);
      if (settingsIntervals == null) {
        break missingId;
      }

      id = R.id.settings_model;
      SettingsClickableItemView settingsModel = ViewBindings.findChildViewById(rootView, id);
      if (settingsModel == null) {
        break missingId;
      }

      id = R.id.settings_notifications;
      SettingsClickableItemView settingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifications == null) {
        break missingId;
      }

      id = R.id.settings_perigee;
      SettingsClickableItemView settingsPerigee = ViewBindings.findChildViewById(rootView, id);
      if (settingsPerigee == null) {
        break missingId;
      }

      id = R.id.settings_profile;
      SettingsClickableItemView settingsProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingsProfile == null) {
        break missingId;
      }

      id = R.id.settings_referrals;
      SettingsClickableItemView settingsReferrals = ViewBindings.findChildViewById(rootView, id);
      if (settingsReferrals == null) {
        break missingId;
      }

      id = R.id.settings_seven;
      SettingsClickableItemView settingsSeven = ViewBindings.findChildViewById(rootView, id);
      if (settingsSeven == null) {
        break missingId;
      }

      id = R.id.settings_social;
      SettingsClickableItemView settingsSocial = ViewBindings.findChildViewById(rootView, id);
      if (settingsSocial == null) {
        break missingId;
      }

      id = R.id.settings_sounds;
      SettingsClickableItemView settingsSounds = ViewBindings.findChildViewById(rootView, id);
      if (settingsSounds == null) {
        break missingId;
      }

      id = R.id.settings_support;
      SettingsClickableItemView settingsSupport = ViewBindings.findChildViewById(rootView, id);
      if (settingsSupport == null) {
        break missingId;
      }

      // The club card is looked up like the rows, with the narrower SettingsSevenClubCardItemView
      // type inferred from this assignment.
      id = R.id.seven_club_card;
      SettingsSevenClubCardItemView sevenClubCard = ViewBindings.findChildViewById(rootView, id);
      if (sevenClubCard == null) {
        break missingId;
      }

      id = R.id.workout_group;
      TextView workoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (workoutGroup == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root is cast again for rootView,
      // giving the same object that scrollView already holds.
      return new FragmentSettingsBinding((ScrollView) rootView, aboutGroup, accountGroup,
          accountSettingsGroup, footerInfo, generalGroup, scrollView, settingsBodyDetails,
          settingsCircuits, settingsDebug, settingsGiftCards, settingsIntervals, settingsModel,
          settingsNotifications, settingsPerigee, settingsProfile, settingsReferrals, settingsSeven,
          settingsSocial, settingsSounds, settingsSupport, sevenClubCard, workoutGroup);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns, since Java needs a return statement on this path.
    return null;
  }
}
