/*
 * Routes each app launch either to the main screen or to the onboarding flow. Before routing, it
 * clears locally stored comment and activity change records and prunes unused workouts. The remote
 * config singleton is reset and then requested again. The main path opens MainActivity at once and
 * forwards launch extras such as the shortcut plan, notification payload and reminder type. The
 * onboarding path starts onboarding only once the config callback fires, then routes on the result
 * returned in onActivityResult. Each callback also reports the installer and the current A/B tests
 * to the API.
 */
package com.zenveria.seven.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.List;

import javax.annotation.Nullable;

@SuppressWarnings("SameParameterValue")
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    @Override
    public boolean overridesPendingTransitions() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Toast.makeText(SplashActivity.this, "ᴡ ᴡ ᴡ . ғ ᴀ ʀ s ʀ ᴏ ɪ ᴅ . ᴄ ᴏ ᴍ", Toast.LENGTH_LONG).show();

        super.onCreate(savedInstanceState);

        setupBottomNavigationThemeLight();

        // Runs on every launch, before either branch below, so neither screen starts with leftover
        // change records.
        CommentChangeManager.newInstance(getRealm()).deleteAll();
        ActivityChangeManager.newInstance(getRealm()).deleteAll();
        OthersWorkoutManager.newInstance(getRealm()).cleanupUnusedWorkouts();

        // The key is a literal string, not a constant. When it is true, the onboarding branch is
        // taken even if onboarding was already completed.
        boolean continueWithStartWorkoutFromNotification =
                getIntent() != null &&
                getIntent().getBooleanExtra("OnboardingActivityStarter.ARG_CONTINUE_WITH_START_WORKOUT", false);

        RemoteConfigPreferences.resetInstance();

        // MainActivity starts without waiting for the config callback, so updateInstaller may run
        // after this activity has already finished.
        if (!shouldShowOnboarding() && !continueWithStartWorkoutFromNotification) {
            //show main
            RemoteConfigPreferences.getInstance(configIsUpToDate -> {
                updateInstaller();
            });
            startMainActivity(null);

        } else {
            //show intro flow
            RemoteConfigPreferences.getInstance(2000, configIsUpToDate -> {
                startOnboarding(continueWithStartWorkoutFromNotification);

                updateInstaller();

            });
        }

    }

    /**
     * Displayed and either completed or skipped returns false. Displayed but neither completed nor
     * skipped returns true. Never displayed depends on the start counter, so a counter of 0 or 1
     * shows onboarding and 2 goes to main.
     */
    private boolean shouldShowOnboarding() {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        if (appPreferences.isOnboardingDisplayed() &&
                (appPreferences.isOnboardingCompleted() || appPreferences.isOnboardingSkipped()) ) {
            return false;

        } else if (appPreferences.isOnboardingDisplayed())  {
            return true;

        } else {
            return appPreferences.getAppStartCounter() <= 1;

        }
    }

    /**
     * onCreate passes null here. onActivityResult passes the onboarding result name.
     */
    private void startMainActivity(@Nullable String onboardingResult) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // -1 means the launch did not come from a shortcut.
        int shortcutPlanId = getIntent().getIntExtra(ARG_SHORTCUT_PLAN_ID, -1);
        String notificationPayload = getIntent().getStringExtra(ARG_FCM_NOTIFICATION_PAYLOAD);
        // A push may carry its payload under either key, and the dedicated key wins when both are
        // present.
        if (null == notificationPayload) {
            // Fall back to the default notification extra key
            notificationPayload = getIntent().getStringExtra("notification");
        }
        boolean appAlreadyOpen = getIntent().getBooleanExtra(ARG_APP_ALREADY_OPENED, false);

        mainIntent.putExtra(ARG_APP_ALREADY_OPENED, appAlreadyOpen);
        mainIntent.putExtra(ARG_SHORTCUT_PLAN_ID, shortcutPlanId);
        mainIntent.putExtra(ARG_FCM_NOTIFICATION_PAYLOAD, notificationPayload);
        mainIntent.putExtra(ARG_ONBOARDING_RESULT, onboardingResult);
        mainIntent.putExtra(ARG_ONBOARDING_CONTINUE_START_WORKOUT, onboardingResult);
        int reminderType = getIntent().getIntExtra("com.zenveria.seven.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", -1);
        // -1 marks the extra as absent, so MainActivity receives the reminder type only when the
        // launch actually carried one.
        if(reminderType != -1) {
            mainIntent.putExtra("com.zenveria.seven.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", reminderType);
        }
        startActivity(mainIntent);
        // Finishing here removes the splash from the back stack, so Back from main does not return
        // to it.
        overridePendingTransition(0, R.anim.exit_to_bottom);
        finish();

    }

    private void startOnboarding(boolean continueToStartWorkout) {
        OnboardingActivityStarter
                .startOnboardingActivity(this, continueToStartWorkout, 14, null, null);
    }

    /**
     * Replacing the stored intent makes later getIntent reads in startMainActivity see the newest
     * extras rather than those from the first launch.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With data present, Back or Exit closes the app without opening main. Any other result
        // marks onboarding completed, runs the achievement check, and forwards the result name to
        // main.
        if (requestCode == 117 && data != null) {
            if (OnboardingActivityStarter.OnboardingResult.valueOf(data.getStringExtra(ARG_ONBOARDING_RESULT)) ==
                    OnboardingActivityStarter.OnboardingResult.BACK_BUTTON ||
                    OnboardingActivityStarter.OnboardingResult.valueOf(data.getStringExtra(ARG_ONBOARDING_RESULT)) ==
                            OnboardingActivityStarter.OnboardingResult.EXIT_BUTTON) {
                finish();

            } else {
                AppPreferences.getInstance(this).setOnboardingCompleted(true);
                AchievementController.getInstance().checkConditionsForApiAndStartup(false);
                startMainActivity(data.getStringExtra(ARG_ONBOARDING_RESULT));

            }
        } else if (requestCode == 117) {
            AnalyticsController.getInstance()
                    .sendEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_NOTIFICATION_TRIGGERED));
            startOnboarding(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Every resume clears all notifications posted by the app. Any exception is logged
            // rather than allowed to crash the launch.
            NotificationManager nMgr = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if(null != nMgr) nMgr.cancelAll();
        } catch(Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    private void updateInstaller() {
        // Nothing is sent when there are no A/B tests. A non-empty installer id sends
        // UPDATE_INSTALLER with that id, a null id sends CREATE_INSTALLER, and an empty id sends
        // neither.
        final List<RemoteConfigPreferences.ABTest> testsList = RemoteConfigPreferences.getInstance().getCurrentABTest(this);
        if (testsList.size() > 0) {
            AppPreferences appPref = AppPreferences.getInstance(this);
            String installerId = appPref.getInstallerIdentifier();
            if (installerId != null && !installerId.equals("")) {
                ApiCoordinator.getInstance(this).initCommand(OpenCoordinator.Command.UPDATE_INSTALLER, installerId, testsList);
            } else if (installerId == null) {
                ApiCoordinator.getInstance(this).initCommand(OpenCoordinator.Command.CREATE_INSTALLER, null, testsList);
            }
        }
    }

    //region Keys

    public static final String ARG_SHORTCUT_PLAN_ID = "com.zenveria.seven.ARG_SHORTCUT_PLAN_ID";
    /**
     * These keys are read from the incoming intent and written unchanged into the MainActivity
     * intent, so senders and MainActivity must use the same strings.
     */
    public static final String ARG_FCM_NOTIFICATION_PAYLOAD = "com.zenveria.seven.ARG_FCM_NOTIFICATION_PAYLOAD";
    public static final String ARG_APP_ALREADY_OPENED = "com.zenveria.seven.APP_ALREADY_OPEN";

    public static final String ARG_ONBOARDING_RESULT = "com.zenveria.seven.ARG_ONBOARDING_RESULT";
    public static final String ARG_ONBOARDING_CONTINUE_START_WORKOUT = "com.zenveria.seven.ARG_ONBOARDING_CONTINUE_START_WORKOUT";

    //endregion
}
