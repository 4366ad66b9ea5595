/*
 * Runs the onboarding step where the user picks weekdays. Taps on the days view go to
 * OnboardingSelectDaysViewModel. Its selectedDaysData LiveData drives onSelectedDaysChanged, which
 * redraws the days and tells the shared OnboardingViewModel whether Continue is enabled. Continue
 * saves the statuses and advances. Back and scroll progress are also forwarded to or driven by the
 * parent flow.
 */
package com.zenveria.seven.ui.screens.onboarding.selectdays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentOnboardingSelectDaysBinding
import com.zenveria.seven.model.plans.DayStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.screens.onboarding.ScrollUtils
import com.zenveria.seven.util.CommonUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingSelectDaysFragment : BaseFragment() {

    // Shared with the parent onboarding fragment
    private val onboardingViewModel: OnboardingViewModel by lazy {
        // Resolved from the parent fragment, so this is the same instance the parent uses. Being
        // lazy, it is looked up on first use, and requireParentFragment throws if there is no
        // parent.
        requireParentFragment().getViewModel<OnboardingViewModel>()
    }
    val selectedDaysViewModel: OnboardingSelectDaysViewModel by viewModel()

    private lateinit var binding: FragmentOnboardingSelectDaysBinding

    /**
     * Saves first, then navigates, so the statuses are stored before the next screen is requested.
     */
    fun onContinueButtonClicked() {
        selectedDaysViewModel.saveDaysStatus()
        onboardingViewModel.toNextScreen()
    }

    fun isContinueButtonEnabled() = selectedDaysViewModel.isAtLeastOneDayEnabled()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingSelectDaysBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed. Because it is created enabled, Back returns to the previous onboarding screen
        // instead of popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onboardingViewModel.toPreviousScreen()
                }
            })

        AnalyticsController.instance.sendEvent(
            OnboardingEvent(OnboardingEvent.Type.DISPLAYED_REMINDERS)
        )
    }

    /**
     * Title and caption get the identical dp offset, so they slide together. The value is
     * converted to pixels for the screen density.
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

        binding.daysView.onDaySelectedListener = { status -> onDaySelected(status) }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        // LiveData replays its current value on subscribe, so the days view gets its initial state
        // here.
        selectedDaysViewModel.selectedDaysData.observe(viewLifecycleOwner, ::onSelectedDaysChanged)
    }

    private fun onDaySelected(status: DayStatus) {
        selectedDaysViewModel.updateDayStatus(status)
    }

    private fun onSelectedDaysChanged(data: OnboardingSelectDaysViewModel.SelectedDaysData) {
        binding.daysView.daysStatus = data.selectedDays

        // Re-evaluated on every emission. When no day is enabled, the toast appears on each such
        // change, including the first one.
        if (isContinueButtonEnabled()) {
            onboardingViewModel.enableContinueButton(true)
        } else {
            showNoDaysToast()
            onboardingViewModel.enableContinueButton(false)
        }
    }

    private fun showNoDaysToast() {
        SevenToast.newInstance(requireContext())
            .setType(SevenToastType.TOAST_ERROR)
            .setTitle(requireContext().getString(R.string.no_days_selected))
            .setSubtitle(requireContext().getString(R.string.select_at_least_one_day))
            .show()
    }

    companion object {
        @JvmStatic
        fun newInstance() = OnboardingSelectDaysFragment()
    }
}
