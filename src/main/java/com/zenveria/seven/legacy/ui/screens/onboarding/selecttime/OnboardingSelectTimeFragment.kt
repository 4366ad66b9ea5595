/*
 * Shows an onboarding step where the user picks a daily workout time, displays it formatted for
 * the device locale, and can either save it or skip. The selected time lives in
 * OnboardingSelectTimeViewModel, whose LiveData drives the label, and the picker dialog writes
 * back into it. Navigation goes through the OnboardingViewModel owned by the parent fragment. Back
 * steps to the previous screen, while continue and skip each send an analytics event before
 * advancing.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.selecttime

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.zenveria.seven.databinding.FragmentOnboardingSelectTimeBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.analytics.events.onboarding.ScheduleWorkoutsSet
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.ScrollUtils
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.CommonUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingSelectTimeFragment : BaseFragment() {

    // Shared onboarding flow view model, resolved from the hosting fragment
    private val onboardingViewModel: OnboardingViewModel by lazy {
        // Lazy, so the parent lookup waits until first use, after the fragment is attached;
        // requireParentFragment throws if this fragment is not nested in another.
        requireParentFragment().getViewModel<OnboardingViewModel>()
    }
    private val selectTimeViewModel: OnboardingSelectTimeViewModel by viewModel()

    private lateinit var binding: FragmentOnboardingSelectTimeBinding

    companion object {
        @JvmStatic
        fun newInstance(): OnboardingSelectTimeFragment {
            return OnboardingSelectTimeFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle and enabled from the start, so while it is active a
        // back press goes to the previous onboarding screen instead of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toPreviousScreen()
            }

        })
        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_TIME))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingSelectTimeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.timePicker.setOnClickListener {
            showTimePickerDialog()
        }
        // Bound to the view lifecycle, so updates stop when the view is destroyed; LiveData
        // delivers its current value on start, so the stored time appears right away.
        selectTimeViewModel.selectedTimeData.observe(viewLifecycleOwner) {
            binding.timeValue.text = DateTimeUtils.getLocalFormattedTimeOfDay(context, it.selectedTime)
        }
    }

    private fun showTimePickerDialog() {
        // Does nothing if no time is held; otherwise the dialog opens at the current time, and a
        // pick goes through updateTime, which the observer above turns into a new label.
        val current = selectTimeViewModel.selectedTimeData.value?.selectedTime ?: return
        TimePickerDialog(requireContext(), { _, hourOfDay, minute ->
            selectTimeViewModel.updateTime(TimeOfDay(hourOfDay, minute))
        }, current.hour, current.minute, DateFormat.is24HourFormat(requireContext())).show()
    }

    fun onContinueButtonClicked() {
        // Persists first, then logs the same value and advances, so the analytics event reports
        // the time that was actually saved.
        selectTimeViewModel.saveTime()
        val selectedWorkoutTime = selectTimeViewModel.selectedTimeData.value
        AnalyticsController.instance.sendEvent(
            ScheduleWorkoutsSet(
                ScheduleWorkoutsSet.Type.SET,
                requireContext(),
                appPreferences.wsConfig,
                selectedWorkoutTime?.selectedTime,
                Referrer.ONBOARDING
            )
        )
        onboardingViewModel.toNextScreen()
    }

    fun onSkipButtonClicked() {
        AnalyticsController.instance.sendEvent(
            OnboardingEvent(
                OnboardingEvent.Type.SCHEDULE_TIME_SKIPPED
            )
        )
        onboardingViewModel.toNextScreen()
    }

    fun onScrollProgress(scrollProgress: Float) {
        // Both views get the same horizontal offset, derived from the scroll progress with 120 and
        // -120 as the dp endpoints, then converted to pixels for this view's display density.
        binding.title.translationX = CommonUtils.getPxFromDp(binding.root.context, ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)).toFloat()
        binding.timeViewCaption.translationX = CommonUtils.getPxFromDp(binding.root.context, ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)).toFloat()
    }

}
