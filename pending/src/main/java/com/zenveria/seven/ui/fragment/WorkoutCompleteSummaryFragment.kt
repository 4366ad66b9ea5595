/*
 * Shows the summary screen after a workout session as a list of recycler items, and writes the
 * user's feedback back when the screen is destroyed. onCreate reads the session id, live
 * participant count and exercise ids from the arguments. setupData then loads the session from
 * realm, builds the workout it shows, and restores the feedback, calories and bookmark visibility.
 * adapterData turns that state into header, stats, detail and feedback items. The feedback
 * callbacks and the bookmark icon only change fields (feedbackState, isWorkoutBookmarked).
 * onDestroy reads those fields to save the note, difficulty and calories, to store a custom
 * workout and to send rating analytics.
 */
package com.zenveria.seven.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.data.core.Plan
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession
import com.zenveria.seven.model.data.core.WorkoutSessionSeven
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.data.resource.WorkoutChallengesManager
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.util.ExerciseShuffler
import com.zenveria.seven.model.workoutsession.WSConfig
import com.zenveria.seven.service.GoogleSignInManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.Share
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteEvent
import com.zenveria.seven.service.analytics.events.workout.WorkoutRated
import com.zenveria.seven.service.fit.FitCalorieCalculator
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.BookmarkIcon
import com.zenveria.seven.ui.adapter.recycler.item.ButtonShareItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.FeedbackChip
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutBookmarkItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCompleteStatsItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutFeedbackItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutFeedbackState
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutIcon
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutSummaryGridItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutSummaryHeaderItem
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.view.SevenRecyclerView
import com.zenveria.seven.ui.view.WorkoutBookmarkItemView
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.Log
import com.zenveria.seven.util.SevenTextUtils
import com.zenveria.seven.util.ShareUtils

/**
 * Listens for progression and user changes, so it can recompute calories and rebuild the list. It
 * also handles taps on the calories cell of the summary grid.
 */
