/*
 * Runs the onboarding plan-ready screen in two phases, driven by the view states of a
 * fragment-scoped plan view model. onCreate sets the plan week data manager and starts
 * fetchAllData. onViewCreated then sends each emitted state to a ViewStateObserver. While the
 * state is PlanLoading, the screen scrolls a loading background, plays a sound pair and
 * cross-fades shuffled workout icons between two header image views in a coroutine held in
 * loadingJob. PlanReady cancels that job, shows the plan icon, list data and continue button, and
 * uses planReadyJob to remember that the header transition has already been scheduled. Navigation
 * back and forward goes through the OnboardingViewModel shared with the parent fragment.
 */
package com.zenveria.seven.ui.screens.onboarding.planready

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.HorizontalScrollView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentOnboardingPlanReadyBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.screens.onboarding.planready.OnboardingPlanReadyViewModel.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class OnboardingPlanReadyFragment : BaseFragment() {

    /**
     * The helpers take the fragment as an explicit argument. Because they are declared inside the
     * class, they can still reach private members such as binding and onboardingViewModel.
     */
    companion object {
        @JvmStatic
        fun newInstance() : OnboardingPlanReadyFragment { return OnboardingPlanReadyFragment() }

        /**
         * Needs a measured header, so onViewCreated calls it through header.post. For example, a
         * header height of 200 px gives a top margin of 150 px; the other three margins keep their
         * current values.
         */
        private fun updateLoadingMargin(fragment: OnboardingPlanReadyFragment) {
            // Add margin to loading background
            fragment.binding.loadingBackground.layoutParams = (fragment.binding.loadingBackground.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val marginTop = (0.75*fragment.binding.header.height).toInt()
                setMargins(leftMargin, marginTop, rightMargin, bottomMargin)
            }
        }

        /**
         * Must only receive a PlanLoading state, because the cast fails for any other state.
         * Scrolls the background from its current scrollX to 300 over the whole loading duration.
         */
        private fun animateLoadingBackground(fragment : OnboardingPlanReadyFragment, state : ViewState) {
            // Animate loading background
            val animation = ScrollAnimation(fragment.binding.loadingBackground, 300f).apply {
                duration = (state as ViewState.PlanLoading).loadingDurationInMs
            }
            fragment.binding.loadingBackground.startAnimation(animation)
        }

        private fun hideLoadingBackground(fragment : OnboardingPlanReadyFragment) {
            // Hide loading background
            fragment.binding.loadingBackground.visibility = View.GONE
        }

        private fun applyBlueStatusBar(fragment : OnboardingPlanReadyFragment) {
            // Set status bar color to blue
            fragment.setStatusBarColor("#0E9CFF")
        }

        /**
         * Plays the tap sound, logs PLAN_READY_CLOSED and then advances the shared onboarding
         * flow.
         */
        private fun onContinueClicked(fragment : OnboardingPlanReadyFragment, view : View) {
            // Continue button clicked
            SoundManager.getInstance().playTapSound()
            AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.PLAN_READY_CLOSED))
            fragment.onboardingViewModel.toNextScreen()
        }
    }

    /**
     * Resolved lazily from the parent fragment, so this screen and its parent share one
     * OnboardingViewModel. requireParentFragment is not called until the first access.
     */
    private val onboardingViewModelLazy : Lazy<OnboardingViewModel> = lazy {
        requireParentFragment().getViewModel<OnboardingViewModel>()
    }

    private val onboardingViewModel : OnboardingViewModel
        get() = onboardingViewModelLazy.value

    /**
     * Koin delegate that scopes this view model to this fragment.
     */
    private val planReadyViewModelLazy : Lazy<OnboardingPlanReadyViewModel> = viewModel()

    private val planReadyViewModel : OnboardingPlanReadyViewModel
        get() = planReadyViewModelLazy.value

    /**
     * Holds the icon cross-fade loop so that a PlanReady state can cancel it.
     */
    private var loadingJob : Job? = null
    /**
     * Non-null once a PlanReady state has been handled. The field lives on the fragment, so it
     * survives view recreation, and later PlanReady states skip the delayed header transition.
     */
    private var planReadyJob : Job? = null

    private lateinit var binding : FragmentOnboardingPlanReadyBinding

    override fun onAttach(context: Context) {
        // Edge-to-edge is applied before super.onAttach; the null-safe call skips it when there is
        // no activity.
        activity?.enableEdgeToEdge()
        super.onAttach(context)
    }

    /**
     * onCreate runs once per fragment instance, so the PLAN_READY event and the data fetch are not
     * repeated when only the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize view model
        planReadyViewModel.planWeekDataManager = PlanWeekDataManager.newInstance(context)
        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.PLAN_READY))
        planReadyViewModel.fetchAllData(false)

        // Passing this as the owner ties the callback to the fragment's lifecycle. Back therefore
        // moves to the previous onboarding screen instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toPreviousScreen()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingPlanReadyBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Once the workout list has finished fading in, applyBlueStatusBar
        // switches the colour to "#0E9CFF".
        setStatusBarColor("#1091FF")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listWorkouts.adapter = PlanWorkoutsAdapter()

        // Update margin after header is measured
        binding.header.post {
            updateLoadingMargin(this)
        }

        // Observe view state
        val viewStateObserver = ViewStateObserver(view)
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed; each new
        // view gets a new observer.
        planReadyViewModel.viewState.observe(viewLifecycleOwner) { viewStateObserver.onViewStateChanged(it) }
    }

    /**
     * Does nothing when the host is not an AppCompatActivity. Color.parseColor throws
     * IllegalArgumentException on a malformed string.
     */
    fun setStatusBarColor(colorString : String) {
        (activity as? AppCompatActivity)?.let {
            it.window.statusBarColor = Color.parseColor(colorString)
        }
    }

    private inner class ViewStateObserver(private val view : View) {
        fun onViewStateChanged(state : ViewState) {
            when (state) {
                is ViewState.PlanLoading -> {
                    // Sets this flag on the shared onboarding view model every time a loading
                    // state arrives.
                    onboardingViewModel.hasPlanReadyLoadingStateBeenShown = true

                    // Plan loading, set view state to loading
                    binding.header.state = PlanReadyHeaderView.State.LOADING_PLAN

                    // Continue button initial state
                    binding.continueButton.visibility = View.GONE
                    // These are the starting values that the PlanReady branch animates to alpha 1
                    // and translationY 0 before enabling the button.
                    binding.continueButton.alpha = 0f
                    binding.continueButton.translationY = 100f
                    binding.continueButton.isEnabled = false

                    // List of workouts initial state
                    binding.listWorkouts.alpha = 0f

                    // Bottom fading initial state, hidden on loading
                    binding.bottomFading.visibility = View.GONE

                    // Set loading background
                    binding.loadingBackground.alpha = 1f
                    // A scrollX of zero means the scroll has not started. If the state is emitted
                    // again during or after the scroll, the scroll is not restarted.
                    if (binding.loadingBackground.scrollX == 0) {
                        // Loading background not scrolled yet, animate it
                        view.post {
                            // Posted to the view so that it runs after layout.
                            animateLoadingBackground(fragment = this@OnboardingPlanReadyFragment, state = state)
                        }
                    }

                    // Get workout icons
                    val workoutIcons = WorkoutManager.newInstance(realm).allWorkouts
                        .filter { !it.isEpic }
                        .shuffled()
                        .map { it.getIcon(context, WorkoutIconType.ICON_MEDIUM) }

                    // Ratios of the loading duration, defining the animation durations of the icons
                    val alphaDurationRatios = listOf(
                        1f/6f,
                        1f/6f,
                        1f/9f,
                        1f/9f,
                        1f/9f,
                        1f/9f,
                        1f/9f,
                        1f/9f,
                        1f/18f,
                        1f/18f,
                        1f/36f,
                    )
                    // Truncated to whole milliseconds. With 3600 ms the list gives 600, 600, six
                    // values of 400, 200, 200 and 100.
                    val alphaDurations = alphaDurationRatios.map { (it * state.loadingDurationInMs).toLong() }
                    // Plays the rise and end sounds in sequence 600 ms after the loading state
                    // arrives.
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            delay(600L)
                        }
                        SoundManager.getInstance().playSoundsSequentially(listOf(SevenAppSound.END_WORKOUT_RISE, SevenAppSound.END_WORKOUT), false, SoundLevel.WORKOUT_SESSION)
                    }
                    // Show icons in a loading (crossfade) loop
                    loadingJob = lifecycleScope.launch(Dispatchers.IO) {
                        delay(250L)
                        // False means toolbarImage is the visible one, so the first icon fades out
                        // toolbarImage and fades in toolbarImage2.
                        var primaryToolbarImage = false
                        var durationIndex = 0
                        withContext(Dispatchers.Main) {
                            binding.header.toolbarImage2.apply {
                                alpha = 0f
                            }
                        }
                        // Each icon consumes two duration entries. With 3600 ms, icon one fades
                        // out over 600 ms and in over 600 ms, and icon six uses index 10 (100 ms)
                        // plus the last entry. Every later icon uses 100 ms for both fades until
                        // the list ends or the job is cancelled.
                        workoutIcons.forEachIndexed { _, drawable ->
                            // Each icon uses two consecutive durations: fade out and fade in
                            val alphaDuration = alphaDurations.getOrElse(durationIndex, { alphaDurations.last() })
                            val nextAlphaDuration = alphaDurations.getOrElse(durationIndex + 1, { alphaDurations.last() })
                            durationIndex += 2
                            withContext(Dispatchers.Main) {
                                if (primaryToolbarImage) {
                                    binding.header.toolbarImage2.apply {
                                        // The outgoing fade starts a quarter of its duration later
                                        // than the incoming one, so the two images overlap. With
                                        // 600 ms, the incoming image fades over 0 to 600 ms and
                                        // the outgoing one over 150 to 750 ms.
                                        animate().setStartDelay(alphaDuration / 4).alpha(0f)
                                            .setDuration(alphaDuration).start()
                                    }
                                    primaryToolbarImage = false
                                    binding.header.toolbarImage.apply {
                                        setImageDrawable(drawable)
                                        animate().setStartDelay(0L).alpha(1f)
                                            .setDuration(nextAlphaDuration).start()
                                    }
                                } else {
                                    binding.header.toolbarImage.apply {
                                        animate().setStartDelay(alphaDuration / 4).alpha(0f)
                                            .setDuration(alphaDuration).start()
                                    }
                                    primaryToolbarImage = true
                                    binding.header.toolbarImage2.apply {
                                        setImageDrawable(drawable)
                                        animate().setStartDelay(0L).alpha(1f)
                                            .setDuration(nextAlphaDuration).start()
                                    }
                                }
                            }
                            // For non-negative durations this is the duration plus a third of it,
                            // computed in integer arithmetic: 600 gives 800 ms and 400 gives 533
                            // ms.
                            delay(maxOf(alphaDuration, alphaDuration / 3 + alphaDuration))
                        }
                    }
                }
                is ViewState.PlanReady -> {
                    // Plan is ready, stop loading animation if running
                    loadingJob?.cancel()
                    // Cleared so that a later PlanReady state does not cancel a job that has
                    // already finished.
                    loadingJob = null

                    // Set header icon according to selected plan
                    binding.header.setPlanIcon(
                        when(state.selectedPlan) {
                            ROPlanType.GetStrong -> R.drawable.plan_ready_get_strong
                            ROPlanType.LoseWeight -> R.drawable.plan_ready_burn_calories
                            else -> R.drawable.plan_ready_burn_feelfit
                        },
                        planReadyJob == null
                    )
                    // On the first PlanReady, the header switches to PLAN_READY after 650 ms; on
                    // later ones it switches at once.
                    if (planReadyJob != null) {
                        // Header icon already animated, set view state to plan ready
                        binding.header.state = PlanReadyHeaderView.State.PLAN_READY
                    } else {
                        // Set view state to plan ready after animation is finished
                        planReadyJob = lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                delay(650L)
                            }
                            binding.header.state = PlanReadyHeaderView.State.PLAN_READY
                        }
                    }

                    // Animate continue button
                    binding.continueButton.visibility = View.VISIBLE
                    // Animates the button from the values set in the loading branch to its final
                    // position; it stays disabled until this point.
                    binding.continueButton.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(500L)
                        .start()
                    binding.continueButton.isEnabled = true

                    // Animate loading background
                    binding.loadingBackground.animate()
                        .alpha(0f)
                        .setDuration(500L)
                        .withEndAction {
                            // Uses GONE once the 500 ms fade has finished, so the background no
                            // longer takes up layout space.
                            hideLoadingBackground(fragment = this@OnboardingPlanReadyFragment)
                        }
                        .start()

                    // Animate list of workouts
                    binding.listWorkouts.animate()
                        .setStartDelay(500L)
                        .alpha(1f)
                        .setDuration(500L)
                        .withEndAction {
                            applyBlueStatusBar(fragment = this@OnboardingPlanReadyFragment)
                        }
                        .start()

                    // Show bottom fading on Android > 7.0 (Nougat)
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        binding.bottomFading.visibility = View.VISIBLE
                    }

                    // Set plan data in adapter
                    (binding.listWorkouts.adapter as PlanWorkoutsAdapter).apply {
                        workoutsThisWeek = state.workoutsThisWeek
                        workoutsNextWeeks = state.workoutsNextWeek
                        notifyDataSetChanged()
                    }
                    binding.header.subtitle.apply {
                        plan = state.selectedPlan
                        workoutsPerWeek = state.workoutsPerWeek
                    }

                    // Set continue button click listener
                    binding.continueButton.setOnClickListener { onContinueClicked(this@OnboardingPlanReadyFragment, it) }
                }
            }
        }
    }

    /**
     * An Animation that produces no visual transformation and instead drives a
     * HorizontalScrollView's scrollX with a linear interpolator.
     */
    private class ScrollAnimation(private val scrollView : HorizontalScrollView, private val targetScrollX : Float) : Animation() {

        /**
         * Captured when the animation is constructed, not when it starts. For example, a start of
         * 0, a target of 300 and an interpolatedTime of 0.5 give a scrollX of 150.
         */
        private var startScrollX : Int = scrollView.scrollX

        init {
            interpolator = LinearInterpolator()
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            val calculatedScrollX = startScrollX + (targetScrollX - startScrollX) * interpolatedTime
            // toInt truncates, so the scroll position moves in whole pixels toward the target.
            scrollView.scrollX = calculatedScrollX.toInt()
        }
    }
}
