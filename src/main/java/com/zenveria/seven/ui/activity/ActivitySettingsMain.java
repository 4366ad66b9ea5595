/*
 * Shows the main settings screen as a stack of card views, rebuilt on every resume. Changes made
 * elsewhere to login, membership or remote config therefore appear when the user returns. The
 * activity passes itself to each card and implements the cards' click listener. Each row is
 * registered under a string tag, and onItemClick maps the tapped tag to a destination. Most rows
 * open ActivitySettingsSecondary with the matching view-type constant, while the club row opens
 * the membership info page. To add a row, add a tag constant, an add call in buildViews and a case
 * in onItemClick.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.legacy.ApplicationUpdateHandler;
import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.ui.view.ListItemFooter;
import com.zenveria.seven.ui.view.SettingsCardView;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.Calendar;

import se.zenveria.android.billing.SkuDurationType;
import se.zenveria.android.billing.SubscriptionType;

public class ActivitySettingsMain extends BaseActivity implements SettingsCardView.OnSettingItemClickListener {

    /**
     * Themed with the primary colour but kept disabled, so pulling on this screen does nothing.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Row tags are matched by string value in onItemClick, so every tag must be unique across all
     * cards.
     */
    private static final String TAG_NOTIFICATIONS_TEXT = "notificationsText";
    private static final String TAG_GOOGLE_FIT_TEXT = "googleFitText";
    private static final String TAG_INSTRUCTOR_GENDER_TEXT = "instructorGenderText";
    private static final String TAG_CIRCUITS_TEXT = "circuits";
    private static final String TAG_INTERVALS_TEXT = "intervalsText";
    private static final String TAG_SOUNDS_TEXT = "soundsText";
    private static final String TAG_EDIT_PROFILE_TEXT = "editProfileText";
    private static final String TAG_CREATE_ACCOUNT_TEXT = "createAccountText";
    private static final String TAG_PRIVACY_TEXT = "privacyText";
    private static final String TAG_SEVEN_CLUB_TEXT = "sevenClubText";
    private static final String TAG_PERIGEE = "perigeeText";
    private static final String TAG_SUPPORT = "supportText";
    private static final String TAG_SEVEN = "sevenText";
    private static final String TAG_DEBUG_MODE = "debugText";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Cards are built in onResume, not here, and onResume always follows onCreate.
        setContentView(R.layout.activity_settings_main);

        changeToolbarTitle(getString(R.string.settings));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary));
        swipeRefreshLayout.setEnabled(false);
    }

    private void buildViews() {

        AppPreferences prefs = AppPreferences.getInstance(this);
        RemoteConfigPreferences remoteConfigPreferences = getRemoteConfigPreferences();

        boolean userLoggedIn = prefs.isUserLoggedInToApi();
        boolean signUpForAccountVisible = remoteConfigPreferences.isAccountVisibleInSettings();

        boolean isMember = MembershipStatus.isUserMember();

        //Club view
        SettingsCardView settingsClubView = new SettingsCardView(this, this, null);
        // Non-members see this default. A member whose subscription type is null, or neither
        // monthly nor yearly, also keeps it. Example: a member with a YEARLY subscription gets the
        // yearly-membership text instead.
        String clubMembershipText = getString(R.string.start_your_free_trial);

        if(isMember) {
            SubscriptionType type = MembershipStatus.getActiveSubscriptionType();
            if (type != null) {
                if (type.getDurationType() == SkuDurationType.MONTHLY) {
                    clubMembershipText = getString(R.string.monthly_membership);
                } else if (type.getDurationType() == SkuDurationType.YEARLY) {
                    clubMembershipText = getString(R.string.yearly_membership);
                }
            }
        }

        // The club card has no title, only this one row, shown with the membership text computed
        // above.
        settingsClubView.addTextItemWithImage(TAG_SEVEN_CLUB_TEXT,
                getString(R.string.seven_club),
                R.drawable.settings_club,
                clubMembershipText);

        //WORKOUT VIEW
        SettingsCardView settingsWorkoutStuffView = new SettingsCardView(this, this, null);
        settingsWorkoutStuffView.addTitle(getString(R.string.title_workout));
        settingsWorkoutStuffView.addTextItemWithImage(TAG_CIRCUITS_TEXT, getString(R.string.circuits), R.drawable.icon_circuits);
        settingsWorkoutStuffView.addTextItemWithImage(TAG_INTERVALS_TEXT, getString(R.string.intervals), R.drawable.icon_settings_intervals);
        settingsWorkoutStuffView.addTextItemWithImage(TAG_INSTRUCTOR_GENDER_TEXT, getString(R.string.instructor_gender), R.drawable.icon_settings_instructorgender);

        //GENERAL VIEW
        SettingsCardView settingsGeneralView = new SettingsCardView(this, this, null);
        settingsGeneralView.addTitle(getString(R.string.general));
        settingsGeneralView.addTextItemWithImage(TAG_NOTIFICATIONS_TEXT,
                getString(R.string.notifications),
                R.drawable.icon_settings_notifications);
        settingsGeneralView.addTextItemWithImage(TAG_GOOGLE_FIT_TEXT,
                getString(R.string.body_details),
                R.drawable.icon_settings_bodydetails);
        settingsGeneralView.addTextItemWithImage(TAG_SOUNDS_TEXT, getString(R.string.sounds), R.drawable.icon_settings_sounds);

        //ACCOUNT VIEW
        SettingsCardView settingsAccountView = new SettingsCardView(this, this, null);
        settingsAccountView.addTitle(getString(R.string.account));
        // Logged-in users get edit-profile and privacy rows. Everyone else gets a single
        // create-account row that leads to the sign-up screen.
        if (userLoggedIn) {
            settingsAccountView.addTextItemWithImage(TAG_EDIT_PROFILE_TEXT, getString(R.string.edit_profile), R.drawable.icon_settings_account);
            settingsAccountView.addTextItemWithImage(TAG_PRIVACY_TEXT, getString(R.string.privacy), R.drawable.icon_settings_privacy);
        } else {
            settingsAccountView.addTextItemWithImage(TAG_CREATE_ACCOUNT_TEXT,
                    getString(R.string.account),
                    R.drawable.icon_settings_account);
        }

        //ABOUT VIEW
        SettingsCardView settingsAboutView = new SettingsCardView(this, this, null);
        settingsAboutView.addTitle(getString(R.string.about));
        settingsAboutView.addTextItemWithImage(TAG_PERIGEE, getString(R.string.perigee), R.drawable.icon_appstore);
        settingsAboutView.addTextItemWithImage(TAG_SEVEN, getString(R.string.app_name), R.drawable.icon_aboutseven);
        settingsAboutView.addTextItemWithImage(TAG_SUPPORT,
                getString(R.string.action_support),
                R.drawable.icon_support);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.root_layout);
        // Without this clear, each resume would append another full set of cards under the old
        // ones.
        linearLayout.removeAllViews();
        linearLayout.addView(settingsClubView);
        linearLayout.addView(settingsWorkoutStuffView);
        linearLayout.addView(settingsGeneralView);
        // The account card is always built but attached only when remote config allows it. When it
        // is hidden, logged-in users lose the edit-profile and privacy rows as well.
        if (signUpForAccountVisible) linearLayout.addView(settingsAccountView);
        linearLayout.addView(settingsAboutView);

        ((ListItemFooter) findViewById(R.id.footer)).setFooterText(getString(R.string.settings_footer,
                ApplicationUpdateHandler.getAppVersionNameFull()
                        + "\n"
                        + getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR))));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here lets a return from a secondary screen show the updated account or
        // membership rows.
        buildViews();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Tags come from the rows added in buildViews. An unknown tag falls to default and is ignored.
     */
    @Override
    public void onItemClick(String tag) {
        switch (tag) {
            case TAG_SEVEN_CLUB_TEXT:
                // The settings-screen referrer tells the info page where the user came from.
                SevenClubInfoStarter.openSevenClubInfoPage(this, Referrer.SETTINGS_SCREEN);
                break;
            case TAG_NOTIFICATIONS_TEXT:
                // Each secondary case passes a view-type constant that
                // ActivitySettingsSecondary.onCreate maps back to one fragment.
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_NOTIFICATIONS);
                break;
            case TAG_INSTRUCTOR_GENDER_TEXT:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_INSTRUCTOR_GENDER);
                break;
            case TAG_SOUNDS_TEXT:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_SOUNDS);
                break;
            case TAG_GOOGLE_FIT_TEXT:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_GOOGLE_FIT);
                break;
            case TAG_CIRCUITS_TEXT:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_CIRCUITS);
                break;
            case TAG_INTERVALS_TEXT:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_INTERVALS);
                break;
            case TAG_EDIT_PROFILE_TEXT:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_EDIT_PROFILE);
                break;
            case TAG_CREATE_ACCOUNT_TEXT:
                // No referrer argument is passed, so the sign-up fragment receives the
                // settings-screen referrer as its default.
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_SIGNUP_ACCOUNT);
                break;
            case TAG_PRIVACY_TEXT:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_PRIVACY);
                break;
            case TAG_PERIGEE:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_PERIGEE);
                break;
            case TAG_SUPPORT:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_SUPPORT);
                break;
            case TAG_SEVEN:
                ActivitySettingsSecondary.startActivityWithViewType(this, ActivitySettingsSecondary.VIEW_TYPE_SEVEN);
                break;
            case TAG_DEBUG_MODE:
                // start debug mode (the program's debug menu)
                WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.DEBUG, false, true);
                break;
            default:
                break;
        }
    }
}
