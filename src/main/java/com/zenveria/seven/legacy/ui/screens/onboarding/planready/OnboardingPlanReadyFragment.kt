/*
 * Shows the plan-ready onboarding step: on creation the fragment gives its view model a
 * PlanWeekDataManager, sends an analytics event and asks it to build the weekly plan, then the
 * view observes the resulting state to fill a workout list and a header. Navigation is not done
 * here; the back button and the continue button both call into the OnboardingViewModel shared with
 * the parent fragment. While the fragment is started, the status bar icons are set for a dark
 * background, and onStop sets them back.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.planready

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentOnboardingPlanReadyBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel

import kotlinx.coroutines.Job

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingPlanReadyFragment : BaseFragment() {

    internal lateinit var binding: FragmentOnboardingPlanReadyBinding

    /**
     * Resolved lazily from the parent fragment's scope, so all onboarding steps drive the same
     * flow object; requireParentFragment throws if the fragment is not nested when this is first
     * read.
     */
    private val onboardingViewModel: OnboardingViewModel by lazy {
        requireParentFragment().getViewModel<OnboardingViewModel>()
    }
    private val planReadyViewModel: OnboardingPlanReadyViewModel by viewModel()

    private var loadJob: Job? = null
    private var exitJob: Job? = null

    override fun onAttach(context: Context) {
        // Edge-to-edge is switched on for the host activity as soon as the fragment attaches,
        // before any view is created.
        activity?.enableEdgeToEdge()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before fetchAllData, which reads this lateinit property and would throw if it
        // were unset.
        planReadyViewModel.planWeekDataManager = PlanWeekDataManager.newInstance(context)
        // onCreate runs again when the fragment is recreated, so this event can be sent more than
        // once.
        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.PLAN_READY))
        // Passing false means no loading state was shown, so the posted PlanReady has
        // playAnimation set to true.
        planReadyViewModel.fetchAllData(false)

        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toPreviousScreen()
            }
        }
        val dispatcher = activity?.onBackPressedDispatcher
        // Bound to this fragment's lifecycle, so back steps to the previous onboarding screen only
        // while the fragment is at least started, and the callback is removed when it is
        // destroyed.
        dispatcher?.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here because onViewCreated and updateUI both read the lateinit binding.
        binding = FragmentOnboardingPlanReadyBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // False asks for status bar icons drawn for a dark background while this screen is
        // visible; onStop switches back to true.
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before observing, because updateUI casts this adapter to PlanWorkoutsAdapter.
        binding.listWorkouts.adapter = PlanWorkoutsAdapter()
        // The header's height is only known once it has been laid out
        binding.header.post {
            binding.listWorkouts.updatePadding(top = binding.header.height)
        }
        // Observed with the view lifecycle, so updates stop when the view is destroyed and the
        // last state is delivered again to a recreated view.
        planReadyViewModel.onboardingPlanReadyViewState.observe(viewLifecycleOwner, ::updateUI)
    }

    private fun updateUI(state: OnboardingPlanReadyViewState) {
        when (state) {
            is OnboardingPlanReadyViewState.PlanLoading -> { }
            is OnboardingPlanReadyViewState.PlanReady -> {
                (binding.listWorkouts.adapter as PlanWorkoutsAdapter).apply {
                    // Both lists are replaced together, so notifyDataSetChanged redraws the whole
                    // list rather than single rows.
                    workoutsThisWeek = state.workoutsThisWeek
                    workoutsNextWeeks = state.workoutsNextWeek
                    notifyDataSetChanged()
                }
                // The header shows the chosen plan's icon, goal and workouts a week.
                binding.header.setPlanIcon(when (state.selectedPlan) {
                    // Only GetStrong and LoseWeight have their own art; every other plan, GetFit
                    // included, falls to the feel-fit image.
                    ROPlanType.GetStrong -> R.drawable.plan_ready_get_strong
                    ROPlanType.LoseWeight -> R.drawable.plan_ready_burn_calories
                    else -> R.drawable.plan_ready_burn_feelfit
                }, false)
                binding.header.subtitle.plan = state.selectedPlan
                binding.header.subtitle.workoutsPerWeek = state.workoutsPerWeek
                // Continue leaves the plan-ready step, which ends onboarding.
                binding.continueButton.setOnClickListener {
                    SoundManager.getInstance().playTapSound()
                    AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.PLAN_READY_CLOSED))
                    onboardingViewModel.toNextScreen()
                }
            }
        }
    }

    companion object {
        /**
         * Lets Java callers use OnboardingPlanReadyFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = OnboardingPlanReadyFragment()
    }
}
