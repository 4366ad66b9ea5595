/*
 * On launch, this activity keeps the system splash visible, clears change records and unused
 * workouts from Realm, resets remote-config state and the silent-notification flag, then moves to
 * either onboarding or MainActivity and finishes itself. buildMainActivityBundle copies the
 * shortcut, push payload and reminder-type extras from the launching intent, plus an already-open
 * flag, so either destination receives them. On the onboarding path, navigation waits for a
 * remote-config callback that uses a 2000 timeout. On the main path, MainActivity starts at once
 * and only updateInstaller waits for the callback.
 */
package com.zenveria.seven.legacy.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.zenveria.seven.R
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.service.notifications.other.WorkoutSessionNotificationEnabler
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter
import com.zenveria.seven.util.ActivityCounter
import com.zenveria.seven.legacy.util.ErrorHandler
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

/**
 * Shows splash screen at app load.
 *
 *
 * If app has been opened for the first time it shows the onboarding screen.
 */
class SplashActivity : BaseActivity() {

    /**
     * Resolved lazily from the Koin scope; its createdActivities count decides the already-open
     * flag sent to the next screen.
     */
    private val activityCounter: ActivityCounter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    private val apiCoordinator: ApiCoordinator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    private val appPreferences: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Builds input bundle, containing the extra for [MainActivity].
     */
    private fun buildMainActivityBundle(): Bundle {
        val bundle = Bundle()

        // -1 means no shortcut plan and is forwarded unchanged, so receivers must read -1 as
        // absent.
        val shortcutPlanId = intent.getIntExtra(ARG_SHORTCUT_PLAN_ID, -1)
        // Falls back to the plain "notification" extra; when both are missing, null is stored in
        // the bundle.
        val fcmPayLoad = intent.getStringExtra(ARG_FCM_NOTIFICATION_PAYLOAD)
            ?: intent.getStringExtra("notification")

        // A count of 1 gives false, while 2 or more gives true.
        val appAlreadyOpen = activityCounter.createdActivities > 1
        bundle.putBoolean(ARG_APP_ALREADY_OPENED, appAlreadyOpen)
        Timber.d("app already opened? $appAlreadyOpen")

        bundle.putInt(ARG_SHORTCUT_PLAN_ID, shortcutPlanId)
        bundle.putString(ARG_FCM_NOTIFICATION_PAYLOAD, fcmPayLoad)

        // Copied only when present, so the bundle lacks the key instead of holding -1.
        val reminderType = intent.getIntExtra("com.zenveria.seven.legacy.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", -1)
        if (reminderType != -1) {
            bundle.putInt("com.zenveria.seven.legacy.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", reminderType)
        }
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // installSplashScreen is called before super.onCreate, as the splash screen library
        // requires.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        // Always true, so the splash stays up until this activity finishes and the redirect never
        // shows a blank frame.
        splashScreen.setKeepOnScreenCondition {
            true
        }

        val installerIdentifier = appPreferences.installerIdentifier
        // Both null and empty ids trigger creation here, whereas updateInstaller skips an empty
        // id.
        if (installerIdentifier.isNullOrEmpty()) {
            apiCoordinator.initCommand(OpenCoordinator.Command.CREATE_INSTALLER)
        }

        //clean up data in Realm
        CommentChangeManager.newInstance(realm).deleteAll()
        // These Realm cleanups run synchronously on the main thread before any navigation starts.
        ActivityChangeManager.newInstance(realm).deleteAll()
        OthersWorkoutManager.newInstance(realm).cleanupUnusedWorkouts()

        // The null check guards intent access, and the extra is read by a literal key string.
        val continueWithOnboardingStartWorkout = intent != null &&
            intent.getBooleanExtra("OnboardingActivityStarter.ARG_CONTINUE_WITH_START_WORKOUT", false)

        //Reset everything related to remote config at this point.
        RemoteConfigPreferences.resetInstance()
        // Runs on every splash start, after the remote config reset above.
        appPreferences.isNotificationSilent = false
        WorkoutSessionNotificationEnabler(this).cancelEnabler()

        // Either condition leads to onboarding, and the result passed to the callback is ignored.
        if (shouldShowOnboarding() || continueWithOnboardingStartWorkout) {
            // fetch remote config with a 2000 timeout before showing onboarding
            RemoteConfigPreferences.getInstance(2000) { result ->
                run {
                    startOnboarding(continueWithOnboardingStartWorkout)
                    updateInstaller()
                }
            }
        } else {
            // The result is unused, and startMainActivity below does not wait for this fetch.
            RemoteConfigPreferences.getInstance { result ->
                updateInstaller()
            }
            startMainActivity()
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Replacing the intent makes buildMainActivityBundle read the newest extras, not those of
        // the first launch.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // dismiss all notifications shown by the app
        try {
            // Failures are logged through ErrorHandler so that onResume never throws here.
            val notificationManager = baseContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancelAll()
        } catch (e: Exception) {
            ErrorHandler.logError(e, TAG, true)
        }
    }

    /**
     * Checks if the user should be redirected to onboarding.
     */
    private fun shouldShowOnboarding(): Boolean {
        // Displayed and either completed or skipped gives false, and displayed alone gives true.
        // When onboarding was never displayed, a start counter of 1 gives true and 2 gives false.
        return if (appPreferences.isOnboardingDisplayed && (appPreferences.isOnboardingCompleted || appPreferences.isOnboardingSkipped)) {
            false
        } else if (appPreferences.isOnboardingDisplayed) {
            true
        } else {
            appPreferences.getAppStartCounter() <= 1
        }
    }

    /**
     * Starts the main activity with input bundle.
     */
    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes activities stacked above an existing MainActivity in the task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        intent.putExtras(buildMainActivityBundle())

        startActivity(intent)
        // Uses no enter animation and the exit_to_bottom exit animation.
        overridePendingTransition(0, R.anim.exit_to_bottom)

        // Finishing removes the splash from the back stack.
        finish()
    }

