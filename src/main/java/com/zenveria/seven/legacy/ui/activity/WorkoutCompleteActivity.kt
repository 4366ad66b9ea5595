/*
 * Runs the sequence of screens shown after a workout ends: summary, workout rating, streaks,
 * progress, unlocks, live session, next steps, club offer and app rating. onCreate wires managers
 * into WorkoutCompleteProgressViewModel, reads session ids and exercise ids from the intent,
 * starts the data fetch and shows the first step. Each advance calls getNextStep, which picks a
 * step from the current step, the view model's answers and the one-time shown flags.
 * navigateToStep then builds that step's fragment and swaps it into the single container through
 * navigate, or finishes the activity when the step is null. Back, home, permission and activity
 * results are routed to the fragment last shown.
 */
package com.zenveria.seven.legacy.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.rateSeven.RateSevenFragment
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment
import com.zenveria.seven.ui.screens.freetrial.FreeTrialFragment
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutFragment
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksFragment
import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment
import com.zenveria.seven.ui.screens.workoutcompleteunlocked.WorkoutCompleteUnlockedFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteActivity : BaseActivity() {

    // viewmodel
    private val viewModel: WorkoutCompleteProgressViewModel by viewModel()

    // data
    private var workoutSessionSevenId: Int? = null
    /**
     * Both session ids come from intent extras and feed the summary, rating, progress and
     * live-session fragments.
     */
    private var workoutSessionExternalId: Int? = null
    private var listOfExerciseIds: List<Int> = listOf()
    /**
     * Position in viewModel.unlockedAchievements of the next achievement to show. It advances once
     * per ACHIEVEMENT screen, so three unlocked achievements produce three screens in a row.
     */
    private var currentAchievementIndex = 0
    /**
     * Participant count for the live-session screen; the intent value -1 is stored as null, which
     * makes LIVE_SESSION skip itself.
     */
    private var liveSessionParticipants: Int? = null
    /**
     * One-time flags: once set, getNextStep no longer offers STREAKS, LIVE_SESSION or INSTRUCTOR
     * respectively.
     */
    private var shownStreaks = false
    private var shownLiveSession = false
    private var shownUnlockedInstructor = false

    // navigation
    enum class WorkoutCompleteStep {
        /**
         * getNextStep only returns SUMMARY, RATE_WORKOUT, STREAKS, PROGRESS, INSTRUCTOR,
         * ACHIEVEMENT, NEXT_STEPS, LIVE_SESSION, CLUB_SCREEN and RATE_SEVEN. The other steps are
         * entered only by a direct navigateToStep call.
         */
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
        LIVE_SESSION_PARTICIPANTS,
    }
    /**
     * Null before the first navigation, which is how getNextStep knows to start at SUMMARY.
     */
    private var currentStep: WorkoutCompleteStep? = null
    /**
     * Fragment last handed to navigate, or a home-press hook kept by handleHomePress; back
     * presses, permission results and activity results go to it.
     */
    private var currentFragment: BrowsableBaseFragment? = null

    // navigation helpers
    private fun getNextStep(): WorkoutCompleteStep? {
        // Branches are tried in order and the first match wins, so an unseen streak outranks
        // progress and pending unlocks outrank the live-session and closing screens. It reads but
        // never assigns this activity's fields, which matters because navigateToStep also calls it
        // to preview whether the screen being built is the last one.
        val nextStep =
            if (currentStep == null) {
                // first step
                WorkoutCompleteStep.SUMMARY
            } else if (currentStep == WorkoutCompleteStep.SUMMARY && viewModel.showRateWorkoutScreen()) {
                // Rating the workout is offered only directly after SUMMARY.
                WorkoutCompleteStep.RATE_WORKOUT
            } else if (!shownStreaks && viewModel.showStreaks()) {
                WorkoutCompleteStep.STREAKS
            } else if ((currentStep == WorkoutCompleteStep.SUMMARY
                        || currentStep == WorkoutCompleteStep.RATE_WORKOUT
                        || currentStep == WorkoutCompleteStep.STREAKS)
                && viewModel.showProgressScreen()
            ) {
                // Progress is offered only right after SUMMARY, RATE_WORKOUT or STREAKS.
                WorkoutCompleteStep.PROGRESS
            } else if (!shownUnlockedInstructor && viewModel.unlockedInstructorId() != null) {
                WorkoutCompleteStep.INSTRUCTOR
            } else if (getNextUnlockedAchievementId() != null) {
                // Repeats while getNextUnlockedAchievementId finds an entry, giving one screen per
                // unlocked achievement.
                WorkoutCompleteStep.ACHIEVEMENT
            } else if (currentStep == WorkoutCompleteStep.SCHEDULE_WORKOUTS
                || currentStep == WorkoutCompleteStep.GOOGLE_FIT
            ) {
                // After a SCHEDULE_WORKOUTS or GOOGLE_FIT step the flow returns to NEXT_STEPS.
                WorkoutCompleteStep.NEXT_STEPS
            } else if (viewModel.workoutSessionSeven?.isValid == true
                && viewModel.workoutSessionSeven?.liveSessionId != null
                && !shownLiveSession
            ) {
                // user hasn't seen live session screen and there is one to be shown
                WorkoutCompleteStep.LIVE_SESSION
            } else if (currentStep != WorkoutCompleteStep.PROGRESS
                && (currentStep != WorkoutCompleteStep.SUMMARY
                        && currentStep != WorkoutCompleteStep.RATE_WORKOUT
                        && currentStep != WorkoutCompleteStep.ACHIEVEMENT
                        && currentStep != WorkoutCompleteStep.INSTRUCTOR
                        && currentStep != WorkoutCompleteStep.STREAKS
                        || viewModel.showProgressScreen())
            ) {
                // give user club screen after first workout
                if (currentStep == WorkoutCompleteStep.NEXT_STEPS && viewModel.numWorkouts() == 1 && !MembershipStatus.isUserMember()) {
                    WorkoutCompleteStep.CLUB_SCREEN
                } else {
                    // This branch catches every step except PROGRESS. SUMMARY, RATE_WORKOUT,
                    // ACHIEVEMENT, INSTRUCTOR and STREAKS land here only when showProgressScreen
                    // is true. After NEXT_STEPS with one workout and no membership it yields
                    // CLUB_SCREEN; after CLUB_SCREEN or RATE_SEVEN it yields null.
                    null
                }
            } else {
                // Reached after PROGRESS, or after SUMMARY, RATE_WORKOUT, ACHIEVEMENT, INSTRUCTOR
                // or STREAKS when showProgressScreen is false. The choice here depends on the
                // total workout count.
                val numWorkouts = viewModel.numWorkouts()
                // The first and second workouts get NEXT_STEPS when the view model allows it;
                // otherwise the flow ends.
                val step = if (numWorkouts == 1 || numWorkouts == 2) {
                    if (viewModel.showNextSteps()) {
                        WorkoutCompleteStep.NEXT_STEPS
                    } else {
                        null
                    }
                    // show rate seven after certain session counts
                } else if (
                    (numWorkouts == 3 || numWorkouts == 5 || numWorkouts == 7 || numWorkouts == 10 || numWorkouts == 15 || numWorkouts == 25 || numWorkouts == 50)
                    && !AppPreferences.getInstance(this@WorkoutCompleteActivity).isAppReviewed && !inAppRatingWillShow()
                    && rateSevenPassedTimeLimit() && !scheduleDialogWillShow()
                ) {
                    // RATE_SEVEN needs all of these: a count of 3, 5, 7, 10, 15, 25 or 50, the app
                    // not yet reviewed, no in-app rating or schedule dialog pending, and the time
                    // limit passed. A fourth workout, for example, always yields null here.
                    WorkoutCompleteStep.RATE_SEVEN
                } else {
                    null
                }
                // Logs the inputs of the rating decision under the in-app review tag; the step
                // chosen above is returned unchanged.
                Log.i("in-app review", "workouts sessions: " + viewModel.numWorkouts())
                Log.i("in-app review", "isAppReviewed: " + AppPreferences.getInstance(this@WorkoutCompleteActivity).isAppReviewed)
                Log.i("in-app review", "inAppRatingWillShow: " + inAppRatingWillShow())
                step
            }
        inAppRatingWillShow()
        return nextStep
    }

    /**
     * Returns the achievement at currentAchievementIndex, or null once the index passes the end of
     * the list, which is at once for an empty list.
     */
    private fun getNextUnlockedAchievementId(): Int? =
        if (currentAchievementIndex >= 0
            && currentAchievementIndex < viewModel.unlockedAchievements.size
        ) {
            viewModel.unlockedAchievements[currentAchievementIndex]
        } else {
            null
        }

    // public navigation functions
    fun navigateToNextFragment() {
        // Advances one step; when getNextStep returns null, navigateToStep ends the activity.
        val nextStep = getNextStep()
        navigateToStep(nextStep)
    }

    fun navigateToStep(step: WorkoutCompleteStep?) {

        // Captured before currentStep is overwritten, so it is true only when moving away from
        // SUMMARY; it picks the GOOGLE_FIT referrer below.
        val first = currentStep == WorkoutCompleteStep.SUMMARY
        // Assigned before the fragment is built, so the getNextStep previews below start from the
        // new step and report whether anything follows it.
        currentStep = step

        when (step) {
            null -> {
                // A null step ends the flow: the app-rated preference is set to false, then the
                // activity closes.
                AppPreferences.getInstance(baseContext).setAppRated(false)
                finish()
                return
            }

            WorkoutCompleteStep.GOOGLE_FIT -> {
                navigate(
                    SettingsBodyDetailsFragment.newInstance(if (first) Referrer.WORKOUT_COMPLETE.value else Referrer.NEXT_STEPS.value),
                    step,
                    true,
                    true
                )
                return
            }

            WorkoutCompleteStep.SUMMARY -> {
                navigate(
                    if (listOfExerciseIds.isNotEmpty() && workoutSessionSevenId != null) {
                        WorkoutCompleteSummaryFragment.newInstance(
                            workoutSessionSevenId ?: -1,
                            listOfExerciseIds,
                            getNextStep() == null
                        )
                    } else {
                        WorkoutCompleteSummaryFragment.newInstance(
                            workoutSessionSevenId,
                            workoutSessionExternalId,
                            getNextStep() == null
                        )
                    },
                    step, transitionAnimate = false, pushAnimate = false
                )
                return
            }

            WorkoutCompleteStep.RATE_WORKOUT -> {
                navigate(
                    WorkoutCompleteRateWorkoutFragment.newInstance(
                        workoutSessionSevenId,
                        getNextStep() == null
                    ),
                    step, transitionAnimate = false, pushAnimate = true
                )
                return
            }
            // Uses -1 when the session has no live session id; getNextStep never chooses this
            // step.
            WorkoutCompleteStep.LIVE_SESSION_PARTICIPANTS -> {
                navigate(
                    FriendsFollowingFollowersFragment.newInstanceForLiveSessionParticipants(
                        viewModel.workoutSessionSeven?.liveSessionId ?: -1,
                        RequestGetLiveSessionProfiles.State.JOIN
                    ),
                    step, transitionAnimate = false, pushAnimate = true
                )
            }

            WorkoutCompleteStep.STREAKS -> {
                navigate(
                    WorkoutCompleteStreaksFragment.newInstance(getNextStep() == null),
                    step, transitionAnimate = false, pushAnimate = true
                )
                // Marking it shown keeps getNextStep from returning STREAKS again.
                shownStreaks = true
                SoundManager.getInstance().playLongSuccessSound()
                return
            }

            WorkoutCompleteStep.PROGRESS -> {
                navigate(
                    WorkoutCompleteProgressFragment.newInstance(workoutSessionSevenId, workoutSessionExternalId, getNextStep() == null),
                    step, transitionAnimate = false, pushAnimate = true
                )
                return
            }

            WorkoutCompleteStep.ACHIEVEMENT -> {
                getNextUnlockedAchievementId()?.let {
                    // The index is advanced before the preview call, so the preview counts only
                    // achievements still to come. If no id is left, currentStep is already
                    // ACHIEVEMENT but no fragment is shown.
                    currentAchievementIndex++
                    navigate(
                        WorkoutCompleteUnlockedFragment.newInstance(it,
                            WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.ACHIEVEMENT,
                            getNextStep() == null),
                        step, transitionAnimate = false, pushAnimate = true
                    )
                    SoundManager.getInstance().playLongSuccessSound()
                }
            }

            WorkoutCompleteStep.INSTRUCTOR -> {
                // Set before the preview so getNextStep skips INSTRUCTOR when deciding whether
                // this screen is the last.
                shownUnlockedInstructor = true
                viewModel.unlockedInstructorId()?.let {
                    navigate(
                        WorkoutCompleteUnlockedFragment.newInstance(it,
                            WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.INSTRUCTOR,
                            getNextStep() == null),
                        step, transitionAnimate = false, pushAnimate = true
                    )
                    SoundManager.getInstance().playLongSuccessSound()
                }
            }


            WorkoutCompleteStep.CLUB_SCREEN,
            WorkoutCompleteStep.CLUB_SCREEN_AS_PAY_WALL ->
                navigate(
                    if (!MembershipStatus.isUserMember()) {
                        // Both club steps behave the same here: non-members get the free-trial
                        // screen, and members get the club info screen with the workout's backend
                        // id, or -1 when it is missing.
                        FreeTrialFragment.newInstance(Referrer.WORKOUT_COMPLETE.value, null)
                    } else {
                        SevenClubInfoFragment.newInstance(Referrer.WORKOUT_COMPLETE.value, viewModel.workoutSessionSeven?.workoutBackendId ?: -1)
                    },
                    step,
                    transitionAnimate = true,
                    pushAnimate = true
                )

            // These two fragments take no arguments and are shown modally with the bottom slide.
            WorkoutCompleteStep.SCHEDULE_WORKOUTS -> navigate(ScheduleWorkoutsFragment(), step, true, true)
            WorkoutCompleteStep.RATE_SEVEN -> navigate(RateSevenFragment(), step, true, true)

            WorkoutCompleteStep.NEXT_STEPS -> navigate(
                WorkoutCompleteNextStepsFragment.newInstance(getNextStep() == null),
                step, transitionAnimate = false, pushAnimate = true
            )

            // Shown only when a participant count came with the intent; without it the step is
            // marked shown and skipped.
            WorkoutCompleteStep.LIVE_SESSION ->
                liveSessionParticipants?.let { participants ->
                    navigate(
                        WorkoutCompleteLiveSessionFragment.newInstance(
                            workoutSessionSevenId ?: -1,
                            participants
                        ),
                        step, transitionAnimate = false, pushAnimate = true
                    )
                    // Both paths set the flag, so the step is offered once; the fallback advances
                    // straight on to whatever follows.
                    shownLiveSession = true
                } ?: run {
                    shownLiveSession = true
                    navigateToNextFragment()
                }
        }
    }

    // helper
    private fun navigate(fragment: BrowsableBaseFragment, step: WorkoutCompleteStep?, transitionAnimate: Boolean, pushAnimate: Boolean) {

        // data
        fragment.setIsModal(transitionAnimate)

        // navigation
        supportFragmentManager.beginTransaction().apply {
            // Without pushAnimate no custom animation is set, as for SUMMARY. Modal screens slide
            // up from the bottom; the others slide in from the right.
            if (pushAnimate) {
                if (transitionAnimate) {
                    setCustomAnimations(
                        R.anim.enter_from_bottom,
                        R.anim.stay_put,
                        R.anim.stay_put,
                        R.anim.exit_to_bottom
                    )
                } else {
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.stay_put,
                        R.anim.stay_put,
                        R.anim.exit_to_right
                    )
                }
            }
            // The entry name and the fragment tag both use the step name, which lets
            // handleHomePress find each fragment from its back-stack entry.
            addToBackStack(step?.name)
            replace(
                R.id.activity_root_view, fragment, step?.name
            )
            // Commits even after state was saved; in that case the transaction can be lost on
            // restore.
            commitAllowingStateLoss()
        }

        // internal state
        currentFragment = fragment
    }

    // back press
    private fun handleBackPress(): Boolean {
        // Returns true on both paths. A valid fragment may consume the press; otherwise the whole
        // activity closes instead of popping one screen.
        return if (currentFragment?.isValid == true
            && currentFragment?.shouldHandleBackPress() == true
        ) {
            true
        } else {
            finish()
            true
        }
    }

    private fun handleHomePress() {
        // Modal screens other than CLUB_SCREEN go through the back path, which finishes the
        // activity unless the fragment consumes the press.
        if (currentFragment?.isModal == true && currentStep != WorkoutCompleteStep.CLUB_SCREEN) {
            onBackPressed()
        } else if (currentFragment?.isValid == true
            && currentFragment?.shouldHandleBackPress() == true
        ) {
            // do nothing
        } else {
            // pop back stack entries from the top, keeping fragments that hook the home press
            (supportFragmentManager.backStackEntryCount - 1 downTo 0).asSequence()
                .map { index -> supportFragmentManager.getBackStackEntryAt(index) }
                .map { backStackEntry -> supportFragmentManager.findFragmentByTag(backStackEntry.name) as BrowsableBaseFragment? }
                .forEach { fragment ->
                    if (fragment?.isHomePressHook == true) {
                        // A hook fragment is kept and becomes the current fragment.
                        currentFragment = fragment
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            // The activity finishes even when a hook fragment was found above.
            finish()
        }
    }

    // activity override
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded only while the current fragment reports itself valid.
        if (currentFragment?.isValid == true) {
            currentFragment?.passedPermissionsRequestResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child activity that returns RESULT_OK with the home-pressed flag triggers the home
        // handling; any other result goes to the current fragment.
        if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                "BaseActivity.ARG_HOME_PRESSED", false
            )
        ) {
            handleHomePress()
        } else if (currentFragment?.isValid == true) {
            currentFragment?.passedActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including the end of the flow, so the activity always leaves by
        // sliding down.
        overridePendingTransition(R.anim.stay_put, R.anim.exit_to_bottom)
    }

    override fun onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up on CLUB_SCREEN advances the flow instead of going back. That ends the activity
            // unless a streak, instructor, achievement or live session screen is still pending.
            // With no step yet, Up does nothing.
            when(currentStep) {
                null -> Unit
                WorkoutCompleteStep.CLUB_SCREEN -> navigateToNextFragment()
                else -> onBackPressed()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browsable)

        // inject dependencies
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.planManager = PlanManager.newInstance(realm)
        viewModel.planWeekDataManager = PlanWeekDataManager.newInstance(this@WorkoutCompleteActivity)
        viewModel.dataChangeManager = DataChangeManager.instance
        viewModel.apiCoordinator = ApiCoordinator.getInstance(this@WorkoutCompleteActivity)
        viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm)
        viewModel.stExerciseManager = STExerciseManager()
        viewModel.exerciseManager = ExerciseManager.newInstance(realm)
        viewModel.userManager = UserManager.newInstance(realm)
        // Passed as a lambda so each call checks the connectivity at that moment.
        viewModel.hasConnectivity = { AndroidUtils.hasConnectivity(this@WorkoutCompleteActivity) }
        viewModel.subscribeToEventBus()


        // read intent extras
        workoutSessionSevenId = intent.extras?.getInt(ARG_WS_SEVEN_ID)
        // Bundle.getInt returns 0 for a missing key, so an id is null only when the intent has no
        // extras at all, and 0 is passed on as an id.
        workoutSessionExternalId = intent.extras?.getInt(ARG_WS_EXTERNAL_ID)
        // -1 marks no participant count and becomes null; an absent key gives 0, which is kept.
        liveSessionParticipants = intent.extras?.getInt(ARG_LIVE_SESSION_PARTICIPANTS)?.takeIf { it != -1 }
        // A missing list becomes empty, which makes SUMMARY use the session-id variant.
        listOfExerciseIds = intent.extras?.getIntegerArrayList(ARG_LIST_OF_EXERCISE_IDS) ?: listOf()

        // fetch data
        viewModel.fetchAllData(
            workoutSessionSevenId ?: -1,
            workoutSessionExternalId ?: -1,
            listOfExerciseIds
        )

        // show the first screen
        navigateToNextFragment()
    }

    override fun onDestroy() {
        // Resets hideAchievementToastsDuringWorkout to false as the activity is destroyed.
        hideAchievementToastsDuringWorkout = false
        super.onDestroy()
    }

    companion object {
        // ARG
        const val ARG_WS_SEVEN_ID = "ARG_WS_SEVEN_ID"
        const val ARG_WS_EXTERNAL_ID = "ARG_WS_EXTERNAL_ID"
        const val ARG_LIVE_SESSION_PARTICIPANTS = "ARG_LIVE_SESSION_PARTICIPANTS"
        const val ARG_LIST_OF_EXERCISE_IDS = "ARG_LIST_OF_EXERCISE_IDS"
    }
}
