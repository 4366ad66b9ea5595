/*
 * Runs the onboarding step for picking workout days. Taps in the SelectDaysView flip a day in the
 * view model, and each LiveData update rebinds the view. The parent onboarding view model handles
 * moving forward after a save and backward on system back.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.selectdays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.zenveria.seven.databinding.FragmentOnboardingSelectDaysBinding
import com.zenveria.seven.legacy.model.plans.DayStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.ScrollUtils
import com.zenveria.seven.util.CommonUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingSelectDaysFragment : BaseFragment() {
    private lateinit var binding: FragmentOnboardingSelectDaysBinding

    /**
     * Shared with the parent fragment, and lazy so the lookup waits until first use, because
     * requireParentFragment throws while there is no parent.
     */
    private val onboardingViewModel: OnboardingViewModel by lazy {
        requireParentFragment().getViewModel<OnboardingViewModel>()
    }
    private val selectDaysViewModel: OnboardingSelectDaysViewModel by viewModel()

    val isContinueButtonEnabled: Boolean
        get() = selectDaysViewModel.isAtLeastOneDayEnabled

    /**
     * saveDaysStatus only starts a background write and returns, so the next screen is shown
     * without waiting for the save.
     */
    fun onContinueButtonClicked() {
        selectDaysViewModel.saveDaysStatus()
        onboardingViewModel.toNextScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so back steps the onboarding back only while this
        // fragment is started, and the callback goes away when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toPreviousScreen()
            }
        })

        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_REMINDERS))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingSelectDaysBinding.inflate(inflater)

        return binding.root
    }

    /**
     * Reads binding, so it must not be called before onCreateView; title and caption get the same
     * offset so they move as one.
     */
    fun onScrollProgress(scrollProgress: Float) {
        binding.title.translationX = CommonUtils.getPxFromDp(
            binding.root.context,
            ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)
        ).toFloat()

        binding.daysViewCaption.translationX = CommonUtils.getPxFromDp(
            binding.root.context,
            ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)
        ).toFloat()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.daysView.onDaySelectedListener = object : SelectDaysView.OnDaySelectedListener {
            override fun onDaySelected(dayStatus: DayStatus) {
                // The status passed in is the one captured at the day view's last bind, so
                // flipping it relies on the observer below rebinding after every change. For
                // example, an enabled Monday becomes disabled, the list is re-emitted and Monday's
                // card fades out.
                selectDaysViewModel.updateDayStatus(dayStatus.copy(isEnabled = !dayStatus.isEnabled))
            }
        }

        selectDaysViewModel.selectedDaysData.observe(viewLifecycleOwner) { data ->
            data?.let { binding.daysView.daysStatus = it.selectedDays }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = OnboardingSelectDaysFragment()
    }
}