    /**
     * Starts onboarding.
     */
    private fun startOnboarding(continueWithOnboardingStartWorkout: Boolean) {
        val inputBundle = buildMainActivityBundle()

        // The bundle is forwarded so the launch extras survive the onboarding detour.
        OnboardingActivityStarter.startOnboardingActivity(
                this,
                continueWithOnboardingStartWorkout,
                14,
                null,
                null,
                inputBundle
        )
        finish()
    }

    private fun updateInstaller() {
        // Only called from remote-config callbacks, so the tests come from the freshly handled
        // config.
        val activeTests = RemoteConfigPreferences.getInstance().getCurrentABTest(this)
        if (activeTests.isNotEmpty()) {
            val installerId = appPreferences.installerIdentifier
            // A null id creates an installer and a non-empty id updates it, while an empty id
            // sends nothing.
            when {
                installerId == null -> {
                    apiCoordinator.initCommand(OpenCoordinator.Command.CREATE_INSTALLER,
                            null, activeTests)
                }
                installerId.isNotEmpty() -> {
                    apiCoordinator.initCommand(OpenCoordinator.Command.UPDATE_INSTALLER,
                            installerId, activeTests)
                }
            }
        }
    }

    /**
     * Extra keys are shared with the activities that read the bundle or the launch intent.
     */
    companion object {
        private const val TAG = "SplashActivity"

        const val ARG_APP_ALREADY_OPENED = "com.zenveria.seven.APP_ALREADY_OPEN"

        const val ARG_ONBOARDING_CONTINUE_START_WORKOUT = "com.zenveria.seven.ARG_ONBOARDING_CONTINUE_START_WORKOUT"

        const val ARG_ONBOARDING_RESULT = "com.zenveria.seven.ARG_ONBOARDING_RESULT"

        const val ARG_SHORTCUT_PLAN_ID = "com.zenveria.seven.ARG_SHORTCUT_PLAN_ID"

        const val ARG_FCM_NOTIFICATION_PAYLOAD = "com.zenveria.seven.ARG_FCM_NOTIFICATION_PAYLOAD"
    }
}
