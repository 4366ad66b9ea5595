/*
 * Runs the series of screens shown after a workout ends, one fragment per WorkoutCompleteStep.
 * onCreate gives the view model its data managers and reads the session ids, live-session
 * participant count and exercise ids from the intent. It then asks the view model to fetch data
 * and opens the first step. getNextStep picks the following step from currentStep, the view
 * model's answers and the shown flags, and navigateToStep builds that step's fragment and pushes
 * it through navigate, which names each back stack entry after its step. A null next step ends the
 * flow by finishing the activity, and back, up and home presses are first offered to
 * currentFragment.
 */
package com.zenveria.seven.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.model.data.dbmanager.PlanManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.fragment.RateSevenFragment
import com.zenveria.seven.ui.fragment.ScheduleWorkoutsFragment
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.freetrial.FreeTrialFragment
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressFragment
import com.zenveria.seven.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutFragment
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksFragment
import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment
import com.zenveria.seven.ui.screens.workoutcompleteunlocked.WorkoutCompleteUnlockedFragment
import com.zenveria.seven.ui.viewmodels.Referrer

import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteActivity : BaseActivity() {
    /**
     * Screens the flow can show; declaration order is not display order, which getNextStep works
     * out. GOOGLE_FIT, SCHEDULE_WORKOUTS, CLUB_SCREEN_AS_PAY_WALL and LIVE_SESSION_PARTICIPANTS
     * are never returned by getNextStep and are reached only when a caller passes them to
     * navigateToStep.
     */
    enum class WorkoutCompleteStep {
        SUMMARY,
        RATE_WORKOUT,
        ACHIEVEMENT,
        STREAKS,
        PROGRESS,
        LIVE_SESSION,
        INSTRUCTOR,
        NEXT_STEPS,
        CLUB_SCREEN,
        CLUB_SCREEN_AS_PAY_WALL,
        RATE_SEVEN,
        SCHEDULE_WORKOUTS,
        GOOGLE_FIT,
        LIVE_SESSION_PARTICIPANTS
    }

    /**
     * Step currently on screen; null means nothing has been shown yet, which makes getNextStep
     * start at SUMMARY.
     */
    private var currentStep: WorkoutCompleteStep? = null
    private var workoutSessionSevenId: Int? = null
    private var workoutSessionExternalId: Int? = null
    /**
     * Participant count from the intent, with -1 turned into null; a null value makes the
     * LIVE_SESSION step skip itself.
     */
    private var liveSessionParticipants: Int? = null
    private var listOfExerciseIds: List<Int> = listOf()

    private var currentFragment: BrowsableBaseFragment? = null
    /**
     * Position in viewModel.unlockedAchievements of the next achievement to show; the ACHIEVEMENT
     * case advances it once per screen, so each unlocked achievement gets its own screen in list
     * order.
     */
    private var currentAchievementIndex = 0

    private val viewModel: WorkoutCompleteProgressViewModel by viewModel()

    /**
     * These flags stop a step from repeating, because the STREAKS, INSTRUCTOR and LIVE_SESSION
     * checks in getNextStep do not look at currentStep and would otherwise match again on every
     * call.
     */
    private var shownStreaks = false
    private var shownUnlockedInstructor = false
    private var shownLiveSession = false

    /**
     * Branches are tried top to bottom and the first match wins, so their order sets the screen
     * order. Example where the rate and streaks screens apply: null gives SUMMARY, SUMMARY gives
     * RATE_WORKOUT, RATE_WORKOUT gives STREAKS while shownStreaks is false, and STREAKS then gives
     * PROGRESS when showProgressScreen is true.
     */
    private fun getNextStep(): WorkoutCompleteStep? {
        val nextStep = when {
            currentStep == null -> WorkoutCompleteStep.SUMMARY
            currentStep == WorkoutCompleteStep.SUMMARY && viewModel.showRateWorkoutScreen() -> WorkoutCompleteStep.RATE_WORKOUT
            // Checked whatever the current step is, so streaks can follow any screen until
            // shownStreaks is set.
            !shownStreaks && viewModel.showStreaks() -> WorkoutCompleteStep.STREAKS
            (currentStep == WorkoutCompleteStep.SUMMARY || currentStep == WorkoutCompleteStep.RATE_WORKOUT || currentStep == WorkoutCompleteStep.STREAKS) && viewModel.showProgressScreen() -> WorkoutCompleteStep.PROGRESS
            !shownUnlockedInstructor && viewModel.unlockedInstructorId() != null -> WorkoutCompleteStep.INSTRUCTOR
            getNextUnlockedAchievementId() != null -> WorkoutCompleteStep.ACHIEVEMENT
            currentStep == WorkoutCompleteStep.SCHEDULE_WORKOUTS || currentStep == WorkoutCompleteStep.GOOGLE_FIT -> WorkoutCompleteStep.NEXT_STEPS
            viewModel.workoutSessionSeven?.isValid == true && viewModel.workoutSessionSeven?.liveSessionId != null && !shownLiveSession -> WorkoutCompleteStep.LIVE_SESSION
            // Matches every remaining step except PROGRESS, and matches SUMMARY, RATE_WORKOUT,
            // ACHIEVEMENT, INSTRUCTOR or STREAKS only while the progress screen is enabled.
            // Example: after INSTRUCTOR with showProgressScreen true this yields null and the flow
            // ends; after NEXT_STEPS on a first workout for a non-member it yields CLUB_SCREEN.
            currentStep != WorkoutCompleteStep.PROGRESS && (!(currentStep == WorkoutCompleteStep.SUMMARY || currentStep == WorkoutCompleteStep.RATE_WORKOUT || currentStep == WorkoutCompleteStep.ACHIEVEMENT || currentStep == WorkoutCompleteStep.INSTRUCTOR || currentStep == WorkoutCompleteStep.STREAKS) || viewModel.showProgressScreen()) ->
                if (currentStep == WorkoutCompleteStep.NEXT_STEPS && viewModel.numWorkouts() == 1 && !MembershipStatus.isUserMember()) WorkoutCompleteStep.CLUB_SCREEN else null

            else -> {
                // Right after the progress screen: next steps for early workouts, rating prompt at milestone counts
                val step = when (viewModel.numWorkouts()) {
                    // This branch is reached from PROGRESS, or from SUMMARY, RATE_WORKOUT,
                    // ACHIEVEMENT, INSTRUCTOR or STREAKS when showProgressScreen is false; on the
                    // first or second workout it gives NEXT_STEPS when showNextSteps is true.
                    1, 2 -> if (viewModel.showNextSteps()) WorkoutCompleteStep.NEXT_STEPS else null
                    // RATE_SEVEN is offered only at these workout counts, and only if the app is
                    // not marked reviewed, inAppRatingWillShow and scheduleDialogWillShow are
                    // false and rateSevenPassedTimeLimit is true; a fourth workout always gets
                    // null here.
                    3, 5, 7, 10, 15, 25, 50 ->
                        if (!AppPreferences.getInstance(this).isAppReviewed &&
                            !inAppRatingWillShow() &&
                            rateSevenPassedTimeLimit() && !scheduleDialogWillShow()
                        ) WorkoutCompleteStep.RATE_SEVEN else null

                    else -> null
                }
                Log.i("in-app review", "workouts sessions: ${viewModel.numWorkouts()}")
                Log.i("in-app review", "isAppReviewed: ${AppPreferences.getInstance(this).isAppReviewed}")
                Log.i("in-app review", "inAppRatingWillShow: ${inAppRatingWillShow()}")
                step
            }
        }
        inAppRatingWillShow()
        return nextStep
    }

    /**
     * Reads the achievement at currentAchievementIndex without advancing it, so getNextStep can
     * call it repeatedly; returns null when the list is empty or every entry has been shown.
     */
    private fun getNextUnlockedAchievementId(): Int? {
        return if (currentAchievementIndex >= 0 && currentAchievementIndex < viewModel.unlockedAchievements.size) {
            viewModel.unlockedAchievements[currentAchievementIndex]
        } else null
    }

    /**
     * The view model gets all its managers before subscribeToEventBus and fetchAllData, and the
     * first navigation comes last, while currentStep is still null, so it always opens SUMMARY.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browsable)
        setupBottomNavigationThemeLight()

        viewModel.setWorkoutManager(WorkoutManager.newInstance(realm))
        viewModel.setAnalyticsController(AnalyticsController.getInstance())
        viewModel.setWorkoutSessionSevenManager(WorkoutSessionSevenManager.newInstance(realm))
        viewModel.setPlanManager(PlanManager.newInstance(realm))
        viewModel.setPlanWeekDataManager(PlanWeekDataManager.newInstance(this))
        viewModel.setSevenMonthChallengeController(SevenMonthChallengeController.getInstance())
        viewModel.setDataChangeManager(DataChangeManager.getInstance())
        viewModel.setApiCoordinator(ApiCoordinator.getInstance(this))
        viewModel.setWorkoutSessionExternalManager(WorkoutSessionExternalManager.newInstance(realm))
        viewModel.setStExerciseManager(STExerciseManager())
        viewModel.setExerciseManager(ExerciseManager.newInstance(realm))
        viewModel.setUserManager(UserManager.newInstance(realm))
        viewModel.subscribeToEventBus()

        val extras = intent.extras

        // Bundle.getInt returns 0 for an absent key, so these ids are null only when the intent
        // carries no extras at all.
        workoutSessionSevenId = extras?.getInt(ARG_WS_SEVEN_ID)
        workoutSessionExternalId = extras?.getInt(ARG_WS_EXTERNAL_ID)
        liveSessionParticipants = extras?.getInt(ARG_LIVE_SESSION_PARTICIPANTS)
        if (liveSessionParticipants == -1) {
            liveSessionParticipants = null
        }
        listOfExerciseIds = extras?.getIntegerArrayList(ARG_LIST_OF_EXERCISE_IDS) ?: listOf()

        // Ids that are null are passed on as -1.
        viewModel.fetchAllData(
            workoutSessionSevenId ?: -1,
            workoutSessionExternalId ?: -1,
            listOfExerciseIds
        )
        navigateToNextFragment()
    }

    override fun onDestroy() {
        hideAchievementToastsDuringWorkout = false
        super.onDestroy()
    }

    /**
     * On CLUB_SCREEN the toolbar up button advances the flow instead of going back; before any
     * step is shown it does nothing; otherwise it acts as back. The item is reported as handled in
     * all three cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            when (currentStep) {
                WorkoutCompleteStep.CLUB_SCREEN -> navigateToNextFragment()
                null -> Unit
                else -> onBackPressed()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults
        )
        // Permission results are forwarded only to a fragment whose isValid is true.
        if (currentFragment != null && currentFragment!!.isValid) {
            currentFragment!!.passedPermissionsRequestResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child activity can return ARG_HOME_PRESSED to ask this screen to leave the flow; such
        // a result is handled here and not forwarded to the fragment.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra(
                "BaseActivity.ARG_HOME_PRESSED",
                false
            )
        ) {
            handleHomePress()
            return
        }
        if (currentFragment != null && currentFragment?.isValid == true) {
            currentFragment?.passedActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns true on both paths, so onBackPressed does not fall through to super: back is either
     * consumed by the fragment or finishes the whole activity, without popping to an earlier step.
     */
    private fun handleBackPress(): Boolean {
        if (currentFragment != null && currentFragment!!.isValid) {
            if (currentFragment?.shouldHandleBackPress() == true) {
                return true
            }
        }
        finish()
        return true
    }

    override fun onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed()
        }
    }

    private fun handleHomePress() {
        // A modal screen other than CLUB_SCREEN is closed as with back, which finishes the
        // activity unless the fragment consumes it.
        if ((currentFragment?.isModal == true) && currentStep != WorkoutCompleteStep.CLUB_SCREEN) {
            onBackPressed()
            return
        }
        if (currentFragment != null && currentFragment!!.isValid) {
            if (currentFragment?.shouldHandleBackPress() == true) {
                return
            }
        }
        ((supportFragmentManager.backStackEntryCount - 1) downTo 0)
            .asSequence()
            .map { index ->
                supportFragmentManager.getBackStackEntryAt(
                    index
                )
            }
            .map { backStackEntry ->
                supportFragmentManager.findFragmentByTag(backStackEntry.name) as BrowsableBaseFragment?
            }
            .forEach { fragment ->
                if (fragment != null && fragment.isHomePressHook) {
                    currentFragment = fragment
                } else {
                    supportFragmentManager.popBackStack()
                }
            }
        finish()
    }

    /**
     * Each step replaces the fragment in activity_root_view and is pushed onto the back stack
     * under its step name, so the stack grows by one entry per screen shown.
     */
    private fun navigate(
        fragment: BrowsableBaseFragment,
        step: WorkoutCompleteStep,
        isModal: Boolean,
        anim: Boolean
    ) {
        fragment.setIsModal(isModal)
        // Raising translationZ with stack depth puts the incoming fragment above the outgoing one
        // while they animate; with two entries already stacked the new fragment gets 3.
        fragment.translationZ = (supportFragmentManager.backStackEntryCount + 1).toFloat()

        val ft = supportFragmentManager.beginTransaction()
        if (anim) {
            // Modal screens slide up from the bottom and drop back down when popped; other screens
            // slide in from the right and leave to the right, while the outgoing fragment stays
            // put.
            if (isModal) {
                ft.setCustomAnimations(
                    R.anim.enter_from_bottom, R.anim.stay_put,
                    R.anim.stay_put, R.anim.exit_to_bottom
                )
            } else {
                ft.setCustomAnimations(
                    R.anim.enter_from_right, R.anim.stay_put,
                    R.anim.stay_put, R.anim.exit_to_right
                )
            }
        }
        ft.addToBackStack(step.name)
        ft.replace(R.id.activity_root_view, fragment, step.name)
        // commitAllowingStateLoss does not throw when the state has already been saved, at the
        // cost of the transaction possibly being lost on restore. currentFragment is updated at
        // once although the commit runs later.
        ft.commitAllowingStateLoss()

        currentFragment = fragment
    }

    override fun finish() {
        super.finish()
        // Every exit, including those from handleBackPress, handleHomePress and a null next step,
        // slides the screen down.
        overridePendingTransition(R.anim.stay_put, R.anim.exit_to_bottom)
    }

    fun navigateToNextFragment() {
        navigateToStep(getNextStep())
    }

    /**
     * Public so a step can be chosen directly, including those getNextStep never returns. Several
     * screens receive getNextStep() == null, evaluated after currentStep has changed, which tells
     * them whether they are the last one.
     */
    fun navigateToStep(step: WorkoutCompleteStep?) {
        // Captured before currentStep is overwritten; only GOOGLE_FIT uses it, to pass a referrer
        // for summary versus next steps.
        val fromSummary = currentStep == WorkoutCompleteStep.SUMMARY
        currentStep = step

        // A null step ends the flow: setAppRated(false) is called on the preferences, then the
        // activity finishes.
        if (step == null) {
            AppPreferences.getInstance(baseContext).setAppRated(false)
            finish()
            return
        }

        when (step) {
            WorkoutCompleteStep.SUMMARY -> {
                val fragment =
                    if (listOfExerciseIds.isNotEmpty() && workoutSessionSevenId != null) {
                        WorkoutCompleteSummaryFragment.newInstance(
                            workoutSessionSevenId!!,
                            listOfExerciseIds,
                            getNextStep() == null
                        )
                    } else {
                        WorkoutCompleteSummaryFragment.newInstance(
                            workoutSessionSevenId,
                            workoutSessionExternalId,
                            getNextStep() == null
                        )
                    }
                navigate(fragment, step, false, anim = false)
            }

            WorkoutCompleteStep.RATE_WORKOUT -> {
                navigate(
                    WorkoutCompleteRateWorkoutFragment.newInstance(
                        workoutSessionSevenId,
                        getNextStep() == null
                    ), step, false, true
                )
            }

            WorkoutCompleteStep.ACHIEVEMENT -> {
                // The index is advanced before getNextStep runs, so the last-screen flag already
                // counts this achievement; if no id remains nothing is shown, though currentStep
                // has already become ACHIEVEMENT.
                getNextUnlockedAchievementId()?.let { id ->
                    currentAchievementIndex++
                    navigate(
                        WorkoutCompleteUnlockedFragment.newInstance(
                            id,
                            WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.ACHIEVEMENT,
                            getNextStep() == null
                        ), step, false, true
                    )
                    SoundManager.getInstance().playLongSuccessSound()
                }
            }

            WorkoutCompleteStep.INSTRUCTOR -> {
                // Set before navigating so the last-screen check does not pick INSTRUCTOR again.
                shownUnlockedInstructor = true
                viewModel.unlockedInstructorId()?.let { id ->
                    navigate(
                        WorkoutCompleteUnlockedFragment.newInstance(
                            id,
                            WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.INSTRUCTOR,
                            getNextStep() == null
                        ), step, false, true
                    )
                    SoundManager.getInstance().playLongSuccessSound()
                }
            }

            WorkoutCompleteStep.NEXT_STEPS -> {
                navigate(
                    WorkoutCompleteNextStepsFragment.newInstance(
                        getNextStep() == null
                    ), step, false, true
                )
            }

            WorkoutCompleteStep.CLUB_SCREEN_AS_PAY_WALL, WorkoutCompleteStep.CLUB_SCREEN -> {
                // Non-members see the free trial screen; members see club info with the session's
                // backend workout id, or -1 when there is no session.
                val fragment = if (!MembershipStatus.isUserMember()) {
                    FreeTrialFragment.newInstance(Referrer.WORKOUT_COMPLETE.value, null)
                } else {
                    SevenClubInfoFragment.newInstance(
                        Referrer.WORKOUT_COMPLETE.value,
                        viewModel.workoutSessionSeven?.workoutBackendId ?: -1
                    )
                }
                navigate(fragment, step, true, true)
            }

            WorkoutCompleteStep.STREAKS -> {
                navigate(WorkoutCompleteStreaksFragment.newInstance(getNextStep() == null), step, false, anim = true)
                shownStreaks = true
                SoundManager.getInstance().playLongSuccessSound()
            }

            WorkoutCompleteStep.PROGRESS -> {
                navigate(
                    WorkoutCompleteProgressFragment.newInstance(
                        workoutSessionSevenId,
                        workoutSessionExternalId,
                        getNextStep() == null
                    ), step, false, true
                )
            }

            WorkoutCompleteStep.RATE_SEVEN -> {
                navigate(RateSevenFragment(), step, true, true)
            }

            WorkoutCompleteStep.SCHEDULE_WORKOUTS -> {
                navigate(ScheduleWorkoutsFragment(), step, true, true)
            }

            WorkoutCompleteStep.GOOGLE_FIT -> {
                val fragment = SettingsBodyDetailsFragment.newInstance(
                    if (fromSummary) Referrer.WORKOUT_COMPLETE.value else Referrer.NEXT_STEPS.value
                )
                navigate(fragment, step, true, true)
            }

            // Without a participant count the screen is skipped: shownLiveSession is still set so
            // getNextStep moves past LIVE_SESSION, and the flow advances at once.
            WorkoutCompleteStep.LIVE_SESSION -> liveSessionParticipants?.let { participants ->
                navigate(
                    WorkoutCompleteLiveSessionFragment.newInstance(
                        workoutSessionSevenId ?: -1,
                        participants
                    ),
                    step,
                    false,
                    true
                )
                shownLiveSession = true
            } ?: run {
                shownLiveSession = true
                navigateToNextFragment()
            }

            WorkoutCompleteStep.LIVE_SESSION_PARTICIPANTS -> {
                // -1 is passed when the session or its live session id is missing.
                val liveSessionId = viewModel.workoutSessionSeven?.liveSessionId ?: -1L
                navigate(
                    FriendsFollowingFollowersFragment.newInstanceForLiveSessionParticipants(
                        liveSessionId,
                        RequestGetLiveSessionProfiles.State.JOIN
                    ),
                    step,
                    false,
                    true
                )
            }
        }
    }

    /**
     * Intent extra keys read in onCreate; ARG_LIST_OF_EXERCISE_IDS is read as an integer
     * ArrayList, and ARG_LIVE_SESSION_PARTICIPANTS uses -1 for no count.
     */
    companion object {
        const val ARG_WS_SEVEN_ID = "ARG_WS_SEVEN_ID"
        const val ARG_WS_EXTERNAL_ID = "ARG_WS_EXTERNAL_ID"
        const val ARG_LIVE_SESSION_PARTICIPANTS = "ARG_LIVE_SESSION_PARTICIPANTS"
        const val ARG_LIST_OF_EXERCISE_IDS = "ARG_LIST_OF_EXERCISE_IDS"
    }
}
