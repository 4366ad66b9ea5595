/*
 * Builds the post-workout progress screen from up to seven sections: plan, challenge, arena,
 * streak, seven-month challenge, league and duels. onCreate hands the view model its managers and
 * starts the data fetch. onViewCreated binds each LiveData to an update method. Each update method
 * fills its section, records whether the section has reported and whether it is shown, then calls
 * startEntranceAnimations. That call does nothing until all seven sections have reported; then it
 * fades the shown ones in one after another, and each fade ends in that section's own animation. A
 * sticky footer button plays a tap sound and asks the hosting WorkoutCompleteActivity to move on.
 */
package com.zenveria.seven.ui.screens.workoutcompleteprogress

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkoutCompleteProgressBinding
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.model.data.dbmanager.PlanManager
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypes.PlanResourceType
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.ext.setPaddings
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteProgressFragment : BrowsableBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            sevenWorkoutId: Int?,
            externalWorkoutId: Int?,
            isLastStep: Boolean
        ) = WorkoutCompleteProgressFragment().apply {
            // These keys must match the ones read in onCreate. A null id is stored as null, so
            // getInt there falls back to -1.
            arguments = bundleOf(
                "ARG_SEVEN_WORKOUT_ID" to sevenWorkoutId,
                "ARG_EXTERNAL_WORKOUT_ID" to externalWorkoutId,
                "PROGRESS_ARG_IS_LAST_STEP" to isLastStep
            )
        }
    }

    /**
     * Koin creates the view model, but it gets its managers by assignment in onCreate.
     */
    private val viewModel: WorkoutCompleteProgressViewModel by viewModel()

    /**
     * Set in onCreateView. The update methods run only from observers registered in onViewCreated,
     * so the binding exists whenever they touch it.
     */
    private lateinit var binding: FragmentWorkoutCompleteProgressBinding
    private var footerView: View? = null
    /**
     * True from the start of the entrance run until the closing timer in startEntranceAnimations
     * fires. While it is true, late updates leave a section at alpha 0 for the running fades to
     * reveal.
     */
    private var animating: Boolean = false
    private var isLastStep: Boolean = false

    /**
     * Each flag turns true once its section's observer has delivered, even when that delivery is
     * null. The entrance run waits for all seven.
     */
    private var planLoaded: Boolean = false
    private var challengeLoaded: Boolean = false
    private var arenaLoaded: Boolean = false
    private var streakLoaded: Boolean = false
    private var sevenMonthChallengeLoaded: Boolean = false
    private var leagueLoaded: Boolean = false
    private var duelsLoaded: Boolean = false

    /**
     * Records whether each section got data and was made visible, so the entrance run gives a fade
     * slot only to sections that will actually show.
     */
    private var planVisible: Boolean = false
    private var challengeVisible: Boolean = false
    private var arenaVisible: Boolean = false
    private var streakVisible: Boolean = false
    private var sevenMonthChallengeVisible: Boolean = false
    private var leagueVisible: Boolean = false
    private var duelsVisible: Boolean = false

    /**
     * Cleared as the entrance run starts. After that, updates set alpha directly instead of trying
     * to start the run again.
     */
    private var firstAnimationPending: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both ids use -1 for a missing or null argument, and that value is passed on to
        // fetchAllData unchanged.
        val sevenWorkoutId = requireArguments().getInt("ARG_SEVEN_WORKOUT_ID", -1)
        val externalWorkoutId = requireArguments().getInt("ARG_EXTERNAL_WORKOUT_ID", -1)
        // Read here, before onCreateView, because the footer button label depends on it.
        isLastStep = requireArguments().getBoolean("PROGRESS_ARG_IS_LAST_STEP", false)

        // Every manager is assigned before subscribeToEventBus and fetchAllData below, since those
        // calls run on the view model with these managers in place.
        viewModel.workoutManager = WorkoutManager.newInstance(getRealm())
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(getRealm())
        viewModel.planManager = PlanManager.newInstance(getRealm())
        viewModel.planWeekDataManager = PlanWeekDataManager.newInstance(getBaseActivity())
        viewModel.sevenMonthChallengeController = SevenMonthChallengeController.getInstance()
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = ApiCoordinator.getInstance(getBaseActivity())
        viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(getRealm())
        viewModel.stExerciseManager = STExerciseManager()
        viewModel.exerciseManager = ExerciseManager.newInstance(getRealm())
        viewModel.userManager = UserManager.newInstance(getRealm())

        viewModel.subscribeToEventBus()
        // The third argument is always an empty list on this screen.
        viewModel.fetchAllData(sevenWorkoutId, externalWorkoutId, emptyList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWorkoutCompleteProgressBinding.inflate(inflater)
        // The view returned by setupWithBaseView, not binding.root, becomes the fragment's view.
        val contentView = setupWithBaseView(binding.root)

        // Passing binding.root with attachToRoot false gives the footer layout params without
        // adding it. addStickyFooterView then places it.
        footerView = LayoutInflater.from(activity).inflate(
            R.layout.workout_summary_footer, binding.root, false
        ).apply {
            findViewById<MaterialButton>(R.id.continue_button).run {
                setOnClickListener {
                    onContinueClicked(it)
                }
                // On the last step the button reads as done, otherwise as continue. Both labels
                // lead to the same navigateToNextFragment call.
                setText(getString(if (isLastStep) R.string.done else R.string.continue_title))
            }
            applyNavigationBarInsets(this)
            addStickyFooterView(this)
        }

        return contentView
    }

    override fun onDestroy() {
        // Analytics go out while the view model is still subscribed, and both run before the
        // superclass tears down.
        viewModel.sendAnalytics()
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Observers use viewLifecycleOwner, so they stop when the view is destroyed and never
            // write to a stale binding.
            challenge.observe(viewLifecycleOwner) { updateChallenge(it) }
            sevenMonthChallenge.observe(viewLifecycleOwner) { updateSevenMonthChallenge(it) }
            arena.observe(viewLifecycleOwner) { updateArena(it) }
            plan.observe(viewLifecycleOwner) { updatePlan(it) }

            // The adapter must be in place before the duels observer is registered, because
            // updateDuels casts the list's adapter to DuelsAdapter.
            binding.duelsList.adapter = DuelsAdapter(emptyList(), appPreferences.myCachedProfile.id ?: "")
            duels.observe(viewLifecycleOwner) { updateDuels(it) }

            streak.observe(viewLifecycleOwner) { updateStreak(it) }
            league.observe(viewLifecycleOwner) { updateLeague(it) }
        }
    }

    // Runs once, after every section has reported its data; sections fade in one after another
    private fun startEntranceAnimations() {
        // Update methods call this each time they report. Until the last of the seven arrives, and
        // after the first run has started, the call does nothing.
        if (planLoaded && challengeLoaded && arenaLoaded && streakLoaded && sevenMonthChallengeLoaded && leagueLoaded && duelsLoaded && firstAnimationPending) {
            firstAnimationPending = false
            animating = true

            val animatorSet = arrayListOf<AnimatorSet>()
            // The first shown section starts 300 ms in. Hidden sections add nothing, so the next
            // shown one takes their slot.
            var delay = 300L

            if (planVisible) {
                binding.planView.run {
                    // Each section begins transparent and 75 px above its place, then slides down
                    // while fading in over 300 ms.
                    alpha = 0f
                    translationY = -75f

                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300L)
                        .setInterpolator(AccelerateInterpolator())
                        .setStartDelay(delay)
                        .withEndAction { animatePlanView() }
                        .start()

                    // Moves the next section's start by this section's fade plus the inherited
                    // pause. With plan and arena shown and challenge hidden, plan starts at 300
                    // and arena at 300 + timeBeforeNextFade + 300.
                    delay += timeBeforeNextFade + 300L
                }
            }

            if (challengeVisible) {
                binding.challengeView.run {
                    alpha = 0f
                    translationY = -75f

                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300L)
                        .setInterpolator(AccelerateInterpolator())
                        .setStartDelay(delay)
                        .withEndAction { animateChallengeView() }
                        .start()

                    delay += timeBeforeNextFade + 300L
                }
            }

            if (arenaVisible) {
                binding.arenaView.run {
                    alpha = 0f
                    translationY = -75f

                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300L)
                        .setInterpolator(AccelerateInterpolator())
                        .setStartDelay(delay)
                        .withEndAction { animateArenaView() }
                        .start()

                    delay += timeBeforeNextFade + 300L
                }
            }

            if (streakVisible) {
                binding.streakView.run {
                    alpha = 0f
                    translationY = -75f

                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300L)
                        .setInterpolator(AccelerateInterpolator())
                        .setStartDelay(delay)
                        .withEndAction { animateStreakView() }
                        .start()

                    delay += timeBeforeNextFade + 300L
                }
            }

            if (sevenMonthChallengeVisible) {
                binding.sevenMonthChallengeView.run {
                    alpha = 0f
                    translationY = -75f

                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300L)
                        .setInterpolator(AccelerateInterpolator())
                        .setStartDelay(delay)
                        .withEndAction { animateSevenMonthChallengeView() }
                        .start()

                    delay += timeBeforeNextFade + 300L
                }
            }

            if (leagueVisible) {
                binding.leaguesView.run {
                    alpha = 0f
                    translationY = -75f

                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300L)
                        .setInterpolator(AccelerateInterpolator())
                        .setStartDelay(delay)
                        .withEndAction { animateLeagueView() }
                        .start()

                    delay += timeBeforeNextFade + 300L
                }
            }

            if (duelsVisible) {
                // The title and the list fade together with the same delay. Duels come last, so
                // delay is not advanced afterwards.
                listOf(
                    binding.duelsTitle,
                    binding.duelsList
                ).forEach {
                    it.run {
                        alpha = 0f
                        translationY = -75f

                        animate()
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(300L)
                            .setInterpolator(AccelerateInterpolator())
                            .setStartDelay(delay)
                            .withEndAction { animateDuelViews(it) }
                            .start()
                    }
                }
            }

            AnimatorSet().apply {
                animatorSet.forEach {
                    play(it)
                }
            }.start()

            // Serves as a timer: the fragment's own view changes no property here. It ends after
            // the last section's start delay plus 500 ms, and then clears animating.
            view?.animate()?.setStartDelay(delay)?.setDuration(500)
                ?.withEndAction { onEntranceAnimationEnd() }?.start()
        }
    }

    private fun animatePlanView() {
        binding.planView.animateView()
    }

    private fun animateChallengeView() {
        binding.challengeView.animateView()
    }

    private fun animateArenaView() {
        binding.arenaView.animateView()
    }

    private fun animateStreakView() {
        binding.streakView.animateView()
    }

    private fun animateSevenMonthChallengeView() {
        binding.sevenMonthChallengeView.animateView()
    }

    private fun animateLeagueView() {
        binding.leaguesView.animateView()
    }

    /**
     * Plays the row animation only on view holders currently attached as children, meaning the
     * rows laid out at that moment.
     */
    private fun animateDuelViews(recyclerView: View) {
        (recyclerView as? RecyclerView)?.let { list ->
            list.children.map {
                list.getChildViewHolder(it) as? DuelsAdapter.DuelViewHolder
            }.forEach {
                it?.apply { this.animateView() }
            }
        }
    }

    private fun onEntranceAnimationEnd() {
        animating = false
    }

    private fun onContinueClicked(view: View) {
        SoundManager.getInstance().playTapSound()
        (activity as? WorkoutCompleteActivity)?.apply { navigateToNextFragment() }
    }

    /**
     * The footer takes the navigation-bar inset as bottom padding so the button stays above the
     * system bar. It consumes the insets so they do not reach any child.
     */
    private fun applyNavigationBarInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPaddings(bottom = systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun updateChallenge(data: WorkoutCompleteProgressViewModel.ChallengeData?) {
        // The day labels use this count. The progress lines below divide by the literal 30
        // instead.
        val challengeDays = 30
        data?.also {
            binding.challengeView.run {
                challengeTitle = getString(
                    R.string.challenge_name,
                    getString(it.challenge.title)
                )
                challengeIcon = it.challenge.iconWorkoutCompleteProgress
                // Shows the day before and after this workout. The previous day is clamped at 0,
                // so day 1 reads as 0 to 1.
                challengeDayProgressFrom =
                    getString(
                        R.string.challenge_day_completed,
                        (it.day - 1).coerceAtLeast(0),
                        challengeDays
                    )
                challengeDayProgressTo =
                    getString(R.string.challenge_day_completed, it.day, challengeDays)
                challengeProgressDrawableRes = it.challenge.progressBarWorkoutCompleteProgress
                // Percent is floored to an int, raised to at least 6, then scaled by 10. Day 15
                // goes from 46 to 460 up to 50 to 500. Day 1 gives 60 for both values.
                challengeProgressFrom = 10 * ((((it.day.toDouble() - 1) / 30 * 100).toInt()).coerceAtLeast(6))
                challengeProgressTo = 10 * (((it.day.toDouble() / 30 * 100).toInt()).coerceAtLeast(6))
                setupView()
            }
        }

        // A null challenge hides the section but still counts as loaded, so the entrance run is
        // not held up.
        binding.challengeView.isVisible = data != null
        challengeLoaded = true
        challengeVisible = data != null

        // Unlike the other sections, alpha is zeroed only before the first run. A later update
        // during the run leaves the current alpha alone.
        if (firstAnimationPending) {
            binding.challengeView.alpha = 0f
            startEntranceAnimations()
        } else if (!animating) {
            binding.challengeView.alpha = 1f
        }
    }

    private fun updateSevenMonthChallenge(data: WorkoutCompleteProgressViewModel.SevenMonthChallengeData) {
        val minProgress = 5
        // A paused challenge hides the section yet marks it loaded. startEntranceAnimations checks
        // firstAnimationPending itself, so this call is harmless after the first run.
        if (data.paused) {
            binding.sevenMonthChallengeView.isVisible = false
            sevenMonthChallengeLoaded = true
            sevenMonthChallengeVisible = false

            startEntranceAnimations()
        } else {
            binding.sevenMonthChallengeView.run {
                heartsLeft = data.heartsLeft
                // Progress is raised to at least 5, then scaled by 10. A change from 3 to 42
                // becomes 50 to 420.
                sevenMonthChallengeProgressFrom = 10 * (data.progressPrevious.coerceAtLeast(minProgress))
                sevenMonthChallengeProgressTo = 10 * (data.progress.coerceAtLeast(minProgress))

                // When progress did not move, the from label shows the same day count as the to
                // label. Otherwise it shows one fewer, clamped at 0.
                if (data.progress == data.progressPrevious) {
                    sevenMonthChallengeDaysProgressFrom =
                        this@WorkoutCompleteProgressFragment.resources.getQuantityString(
                            R.plurals.days_c,
                            data.days,
                            data.days
                        )
                } else {
                    sevenMonthChallengeDaysProgressFrom =
                        this@WorkoutCompleteProgressFragment.resources.getQuantityString(
                            R.plurals.days_c,
                            (data.days - 1).coerceAtLeast(0),
                            (data.days - 1).coerceAtLeast(0)
                        )
                }
                sevenMonthChallengeDaysProgressTo =
                    this@WorkoutCompleteProgressFragment.resources.getQuantityString(R.plurals.days_c, data.days, data.days)
                sevenMonthChallengePercentageFrom = "${data.progressPrevious}%"
                sevenMonthChallengePercentageTo = "${data.progress}%"
                setupView()
            }

            binding.sevenMonthChallengeView.alpha = 0f
            binding.sevenMonthChallengeView.isVisible = true
            sevenMonthChallengeLoaded = true
            sevenMonthChallengeVisible = true

            if (firstAnimationPending) {
                startEntranceAnimations()
            } else if (!animating) {
                binding.sevenMonthChallengeView.alpha = 1f
            }
        }
    }

    private fun updateArena(data: WorkoutCompleteProgressViewModel.ArenaData?) {
        // The section is filled and shown only when both data and its day are non-null.
        data?.day?.also {
            binding.arenaView.apply {
                arenaDayProgressFrom =
                    getString(
                        R.string.challenge_day_completed,
                        (it - 1).coerceAtLeast(0),
                        Arena.daysCount
                    )
                arenaDayProgressTo =
                    if (it == Arena.daysCount) {
                        getString(R.string.arena_completed)
                    } else {
                        getString(R.string.challenge_day_completed, it, Arena.daysCount)
                    }
                // Uses the same floor, minimum 6 and times 10 mapping as the challenge section,
                // but divides by Arena.daysCount.
                arenaProgressFrom = 10 * ((((it.toDouble() - 1) / Arena.daysCount * 100).toInt()).coerceAtLeast(6))
                arenaProgressTo = 10 * (((it.toDouble() / Arena.daysCount * 100).toInt()).coerceAtLeast(6))
            }
        }

        binding.arenaView.alpha = 0f
        binding.arenaView.isVisible = data?.day != null
        arenaLoaded = true
        arenaVisible = data?.day != null

        if (firstAnimationPending) {
            startEntranceAnimations()
        } else if (!animating) {
            binding.arenaView.alpha = 1f
        }
    }

    private fun updatePlan(data: WorkoutCompleteProgressViewModel.PlanData?) {
        data?.also {
            binding.planView.apply {
                planWeek = getString(R.string.week_num, it.planWeek)
                // The before label assumes this workout added one completion, so it shows one
                // fewer, clamped at 0.
                planSubtitleBefore =
                    getString(
                        R.string.plan_workouts_completed,
                        (it.completedPlanWorkoutCount - 1).coerceAtLeast(0),
                        it.countOfWorkoutsInWeek
                    )
                planSubtitleAfter = getString(
                    R.string.plan_workouts_completed,
                    it.completedPlanWorkoutCount,
                    it.countOfWorkoutsInWeek
                )
                planIcon = it.planType.getIconResId(
                    requireContext(),
                    PlanResourceType.PLAN_SELECTION
                )
                // The bar runs from 0 to the week's workout count, with the current completions as
                // its value.
                planProgressMaxValue = it.countOfWorkoutsInWeek
                planProgress = it.completedPlanWorkoutCount
                setupView()
            }
        }

        binding.planView.alpha = 0f
        binding.planView.isVisible = data != null
        planLoaded = true
        planVisible = data != null

        if (firstAnimationPending) {
            startEntranceAnimations()
        } else if (!animating) {
            binding.planView.alpha = 1f
        }
    }

    private fun updateDuels(data: WorkoutCompleteProgressViewModel.DuelsData?) {
        data?.also {
            binding.duelsList.apply {
                (adapter as DuelsAdapter).apply {
                    duels = it.currentDuels
                    notifyDataSetChanged()
                }
            }
        }

        binding.duelsList.alpha = 0f
        binding.duelsList.isVisible = data != null

        binding.duelsTitle.alpha = 0f
        binding.duelsTitle.isVisible = data != null
        duelsLoaded = true
        duelsVisible = data != null

        // Before the first run both views stay transparent for the entrance fade. After it they go
        // straight to full opacity, even if the run is still going.
        if (firstAnimationPending) {
            binding.duelsTitle.apply { alpha = 0f }
            binding.duelsList.apply { alpha = 0f }
            startEntranceAnimations()
        } else {
            binding.duelsTitle.alpha = 1f
            binding.duelsList.alpha = 1f
        }
    }

    private fun updateStreak(data: WorkoutCompleteProgressViewModel.StreakData) {
        // Picks the first of six flame numbers so the current day sits in the third flame. Day 10
        // gives flames 8 to 13. Days 1 to 3 all start at 1, giving flames 1 to 6.
        var firstVisibleFlameNumber = data.day - 2
        if (data.day < 3) {
            firstVisibleFlameNumber = 1
        }

        binding.streakView.apply {
            currentStreak = data.day
            flame1Number = firstVisibleFlameNumber
            flame2Number = firstVisibleFlameNumber + 1
            flame3Number = firstVisibleFlameNumber + 2
            flame4Number = firstVisibleFlameNumber + 3
            flame5Number = firstVisibleFlameNumber + 4
            flame6Number = firstVisibleFlameNumber + 5

            newStreak = data.newStreak

            setupView()
        }

        binding.streakView.alpha = 0f
        // The streak section is always shown, since its data is never null here.
        binding.streakView.isVisible = true
        streakLoaded = true
        streakVisible = true

        if (firstAnimationPending) {
            startEntranceAnimations()
        } else if (!animating) {
            binding.streakView.alpha = 1f
        }
    }

    private fun updateLeague(data: WorkoutCompleteProgressViewModel.LeagueData?) {
        // A null league hides the section but still marks it loaded, so the entrance run can
        // start.
        data?.also {
            binding.leaguesView.apply {
                leaguesTitle = it.leagueType.localizedStringValue
                leaguesIcon = it.leagueType.iconSmall
                leagueParticipants = it.leagueParticipants
                previousLeaguePosition = it.previousLeaguePosition
                currentLeaguePosition = it.currentLeaguePosition
                setupView()
            }
        }

        binding.leaguesView.alpha = 0f
        binding.leaguesView.isVisible = data != null
        leagueLoaded = true
        leagueVisible = data != null

        if (firstAnimationPending) {
            startEntranceAnimations()
        } else if (!animating) {
            binding.leaguesView.alpha = 1f
        }
    }
}
