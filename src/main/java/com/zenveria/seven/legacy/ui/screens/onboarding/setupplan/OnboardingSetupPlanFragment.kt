/*
 * Runs the plan-choice step of onboarding. A tap in SetupPlanView goes to
 * setupPlanViewModel.selectPlan, and the observed selectedPlan LiveData is written back into the
 * view, so the highlight always follows the view model rather than the tap. Continue saves the
 * choice and then asks the shared OnboardingViewModel for the next screen, and Back asks it for
 * the previous one. That shared model is looked up on the parent fragment, so this fragment only
 * works when nested in one that provides it.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.setupplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenveria.seven.databinding.FragmentOnboardingSetupPlanBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.ScrollUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType

class OnboardingSetupPlanFragment: BaseFragment() {

    /**
     * Being lazy, requireParentFragment runs on first use only, and it throws if the fragment has
     * no parent by then.
     */
    private val onboardingViewModel: OnboardingViewModel by lazy { requireParentFragment().getViewModel<OnboardingViewModel>() }
    private val setupPlanViewModel: OnboardingSetupPlanViewModel by viewModel()
    private lateinit var binding: FragmentOnboardingSetupPlanBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingSetupPlanBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupPlan.onPlanClickedListener = object : SetupPlanView.OnPlanClickedListener {
            override fun onPlanClick(plan: ROPlanType) {
                setupPlanViewModel.selectPlan(plan)
            }
        }

        // LiveData delivers its current value once the view lifecycle starts, so the view shows
        // the stored or default plan before any tap.
        setupPlanViewModel.selectedPlan.observe(viewLifecycleOwner) { currentPlan ->
            binding.setupPlan.selectedPlan = currentPlan
        }
    }

    /**
     * Moves the title and the caption horizontally while the screen is scrolled.
     *
     * @param scrollProgress the progress of the scroll
     */
    fun onScrollProgress(scrollProgress: Float) {
        // A dp offset between 120 and -120 from ScrollUtils.interpolateBetween is converted to
        // pixels, so the slide distance is the same on every screen density.
        binding.title.translationX = CommonUtils.getPxFromDp(binding.root.context, ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)).toFloat()
        binding.setupPlanCaption.translationX = CommonUtils.getPxFromDp(binding.root.context, ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)).toFloat()
    }

    fun onContinueButtonClicked() {
        // The save runs in a coroutine that is not awaited, so navigation starts before the write
        // finishes.
        setupPlanViewModel.savePlanSelection()
        onboardingViewModel.toNextScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle and created enabled, so while the
        // fragment is active, Back moves to the previous onboarding screen instead of doing the
        // default action.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toPreviousScreen()
            }
        })

        // Being in onCreate, the event is sent once each time the fragment is created, including
        // when it is recreated.
        AnalyticsController.instance.sendEvent(
            OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GOAL)
        )
    }

    companion object {

        @JvmStatic
        fun newInstance() = OnboardingSetupPlanFragment()
    }
}
