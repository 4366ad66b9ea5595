/*
 * Shows the progress sections that follow a finished workout (plan, challenge, arena, streak,
 * seven-month challenge, leagues and duels) and reveals them in a timed cascade once their data is
 * ready. onCreate reads the workout ids from the arguments, gives the view model its data managers
 * and starts the fetch. onViewCreated then observes one LiveData per section through
 * WorkoutCompleteProgressUpdater, whose index 0–6 picks the section. The has* flags gate
 * runEntranceAnimations, the show* flags pick which sections animate, and a sticky footer button
 * leaves the screen through back navigation.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentWorkoutCompleteProgressBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.AndroidUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.WorkoutCompleteProgressUpdater

class WorkoutCompleteProgressFragment : BrowsableBaseFragment() {

    /**
     * Gate flags for runEntranceAnimations: it does nothing until every one of these seven is
     * true.
     */
    internal var hasChallengeData = false
    internal var hasSevenMonthData = false
    internal var hasArenaData = false
    internal var hasPlanData = false
    internal var hasStreakData = false
    internal var hasDuelsData = false
    internal var hasLeagueData = false

    /**
     * Whether each section takes part in the entrance cascade; a false flag skips that section's
     * animation and also its share of the running delay.
     */
    internal var showPlan = false
    internal var showChallenge = false
    internal var showArena = false
    internal var showStreak = false
    internal var showDuels = false
    internal var showSevenMonthChallenge = false
    internal var showLeagues = false

    /**
     * Set in onCreateView; runEntranceAnimations and the focus runnable both read it, so neither
     * may run before the view exists.
     */
    internal lateinit var binding: FragmentWorkoutCompleteProgressBinding
    /**
     * Sticky footer holding the continue button; it is also the last focus candidate in
     * PlanEntranceAnimationChangeFocusRunnable.
     */
    private lateinit var footerView: View

    private val viewModel by viewModel<WorkoutCompleteProgressViewModel>()

    internal var isInitialized = false

    private var isLastStep = false

    // Fallback in case not all data arrives in time
    private val timeoutRunnable = Runnable {
        // Posted 3000 ms after the view is created; it repeats the same all-data check, so the
        // cascade still starts only if every has* flag is already true.
        runEntranceAnimations()
    }

    /**
     * Cleared on the first successful run, so later data updates or the timeout cannot replay the
     * cascade.
     */
    internal var animationPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance; a null id is stored as a null value, which getInt turns
        // into -1, e.g. newInstance(null, 12, false) gives workoutId -1 and externalWorkoutId 12.
        val workoutId = this.requireArguments().getInt("ARG_SEVEN_WORKOUT_ID", -1)
        val externalWorkoutId = this.requireArguments().getInt("ARG_EXTERNAL_WORKOUT_ID", -1)
        // Only chooses the footer button label below.
        isLastStep = this.requireArguments().getBoolean("PROGRESS_ARG_IS_LAST_STEP", false)
        // Every dependency is assigned before subscribeToEventBus and fetchAllData are called at
        // the end of this block.
        viewModel.apply {
            workoutManager = WorkoutManager.newInstance(realm)
            analyticsController = AnalyticsController.instance
            workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
            planManager = PlanManager.newInstance(realm)
            planWeekDataManager = PlanWeekDataManager.newInstance(baseActivity)
            dataChangeManager = DataChangeManager.instance
            apiCoordinator = ApiCoordinator.getInstance(baseActivity)
            workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm)
            stExerciseManager = STExerciseManager()
            exerciseManager = ExerciseManager.newInstance(realm)
            userManager = UserManager.newInstance(realm)

            // A lambda, so the context is looked up each time the view model asks rather than
            // captured here.
            hasConnectivity = { AndroidUtils.hasConnectivity(requireContext()) }
            subscribeToEventBus()
            // Fetching starts in onCreate, before any observer exists; LiveData hands the latest
            // value to the observers added later in onViewCreated.
            fetchAllData(workoutId, externalWorkoutId, listOf())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkoutCompleteProgressBinding.inflate(inflater)
        // setupWithBaseView wraps the binding root, and that wrapper, not the root, is returned as
        // the fragment's view.
        val baseView = setupWithBaseView(binding.root)
        val layoutInflater = LayoutInflater.from(activity)
        // Inflated against the root for its layout params but not attached; addStickyFooterView
        // attaches it below.
        footerView = layoutInflater.inflate(R.layout.workout_summary_footer, binding.root, false)

        footerView.findViewById<MaterialButton>(R.id.continue_button)
            ?.setOnClickListener {
                // The continue button only performs a back press, so leaving this screen follows
                // whatever back handling the activity has registered.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        footerView.findViewById<MaterialButton>(R.id.continue_button)?.text =
            getString(
                when (isLastStep) {
                    true -> R.string.done
                    false -> R.string.continue_title
                }
            )

        // Pads the footer by the system-bar bottom inset, e.g. a 48 px navigation bar gives 48 px
        // of bottom padding; the insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(footerView) { footer, insets ->
            footer.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        addStickyFooterView(footerView)
        return baseView
    }

    override fun onDestroy() {
        viewModel.run {
            // Analytics are sent and the event-bus subscription made in onCreate is dropped before
            // the base class tears down.
            sendAnalytics()
            unsubscribeFromEventBus()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The timeout was posted on the view, so it is removed here to keep it from firing after
        // the view is gone.
        view?.removeCallbacks(timeoutRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Each section's data goes through WorkoutCompleteProgressUpdater, which fills the
            // section's view, marks it loaded and runs the entrance animations.
            challenge.observe(viewLifecycleOwner, WorkoutCompleteProgressUpdater(this@WorkoutCompleteProgressFragment, 0))
            sevenMonthChallenge.observe(viewLifecycleOwner, WorkoutCompleteProgressUpdater(this@WorkoutCompleteProgressFragment, 1))
            arena.observe(viewLifecycleOwner, WorkoutCompleteProgressUpdater(this@WorkoutCompleteProgressFragment, 2))
            plan.observe(viewLifecycleOwner, WorkoutCompleteProgressUpdater(this@WorkoutCompleteProgressFragment, 3))
            // Duels start with an empty list; the cached profile id, or an empty string when it is
            // null, is handed to the adapter.
            binding.duelsList.adapter =
                DuelsAdapter(listOf(), appPreferences.getMyCachedProfile().id ?: "")
            duels.observe(viewLifecycleOwner, WorkoutCompleteProgressUpdater(this@WorkoutCompleteProgressFragment, 4))
            streak.observe(viewLifecycleOwner, WorkoutCompleteProgressUpdater(this@WorkoutCompleteProgressFragment, 5))
            league.observe(viewLifecycleOwner, WorkoutCompleteProgressUpdater(this@WorkoutCompleteProgressFragment, 6))
        }
        // Fallback timer; if all sections report earlier, runEntranceAnimations removes it.
        view.postDelayed(timeoutRunnable, 3000)
    }

    internal fun runEntranceAnimations() {
        // Runs at most once: it needs data for every section plus the pending flag, so one missing
        // section leaves the whole cascade unstarted.
        if (hasChallengeData &&
            hasSevenMonthData &&
            hasArenaData &&
            hasPlanData &&
            hasStreakData &&
            hasDuelsData &&
            hasLeagueData &&
            animationPending
        ) {

            animationPending = false
            view?.removeCallbacks(timeoutRunnable)

            val sequentialAnimations = ArrayList<AnimatorSet>()
            // Running start offset in ms for the next shown section; each shown section adds its
            // own timeBeforeNextFade plus 300.
            var sequentialAnimationDelay: Long

            // The plan fades in after 300 ms, and the next section waits for the plan's
            // timeBeforeNextFade plus 600, e.g. 1000 gives 1600 ms; without the plan the next
            // section starts at 300 ms.
            if (showPlan) {
                binding.planView.alpha = 0f
                binding.planView.run {
                    translationY = -75F
                    animate().alpha(1.0f)
                        .translationY(0f).setDuration(300L)
                        .setInterpolator(AccelerateInterpolator()).setStartDelay(300L)
                        .withEndAction(PlanEntranceAnimationChangeFocusRunnable(1))
                        .start()
                }
                sequentialAnimationDelay = binding.planView.timeBeforeNextFade.toLong() + 600L
            } else {
                sequentialAnimationDelay = 300L
            }

            // Sections run in the order plan, challenge, arena, streak, seven-month challenge,
            // leagues, duels; e.g. starting at 1600 ms with a challenge timeBeforeNextFade of 500,
            // the next shown section starts at 2400 ms.
            if (showChallenge) {
                binding.challengeView.run {
                    alpha = 0f
                    translationY = -75F
                    // Each end action passes the section's position 1–6, which the focus runnable
                    // maps back to this same view.
                    animate().alpha(1.0f).translationY(0F).setDuration(300L)
                        .setInterpolator(AccelerateInterpolator()).setStartDelay(sequentialAnimationDelay)
                        .withEndAction(PlanEntranceAnimationChangeFocusRunnable(2))
                        .start()
                }
                sequentialAnimationDelay += binding.challengeView.timeBeforeNextFade.toLong() + 300L
            }

            if (showArena) {
                binding.arenaView.run {
                    alpha = 0f
                    translationY = -75F
                    animate().alpha(1.0f).translationY(0F).setDuration(300L)
                        .setInterpolator(AccelerateInterpolator()).setStartDelay(sequentialAnimationDelay)
                        .withEndAction(PlanEntranceAnimationChangeFocusRunnable(3))
                        .start()
                }
                sequentialAnimationDelay += binding.arenaView.timeBeforeNextFade.toLong() + 300L
            }

            if (showStreak) {
                binding.streakView.run {
                    alpha = 0f
                    translationY = -75F
                    animate().alpha(1.0f).translationY(0F).setDuration(300L)
                        .setInterpolator(AccelerateInterpolator()).setStartDelay(sequentialAnimationDelay)
                        .withEndAction(PlanEntranceAnimationChangeFocusRunnable(4))
                        .start()
                }
                sequentialAnimationDelay += binding.streakView.timeBeforeNextFade + 300L
            }

            if (showSevenMonthChallenge) {
                binding.sevenMonthChallengeView.run {
                    alpha = 0f
                    translationY = -75F
                    animate().alpha(1.0f).translationY(0F).setDuration(300L)
                        .setInterpolator(AccelerateInterpolator()).setStartDelay(sequentialAnimationDelay)
                        .withEndAction(PlanEntranceAnimationChangeFocusRunnable(5))
                        .start()
                }
                sequentialAnimationDelay += binding.sevenMonthChallengeView.timeBeforeNextFade.toLong() + 300L
            }

            if (showLeagues) {
                binding.leaguesView.run {
                    alpha = 0f
                    translationY = -75F
                    animate().alpha(1.0f).translationY(0F).setDuration(300L)
                        .setInterpolator(AccelerateInterpolator()).setStartDelay(sequentialAnimationDelay)
                        .withEndAction(PlanEntranceAnimationChangeFocusRunnable(6))
                        .start()
                }
                sequentialAnimationDelay += binding.leaguesView.timeBeforeNextFade + 300L
            }

            if (showDuels) {
                // Title and list share one start delay and fade together; each requests focus when
                // its own animation ends.
                listOf(binding.duelsTitle, binding.duelsList).forEach { view ->
                    view.alpha = 0f
                    view.translationY = -75F
                    view.animate().alpha(1.0f).translationY(0F).setDuration(300L)
                        .setInterpolator(AccelerateInterpolator())
                        .setStartDelay(sequentialAnimationDelay)
                        .withEndAction {
                            view.requestFocus()
                        }
                        .start()
                }
            }

            AnimatorSet().run {
                sequentialAnimations.forEachIndexed { _, animation ->
                    play(animation)
                }
                start()
            }
        }
    }

    /**
     * Runs after a section finishes fading in and decides whether to move focus. If a visible view
     * already holds focus and the finished section contains something focusable, focus stays put.
     * Otherwise focus goes to the first of the streak view (only when shown), the duels list and
     * the footer that has a focusable item, after the current focus is cleared.
     */
    private inner class PlanEntranceAnimationChangeFocusRunnable(private val viewPosition: Int) :
        Runnable {
        override fun run() {
            // Positions match the values passed in runEntranceAnimations; any other value falls
            // through to the duels list.
            val nextViewHasFocusableItem = when (viewPosition) {
                1 -> binding.planView.hasFocusable()
                2 -> binding.challengeView.hasFocusable()
                3 -> binding.arenaView.hasFocusable()
                4 -> binding.streakView.hasFocusable()
                5 -> binding.sevenMonthChallengeView.hasFocusable()
                6 -> binding.leaguesView.hasFocusable()
                else -> binding.duelsList.hasFocusable()
            }

            // A focused view that is not visible, or no focused view at all, lets the candidate
            // search below take over.
            if ((activity?.currentFocus?.isVisible == true) && nextViewHasFocusableItem) {
                return
            }

            val nextViews = binding.root.run {
                if (showStreak) listOf(binding.streakView, binding.duelsList, footerView)
                else listOf(binding.duelsList, footerView)
            }

            // The first candidate with a focusable item wins and the loop returns; if none has
            // one, focus is left unchanged.
            nextViews.forEach { view ->
                if (viewPosition <= 3) {
                    if (view.hasFocusable()) {
                        (activity?.currentFocus)?.clearFocus()
                        view.requestFocus()
                        // requestFocusFromTouch also leaves touch mode, so the view can take focus
                        // even when it is not focusable in touch mode.
                        view.requestFocusFromTouch()
                        return
                    }
                } else {
                    if (view.hasFocusable()) {
                        (activity?.currentFocus)?.clearFocus()
                        view.requestFocus()
                        view.requestFocusFromTouch()
                        return
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            sevenWorkoutId: Int?,
            externalWorkoutId: Int?,
            isLastStep: Boolean
        ): WorkoutCompleteProgressFragment {
            val fragment = WorkoutCompleteProgressFragment()
            fragment.arguments = bundleOf(
                "ARG_SEVEN_WORKOUT_ID" to sevenWorkoutId,
                "ARG_EXTERNAL_WORKOUT_ID" to externalWorkoutId,
                "PROGRESS_ARG_IS_LAST_STEP" to isLastStep
            )

            return fragment
        }
    }
}