class WorkoutCompleteSummaryFragment : BaseRecyclerFragment(), EventBus.ProgressionChangeListener,
    EventBus.UserEditListener,
    WorkoutSummaryGridItem.OnWorkoutSummaryGridClickListener {

    /**
     * Session id from the arguments. It is 0 when the argument is absent, because of the getInt
     * default, and null only when there are no arguments at all.
     */
    private var wsSevenId: Int? = null
    /**
     * Null unless the caller passed a participant count. onCreate maps the -1 default to null, so
     * a subtitle about a live session appears only for a real count.
     */
    private var liveSessionParticipants: Int? = null
    /**
     * Exercise ids passed by the caller. When the list is non-empty, setupData uses it to replace
     * the workout's exercise list, and the bookmark icon can only show with a non-empty list.
     */
    private var listOfExerciseIds: List<Int> = emptyList()
    private var workoutSessionSeven: WorkoutSessionSeven? = null
    private var initialFitnessLevel: ROFitnessLevel? = null
    private var wsConfig: WSConfig? = null
    /**
     * Calories shown in the grid and written back to the session. Zero means "not known yet":
     * updateCalories only computes while it is 0, and the grid gets null in that case.
     */
    private var calculatedCalories: Int = 0
    /**
     * Number of items produced by the last build of adapterData.
     */
    private var recyclerViewItems = 0
    /**
     * Set in setupData. It is true only when no saved custom workout already contains every
     * exercise of this workout.
     */
    private var shouldBookmarkIconShow = false
    /**
     * Kept so the keyboard listener can clear focus from the note field of the current feedback
     * item.
     */
    private var workoutFeedbackFragment: WorkoutFeedbackItem? = null
    /**
     * Toggled by the bookmark icon, and only for members. onDestroy reads it to decide whether to
     * save a custom workout.
     */
    private var isWorkoutBookmarked: Boolean = false
    /**
     * Chip and note chosen by the user. Unselected means there is no feedback to write back, even
     * if a note was typed.
     */
    private var feedbackState: WorkoutFeedbackState = WorkoutFeedbackState.Unselected

    /**
     * The same array is used to subscribe in onCreate and to unsubscribe in onDestroy, so both
     * calls cover the same events.
     */
    private val uiEvents = arrayOf(EventType.USER_UPDATED, EventType.PROGRESSION_CHANGED)

    private var stWorkout: STWorkout? = null

    private var stickyFooter: View? = null
    /**
     * Status bar height, set in onCreateView. The toolbar is hidden there, and adapterData uses
     * this height for the first spacer item.
     */
    private var defaultToolbarHeight: Int = 0

    /**
     * Writes the difficulty feedback, note and calories back to the stored session, but only when
     * a chip is selected and at least one of the three values differs from the stored one. Only
     * onDestroy calls it.
     */
    private fun applySyncDataChanges() {
        val workoutSessionSeven = workoutSessionSeven ?: return
        val workoutSession = workoutSessionSeven.workoutSession ?: return

        // If calories were never computed, the stored value is taken over. A 0 then never counts
        // as an edit: for example, stored 120 and calculated 0 makes calculatedCalories 120, so
        // calories alone trigger no write.
        if (calculatedCalories == 0) {
            calculatedCalories = workoutSession.caloriesActive
        }

        when (val state = feedbackState) {
            // With no chip selected nothing is written, including any calorie change.
            WorkoutFeedbackState.Unselected ->
                return

            is WorkoutFeedbackState.Selected ->
                with(state) {
                    // Each of the three values is compared with the stored value, so an unchanged
                    // session is not rewritten.
                    if (
                        !CommonUtils.objectsEqual(workoutSession.note, note) ||
                        (calculatedCalories != workoutSession.caloriesActive) ||
                        !CommonUtils.objectsEqual(
                            workoutSessionSeven.userDifficultyFeedback,
                            selectedChip.toRoDifficultyFeedback(),
                        )
                    ) {
                        WorkoutSessionSevenManager
                            .newInstance(realm)
                            .editWorkoutSessionSevenLocally(
                                workoutSessionSeven,
                                note,
                                calculatedCalories,
                                selectedChip.toRoDifficultyFeedback(),
                                false
                            )
                    }
                }
        }
    }

    /**
     * Builds the row that names the workout, in one of three forms. A plan workout needs workout,
     * plan and week all non-null; a challenge needs a session challenge; everything else gets the
     * generic form. The same optional bookmark icon is attached to each form.
     */
    private fun bookmarkableWorkoutDetailItem(
        workout: Workout?,
        workoutSession: WorkoutSession?,
        plan: Plan?,
        planWeek: Int?,
        sessionChallenge: ROChallenge?,
    ): AdapterItem<*> {
        // The bookmark shows only for a freestyle workout that was given exercise ids and whose
        // exercises no saved custom workout already contains.
        val bookmarkIcon = if (
            stWorkout != null
            && stWorkout!!.isFreestyle
            && listOfExerciseIds.isNotEmpty()
            && shouldBookmarkIconShow
        )
            BookmarkIcon(
                isWorkoutBookmarked,
                object : WorkoutBookmarkItemView.BookmarkCheckChangeListener {
                    override fun onBookmarkCheckChange(newIsChecked: Boolean) {
                        // Non-members are sent to the paywall step and the flag stays as it was.
                        // Members simply set the flag, and the actual save happens in onDestroy.
                        if (!MembershipStatus.isUserMember()) {
                            (activity as? WorkoutCompleteActivity)?.navigateToStep(
                                WorkoutCompleteActivity.WorkoutCompleteStep.CLUB_SCREEN_AS_PAY_WALL
                            )
                        } else {
                            isWorkoutBookmarked = newIsChecked
                        }
                    }
                },
            ) else null

        // In the plan form the subtitle joins the plan name and the formatted week with " . ". For
        // example, plan "Core" and week 3 give "Core . " followed by the week_num text for 3.
        return if (workout != null && plan != null && planWeek != null) {
            WorkoutBookmarkItem(
                WorkoutIcon.NormalWorkout(workout.getIcon(context, WorkoutIconType.ICON_SMALL)),
                workout.name,
                "${plan.name} . ${getString(R.string.week_num, planWeek)}",
                bookmarkIcon,
            )
        } else if (sessionChallenge != null) {
            // In the challenge form the title is the challenge day, and the subtitle and small
            // icon come from the challenge data for its id.
            val title = getString(
                R.string.challenge_day,
                sessionChallenge.day,
            )
            val challengeData = WorkoutChallengesManager
                .getWorkoutChallengeForId(resources, sessionChallenge.challengeId)

            WorkoutBookmarkItem(
                WorkoutIcon.NormalWorkout(ContextCompat.getDrawable(baseActivity, challengeData.iconSmall)!!),
                title,
                challengeData.challengeTitle,
                bookmarkIcon,
            )
        } else {
            // This is "<exercise count> • <duration>", with the count taken from the passed ids.
            // It is empty only when there is no session.
            val fallbackExerciseSubtitle =
                if (workoutSession == null) ""
                else String.format(
                    "%s \u2022 %s",
                    resources.getQuantityString(
                        R.plurals.exercises_c,
                        listOfExerciseIds.size,
                        listOfExerciseIds.size,
                    ),
                    DateTimeUtils.getTimeForDuration(baseActivity, workoutSession.durationTotal),
                )
            // Subtitle priority: live participants first; then the category title when the
            // fallback is empty; otherwise the exercise and duration text. For example, 12
            // participants give the live_session text, " • ", and the people plural filled with
            // 12.
            val subtitle = if (liveSessionParticipants != null) {
                val people = liveSessionParticipants!!
                val formattedPeopleText =
                    String.format(
                        resources.getQuantityString(R.plurals.people, people),
                        people
                    )
                getString(R.string.live_session) + " \u2022 " + formattedPeopleText
            } else if (fallbackExerciseSubtitle.isEmpty()) {
                // With no workout, category id 0 is looked up.
                val categoryId = workout?.categoryId ?: 0
                WorkoutCategoryManager.getCategoryById(categoryId, resources).title
            } else {
                fallbackExerciseSubtitle
            }

            // The icon is the workout's small icon, or the default custom-workout drawable when
            // there is no workout. A custom icon on the workout overrides both.
            WorkoutBookmarkItem(
                (workout?.getIcon(context, WorkoutIconType.ICON_SMALL)
                    ?: ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.icon_workout_small_custom
                    )!!)
                    .let {
                        if (workout?.customIcon != null)
                            WorkoutIcon.CustomWorkout(workout.customIcon!!)
                        else WorkoutIcon.NormalWorkout(it)
                    },
                workout?.name ?: "",
                subtitle,
                bookmarkIcon,
            )
        }
    }

    /**
     * Returns silently unless the workout, session and config are all loaded. Challenge sessions
     * share the challenge, duration and calories, showing "-" when active calories are 0 or less.
     * Other sessions share the active challenge day count, workout name, duration, circuit count
     * and participant count.
     */
    private fun onShareClicked() {
        val stWorkout = stWorkout ?: return
        val workoutSession = workoutSessionSeven?.workoutSession ?: return
        val wsConfig = wsConfig ?: return

        val shareIntent = when {
            workoutSessionSeven!!.challenge != null -> ShareUtils.getWorkoutCompleteShareIntentChallenge(
                baseActivity,
                workoutSessionSeven!!.challenge,
                DateTimeUtils.getTimeForDuration(baseActivity, workoutSession.durationTotal),
                if (workoutSession.caloriesActive > 0)
                    "${workoutSession.caloriesActive} ${
                        requireActivity().getString(R.string.unit_short_calories)
                    }"
                else "-",
            )

            else -> {
                ShareUtils.getWorkoutCompleteShareIntent(
                    baseActivity,
                    SevenMonthChallengeController.getInstance().sevenMonthChallenge.daysForActiveChallenge,
                    stWorkout.name,
                    DateTimeUtils.getTimeForDuration(baseActivity, workoutSession.durationTotal),
                    resources.getQuantityString(R.plurals.circuits,
                        wsConfig.circuits,
                        wsConfig.circuits),
                    liveSessionParticipants,
                )
            }
        }

        // Opens the system chooser, so the user picks the app that receives the share intent.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))

        // Each share sends two events: the app's own Share event, and Firebase's predefined
        // "share" event with the option value as content.
        Share.Option.WORKOUT.let { option ->
            AnalyticsController
                .getInstance()
                .sendEvent(Share(option, Referrer.WORKOUT_SESSION_COMPLETE))

            AnalyticsController
                .getInstance()
                .firebaseSendPredefinedEvent(
                    "share",
                    bundleOf(
                        "content" to option.value,
                    )
                )
        }
    }

    /**
     * Copies the exercises and naming of the shown workout into a new custom workout record and
     * saves it. It then refreshes the list with only changed items. Exercises are resolved by id
     * through the realm manager. Nothing happens when stWorkout is null.
     */
    private fun saveCustomWorkout() {
        stWorkout?.let { stWorkoutNotNull ->
            val exerciseManager = ExerciseManager.newInstance(realm)
            val workoutManager = WorkoutManager.newInstance(realm)

            val newWorkout = workoutManager.setupNewCustomWorkout().apply {
                val exerciseRealmList = stWorkoutNotNull.exercises.map {
                    exerciseManager.getExerciseById(it.id)
                }
                exercises.addAll(exerciseRealmList)
                // Falls back to the generic custom_workout string when the shown workout has no
                // custom name.
                customName = stWorkoutNotNull.customName ?: getString(R.string.custom_workout)
                customDescription = stWorkoutNotNull.customDescription
                nameResName = stWorkoutNotNull.nameResName
                iconSuffixName = stWorkoutNotNull.iconSuffixName
            }

            workoutManager.saveWorkout(newWorkout)
            refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
        }
    }

    /**
     * Order matters here. wsConfig is loaded before any early return. The function then stops if
     * the id or session is missing, which leaves workoutSessionSeven null, so adapterData produces
     * an empty list.
     */
    private fun setupData(savedInstanceState: Bundle?) {
        Log.d(
            "WorkoutSessionCompleteFragment",
            "savedInstanceState null==${savedInstanceState == null}",
        )

        // initialFitnessLevel is captured only the first time, so later calls keep the level from
        // when the screen opened.
        wsConfig = AppPreferences.getInstance(activity).wsConfig?.apply {
            if (initialFitnessLevel == null) initialFitnessLevel = fitnessLevel
        }

        val id = wsSevenId ?: return
        val sessionSeven = WorkoutSessionSevenManager
            .newInstance(realm)
            .getWorkoutSessionSevenById(id) ?: return
        val workoutSession = sessionSeven.workoutSession ?: return
        workoutSessionSeven = sessionSeven

        // A stored workout is converted to its simple form. Without one, the default custom
        // workout is used, named after the session's custom workout name.
        stWorkout = if (sessionSeven.workout != null) {
            STWorkoutRetriever.getSTWorkoutFromWorkout(sessionSeven.workout!!)
        } else {
            STWorkoutRetriever.getDefaultCustomWorkout().apply {
                customName = sessionSeven.customWorkoutName
            }
        }

        // Passed ids override the exercise list. Each id is resolved through realm, and the
        // resolved exercise's id is then mapped to its simple form.
        if (listOfExerciseIds.isNotEmpty()) {
            val exerciseManager = ExerciseManager.newInstance(realm)
            stWorkout?.exercises = listOfExerciseIds
                .map { exerciseManager.getExerciseById(it) }
                .map { STExerciseManager.getExerciseById(resources, it.id) }
        }

        // Restores earlier feedback, so reopening the screen shows the stored chip together with
        // the stored note (or an empty note).
        sessionSeven.userDifficultyFeedback
            ?.let {
                FeedbackChip
                    .fromRoDifficultyFeedback(it)
                    .also { selectedChip ->
                        feedbackState = WorkoutFeedbackState.Selected(
                            selectedChip,
                            workoutSession.note.orEmpty(),
                        )
                    }
            }

        // On recreation the saved value is used, with 0 when the key is missing; otherwise the
        // stored active calories are used. updateCalories then computes a value only if the result
        // is still 0.
        calculatedCalories = savedInstanceState?.getInt(STATE_CALORIES, 0)
            ?: workoutSession.caloriesActive

        updateCalories()

        val exerciseManager = ExerciseManager.newInstance(realm)
        // The exercises are resolved against realm so they can be compared with each saved custom
        // workout's list. With no saved custom workouts, noneMatch gives true and the bookmark can
        // show.
        stWorkout?.let { stWorkoutNotNull ->
            val exerciseList = stWorkoutNotNull.exercises.orEmpty()
                .map { exerciseManager.getExerciseById(it.id) }
            // Show the bookmark only when no saved custom workout already contains these exercises
            shouldBookmarkIconShow = WorkoutManager
                .newInstance(realm)
                .allCustomWorkouts
                .stream()
                .map(Workout::getExercises)
                .noneMatch { realmList ->
                    realmList.containsAll(exerciseList)
                }
        }
    }

    /**
     * Builds the streak and total-time stats. Total active seconds become whole minutes, then
     * hours and minutes. For example, 7500 s gives 125 min, shown as "2" plus the short-hours
     * unit, a space, then "5" plus the short-minutes unit; 2700 s gives just 45 and the minutes
     * unit. Units are styled with the Body2 text appearance.
     */
    private fun streakAndWorkoutTimeItem(): AdapterItem<*> {
        val challenge = SevenMonthChallengeController.getInstance().sevenMonthChallenge
        val monthDaysStreak: Int = challenge.consecutiveAnyWorkoutDaysStreak
        val totalDuration: Int =
            challenge.totalActiveSeconds / 60

        val hours = totalDuration / 60
        val minutes = totalDuration % 60
        val workoutTimeLabel = SpannableStringBuilder()
        if (hours > 0) {
            workoutTimeLabel.append(hours.toString())
            workoutTimeLabel.append(
                SevenTextUtils.formatText(
                    getString(R.string.short_hours),
                    TextAppearanceSpan(requireContext(), R.style.TextAppearance_AppCompat_Body2)
                )
            )
            workoutTimeLabel.append(" ")
        }
        workoutTimeLabel.append(minutes.toString())
        workoutTimeLabel.append(
            SevenTextUtils.formatText(
                getString(R.string.short_minutes),
                TextAppearanceSpan(requireContext(), R.style.TextAppearance_AppCompat_Body2)
            )
        )

        // The streak is the count of consecutive days with any workout, formatted with the days
        // plural.
        return WorkoutCompleteStatsItem(
            resources.getQuantityString(R.plurals.days_c, monthDaysStreak, monthDaysStreak),
            workoutTimeLabel,
        )
    }

    /**
     * Computes calories only when a session is loaded and no value exists yet. The body data must
     * have all required fields set; otherwise calories stay 0 and the grid gets null. The
     * session's intensity and active duration go into the calculator along with the fixed 0.85f
     * argument.
     */
    private fun updateCalories() {
        if (workoutSessionSeven == null || calculatedCalories != 0) return

        appPreferences.googleFitBodyData.apply {
            if (areAllRequiredFieldsSet()) {
                calculatedCalories = FitCalorieCalculator.getCaloriesUsed(
                    this,
                    0.85f,
                    workoutSessionSeven!!.intensity,
                    workoutSessionSeven!!.durationActive,
                )
            }
        }
    }

    /**
     * Skipped when the base class reports the fragment as not valid.
     */
    private fun updateData() {
        if (!isValid) return
        updateCalories()
    }

    /**
     * Rebuilt on every refresh, and empty until setupData has loaded a session. Items come in a
     * fixed order: top spacer, share button, header, grid, workout row, stats, title, feedback,
     * bottom spacer. A fresh feedback item is also stored in workoutFeedbackFragment.
     */
    override val adapterData: List<AdapterItem<*>>
        get() = mutableListOf<AdapterItem<*>>().apply {
            val workoutSession = workoutSessionSeven?.workoutSession ?: return@apply
            val workoutSessionSeven = workoutSessionSeven!!
            val workout = workoutSessionSeven.workout
            val sessionChallenge = workoutSessionSeven.challenge
            val plan: Plan? = workoutSessionSeven.plan
            val planWeek: Int? = workoutSessionSeven.planWeek

            // Top spacer equal to the status bar height, which takes the place of the hidden
            // toolbar.
            add(
                EmptyItem()
                    .withHeight(defaultToolbarHeight)
            )

            add(
                ButtonShareItem(
                    onClick = {
                        onShareClicked()
                    }
                )
            )

            // Header priority: challenge, then plan, then regular. A challenge header shows the
            // day out of a fixed 30, for example day 12 reads as 12 of 30 with progress 12/30.
            when {
                sessionChallenge != null -> {
                    val workoutInfo = WorkoutChallengesManager
                        .getWorkoutChallengeForId(resources, workoutSessionSeven.challenge!!.challengeId)
                    WorkoutSummaryHeaderItem(
                        getString(R.string.challenge_days_completed,
                            workoutSessionSeven.challenge!!.day,
                            30),
                        workoutInfo.iconCircular,
                        workoutSessionSeven.challenge!!.day,
                        30,
                    )
                }

                // The plan header shows the completed and total workouts of the current week from
                // the week manager. Its drawable is found by the name "workout_complete_plan_"
                // plus the plan's icon suffix; getIdentifier returns 0 when no such drawable
                // exists.
                plan != null -> {
                    val manager = PlanWeekDataManager.newInstance(baseActivity)
                    val numWorkoutsDone = manager.numCompletedWorkoutsOnCurrentWeek
                    val numWorkoutsTotal = manager.numWorkoutsOnCurrentWeek

                    WorkoutSummaryHeaderItem(
                        getString(
                            R.string.plan_workouts_completed,
                            numWorkoutsDone,
                            numWorkoutsTotal,
                        ),
                        resources.getIdentifier(
                            "workout_complete_plan_${plan.iconSuffixName}",
                            "drawable",
                            context?.packageName,
                        ),
                        numWorkoutsDone,
                        numWorkoutsTotal,
                    )
                }

                else -> {
                    WorkoutSummaryHeaderItem(
                        getString(R.string.workout_complete_title),
                        R.drawable.workout_complete_regular,
                        null,
                        null,
                        true,
                    )
                }
            }.withMargins(
                getSpacing(Spacing.SIDE),
                0,
                getSpacing(Spacing.SIDE),
                getSpacing(Spacing.M),
            ).also { add(it) }

            // The grid shows circuits, total duration and calories, with null in place of 0. The
            // fragment is its click listener, so a tap on calories reaches onCaloriesClicked.
            WorkoutSummaryGridItem(
                workoutSessionSeven.circuits,
                workoutSession.durationTotal,
                calculatedCalories.takeIf { it != 0 },
                this@WorkoutCompleteSummaryFragment,
            ).withMargins(
                getSpacing(Spacing.S),
                0,
                getSpacing(Spacing.S),
                getSpacing(Spacing.L),
            ).also { add(it) }


            add(
                bookmarkableWorkoutDetailItem(
                    workout,
                    workoutSession,
                    plan,
                    planWeek,
                    sessionChallenge,
                ).withBottomMargin(getSpacing(Spacing.L))
            )

            add(
                streakAndWorkoutTimeItem()
                    .withBottomMargin(getSpacing(Spacing.L))
            )

            // Created again on each build from the current feedbackState. Its callbacks only
            // change feedbackState and do not refresh the list, so the item keeps showing its own
            // input.
            workoutFeedbackFragment = WorkoutFeedbackItem(
                feedbackState,
                onSelectedFeedbackChanged = { newSelectedChip, isSelected ->
                    feedbackState = when (val state = this@WorkoutCompleteSummaryFragment.feedbackState) {
                        // The first chip selection scrolls the page to its end and starts with an
                        // empty note.
                        WorkoutFeedbackState.Unselected -> {
                            requireView()
                                .findViewById<NestedScrollView>(R.id.nestedScrollView)
                                .fullScroll(View.FOCUS_DOWN)
                            WorkoutFeedbackState.Selected(newSelectedChip, "")
                        }

                        is WorkoutFeedbackState.Selected -> {
                            // Choosing another chip keeps the note. Deselecting goes back to
                            // Unselected, and the note is dropped with it.
                            if (isSelected) state.copy(selectedChip = newSelectedChip)
                            else WorkoutFeedbackState.Unselected
                        }
                    }
                },
                onInsertedTextChanged = { newInsertedText ->
                    feedbackState = when (val state = feedbackState) {
                        // Text typed while no chip is selected is not kept.
                        WorkoutFeedbackState.Unselected ->
                            WorkoutFeedbackState.Unselected

                        is WorkoutFeedbackState.Selected ->
                            state.copy(note = newInsertedText)
                    }
                },
            )

            add(
                TitleItem()
                    .withText(getString(R.string.how_was_your_workout))
                    .withBottomPadding(getSpacing(Spacing.DP16))
            )

            workoutFeedbackFragment?.withBottomMargin(getSpacing(Spacing.L))?.also { add(it) }

            // Bottom spacer sized as three S spacings plus two L spacings.
            add(EmptyItem().withHeight((getSpacing(Spacing.S) * 3) + (getSpacing(Spacing.L) * 2)))

            recyclerViewItems = size
        }

    /**
     * A tap on calories moves the flow to the Google Fit step and records the tap as an analytics
     * event.
     */
    override fun onCaloriesClicked() {
        (activity as? WorkoutCompleteActivity)?.navigateToStep(WorkoutCompleteActivity.WorkoutCompleteStep.GOOGLE_FIT)
        AnalyticsController.getInstance().sendEvent(
            WorkoutCompleteEvent(
                WorkoutCompleteEvent.Type.SUMMARY_ENABLE_FIT_TAPPED
            )
        )
    }

    /**
     * setupData needs the arguments, so they are read first. The event subscription made here is
     * removed in onDestroy. Google Fit is connected after the data is loaded, and the displayed
     * event is sent last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity.initBillingManager()

        DataChangeManager.getInstance().eventBus.subscribeToEvents(this, *uiEvents)
        wsSevenId = arguments?.getInt(ARG_WS_SEVEN_ID, 0)
        // getInt defaults to -1 when the key is missing, and that maps to null. With no arguments
        // at all, the value is also null.
        liveSessionParticipants = arguments?.getInt(ARG_WS_LIVE_SESSION_PARTICIPANTS, -1)
            .let {
                if (it == -1) null
                else it
            }
        listOfExerciseIds = arguments?.getIntegerArrayList(ARG_EXERCISE_IDS_LIST) ?: emptyList()

        setupData(savedInstanceState)
        // Once Google Fit connects, pending fit sessions are inserted.
        baseActivity.connectToGoogleFit(
            object : GoogleSignInManager.onGoogleFitConnectedListener {
                override fun onFitConnected(account: GoogleSignInAccount) {
                    baseActivity.insertPendingFitSessions()
                }
            },
            null,
            null,
            true,
        )

        AnalyticsController
            .getInstance()
            .sendEvent(
                WorkoutCompleteEvent(
                    WorkoutCompleteEvent.Type.SUMMARY_DISPLAYED
                )
            )
    }

    /**
     * Inflates the recycler layout with the toolbar hidden. It adds a sticky footer whose continue
     * button plays a tap sound and moves to the next fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, true).also { view ->
            sevenAppBarLayout.setupToolbarHidden()
            // The toolbar is hidden, so the status bar height is used as the top spacer's height.
            defaultToolbarHeight = AndroidUtils.getStatusBarHeight(resources)

            setRecyclerView(view.findViewById<SevenRecyclerView>(R.id.recyclerView))

            LayoutInflater.from(activity)
                .inflate(R.layout.workout_summary_footer, recyclerView, false)
                .apply {
                    findViewById<MaterialButton>(R.id.continue_button).apply {
                        setOnClickListener {
                            SoundManager.getInstance().playTapSound()
                            (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
                        }
                        text = getString(R.string.continue_title)
                    }
                }
                .also {
                    addStickyFooterView(it)
                    stickyFooter = it
                }

            // The footer is hidden while the keyboard is shown. When the keyboard closes, the note
            // field loses focus.
            setKeyboardListener(object : BaseFragment.KeyboardListener {
                override fun onKeyboardVisibilityChanged(visible: Boolean) {
                    toggleStickyFooterView(!visible)
                    if (!visible) {
                        workoutFeedbackFragment?.clearEditTextFocus()
                    }
                }
            })

            followKeyboardHeight(view, true)
        }
    }

    /**
     * The order is: unsubscribe, write feedback, save a bookmarked workout, update freestyle
     * exercises, send the rating. All of this runs before super.onDestroy.
     */
    override fun onDestroy() {
        DataChangeManager.getInstance().eventBus.unsubscribeFromEvents(this, *uiEvents)
        applySyncDataChanges()

        if (isWorkoutBookmarked) {
            saveCustomWorkout()
        }

        workoutSessionSeven?.let { wsSevenNotNull ->
            wsSevenNotNull.workoutSession?.let {
                wsSevenNotNull.workout?.let { workout ->
                    if (workout.isFreestyle) {
                        ExerciseShuffler.updateFreestyleExercises(
                            appPreferences,
                            resources,
                            realm,
                            wsConfig?.freestyleSelectedFilters,
                            workout.exercises,
                        )
                    }
                }
            }

            // A rating event is sent only for plan sessions that have difficulty feedback stored.
            if (wsSevenNotNull.userDifficultyFeedback != null && wsSevenNotNull.plan != null) {
                AnalyticsController
                    .getInstance()
                    .sendEvent(
                        WorkoutRated(
                            wsSevenNotNull.userDifficultyFeedback,
                            wsSevenNotNull.plan?.roPlan,
                            PlanWeekDataManager.newInstance(baseActivity).currentWeekInPlan,
                            wsSevenNotNull.workout,
                            wsConfig?.fitnessLevel,
                            wsConfig?.challenge,
                        )
                    )
            }
        }

        super.onDestroy()
    }

    /**
     * A progression change recomputes calories if they are still unknown, then rebuilds the list.
     */
    override fun onProgressionChanged() {
        updateData()
        refreshRecyclerView()
    }

    /**
     * Each resume recomputes calories if they are still unknown, then rebuilds the list. A
     * body-data change therefore shows up after returning to the screen.
     */
    override fun onResume() {
        super.onResume()
        updateData()
        refreshRecyclerView()
    }

    /**
     * Saves calories so that setupData restores them when the fragment is recreated, instead of
     * recomputing them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CALORIES, calculatedCalories)
    }

    /**
     * A user update, which may include new body data, recomputes calories and rebuilds the list.
     */
    override fun onUserUpdated() {
        updateData()
        refreshRecyclerView()
    }

    /**
     * Three factories share the session id key. They differ in whether a live participant count or
     * a list of exercise ids is added.
     */
    companion object {
        private const val ARG_WS_SEVEN_ID = "WorkoutCompleteSummaryFragment.ARG_WS_SEVEN_ID"
        private const val STATE_CALORIES = "STATE_CALORIES"
        private const val ARG_WS_LIVE_SESSION_PARTICIPANTS =
            "WorkoutCompleteSummaryFragment.ARG_WS_LIVE_SESSION_PARTICIPANTS"

        private const val ARG_EXERCISE_IDS_LIST =
            "WorkoutCompleteSummaryFragment.ARG_EXERCISE_IDS_LIST"

        /**
         * Only the session id is passed, so there are no participants and the exercise list is
         * empty.
         */
        @JvmStatic
        fun newInstance(wsSevenId: Int): WorkoutCompleteSummaryFragment {
            return WorkoutCompleteSummaryFragment().apply {
                arguments = bundleOf(
                    ARG_WS_SEVEN_ID to wsSevenId,
                )
            }
        }

        /**
         * Passing -1 as the count has the same effect as omitting it, because onCreate maps -1 to
         * null.
         */
        @JvmStatic
        fun newInstance(wsSevenId: Int, liveSessionParticipants: Int): WorkoutCompleteSummaryFragment {
            return WorkoutCompleteSummaryFragment().apply {
                arguments = bundleOf(
                    ARG_WS_SEVEN_ID to wsSevenId,
                    ARG_WS_LIVE_SESSION_PARTICIPANTS to liveSessionParticipants,
                )
            }
        }

        /**
         * The ids are read back in onCreate as an integer list. They drive the exercise list, the
         * subtitle count and whether the bookmark can show.
         */
        @JvmStatic
        fun newInstance(wsSevenId: Int, listOfExerciseIds: List<Int>): WorkoutCompleteSummaryFragment {
            return WorkoutCompleteSummaryFragment().apply {
                arguments = bundleOf(
                    ARG_WS_SEVEN_ID to wsSevenId,
                    ARG_EXERCISE_IDS_LIST to listOfExerciseIds
                )
            }
        }
    }
}
