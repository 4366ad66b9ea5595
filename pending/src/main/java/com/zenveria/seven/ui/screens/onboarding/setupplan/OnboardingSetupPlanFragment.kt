/*
 * Lets the user pick a plan during onboarding and hands navigation back to the shared onboarding
 * flow. A tap in the plan view goes to setupPlanViewModel.selectPlan. The fragment observes
 * selectedPlan and pushes each value back into the view, so the view model owns the current
 * choice. Back press and continue both call OnboardingViewModel, which is taken from the parent
 * fragment. The binding is only assigned in onCreateView, so onScrollProgress must not run before
 * the view exists.
 */
package com.zenveria.seven.ui.screens.onboarding.setupplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.zenveria.seven.databinding.FragmentOnboardingSetupPlanBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.screens.onboarding.ScrollUtils
import com.zenveria.seven.util.CommonUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingSetupPlanFragment : BaseFragment() {

    companion object {
        @JvmStatic fun newInstance() = OnboardingSetupPlanFragment()
    }

    lateinit var binding: FragmentOnboardingSetupPlanBinding
    private val setupPlanViewModel: OnboardingSetupPlanViewModel by viewModel()
    // Shared with the parent onboarding fragment
    private val onboardingViewModel: OnboardingViewModel by lazy {
        // requireParentFragment throws if this fragment is not nested in another fragment, so the
        // lazy value must first be read after attachment.
        requireParentFragment().getViewModel<OnboardingViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it only intercepts back while the
        // fragment is started; it sends the user to the previous onboarding step instead of the
        // default back behaviour.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@OnboardingSetupPlanFragment.onboardingViewModel.toPreviousScreen()
            }
        })
        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GOAL))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingSetupPlanBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Both views get the same dp offset from ScrollUtils.interpolateBetween between 120 and -120,
     * converted to pixels, so title and caption slide together.
     */
    fun onScrollProgress(scrollProgress: Float) {
        binding.title.translationX =
                CommonUtils.getPxFromDp(binding.root.context, ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)).toFloat()
        binding.setupPlanCaption.translationX =
                CommonUtils.getPxFromDp(binding.root.context, ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)).toFloat()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupPlan.onPlanClickedListener = {
            setupPlanViewModel.selectPlan(it)
        }
        // The !! holds because the LiveData starts non-null and selectPlan only accepts a non-null
        // plan.
        setupPlanViewModel.selectedPlan.observe(viewLifecycleOwner) { binding.setupPlan.setSelectedPlan(it!!) }
    }

    /**
     * Saving runs in the background, so navigation proceeds without waiting for it to finish.
     */
    fun onContinueButtonClicked() {
        setupPlanViewModel.savePlanSelection()
        onboardingViewModel.toNextScreen()
    }

}
