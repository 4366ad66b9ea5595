/*
 * Lets the user pick a daily workout time during onboarding and moves the onboarding flow on. The
 * shown time comes from the LiveData in OnboardingSelectTimeViewModel, which this fragment
 * observes. Tapping the time view opens a MaterialTimePicker set to the current value, and
 * confirming pushes the new hour and minute back into that view model. Back, skip and continue all
 * navigate through the OnboardingViewModel of the parent fragment, so this fragment must be hosted
 * inside a parent fragment. Continue saves the time before it sends analytics and advances.
 */
package com.zenveria.seven.ui.screens.onboarding.selecttime

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentOnboardingSelectTimeBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.analytics.events.onboarding.ScheduleWorkoutsSet
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.screens.onboarding.ScrollUtils
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @see OnboardingSelectTimeViewModel
 * */
class OnboardingSelectTimeFragment : BaseFragment() {

    lateinit var binding: FragmentOnboardingSelectTimeBinding
    // Shared with the parent onboarding fragment
    private val onboardingViewModel: OnboardingViewModel by lazy {
        val parentFragment = requireParentFragment()
        parentFragment.getViewModel<OnboardingViewModel>()
    }
    val selectTimeViewModel: OnboardingSelectTimeViewModel by viewModel()

    companion object{
        @JvmStatic
        fun newInstance() = OnboardingSelectTimeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing `this` as the lifecycle owner ties the callback to this fragment, so back
        // presses go to the previous onboarding screen only while this screen is active, rather
        // than leaving the activity.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toPreviousScreen()
            }
        })

        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_TIME))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboardingSelectTimeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.timePicker.setOnClickListener { onTimePickerClicked(it) }
        // Uses viewLifecycleOwner so the observer is removed when the view is destroyed and never
        // writes into a binding from an old view.
        selectTimeViewModel.selectedTimeData.observe(viewLifecycleOwner) { bindSelectedTime(it) }
    }

    private fun onTimePickerClicked(view: View) {
        SoundManager.getInstance().playDialogSound()

        val selectedTimeData = selectTimeViewModel.selectedTimeData.value
        // No picker opens if the LiveData holds no value.
        selectedTimeData?.let { showTimePicker(it.selectedTime) }
    }

    private fun bindSelectedTime(data: OnboardingSelectTimeViewModel.SelectedTimeData) {
        binding.timeValue.text = DateTimeUtils.getLocalFormattedTimeOfDay(context, data.selectedTime)
    }

    fun showTimePicker(timeOfDay: TimeOfDay) {
        val isSystem24Hour = DateFormat.is24HourFormat(context)
        // Follows the device setting, so a device set to 24-hour shows hours 0–23 instead of
        // AM/PM.
        val clockFormat = if (isSystem24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
        val picker =
            MaterialTimePicker.Builder()
                .setHour(timeOfDay.hour)
                .setMinute(timeOfDay.minute)
                .setTheme(R.style.ThemeOverlay_App_TimePicker)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setTimeFormat(clockFormat)
                .build()
        // Only the positive button updates the time; cancelling or dismissing keeps the previous
        // selection.
        picker.addOnPositiveButtonClickListener { view -> onTimePickerPositiveClicked(picker, view) }
        picker.show(parentFragmentManager, null)
    }

    private fun onTimePickerPositiveClicked(picker: MaterialTimePicker, view: View) {
        val timeOfDay = TimeOfDay(picker.hour, picker.minute)
        selectTimeViewModel.updateTime(timeOfDay)
    }

    /**
     * Slides the title and caption sideways as the pager scrolls: ScrollUtils.interpolateBetween
     * gets the progress with 120 and -120 dp as its bounds, and the result is converted to pixels
     * for translationX.
     */
    fun onScrollProgress(scrollProgress: Float) {
        val binding = binding
        binding.title.translationX =
            CommonUtils.getPxFromDp(
                binding.root.context,
                ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)
            ).toFloat()
        binding.timeViewCaption.translationX =
            CommonUtils.getPxFromDp(
                binding.root.context,
                ScrollUtils.interpolateBetween(scrollProgress, 120f, -120f)
            ).toFloat()
    }

    /**
     * Skipping advances without calling saveTime, so the preferences keep whatever time was stored
     * before.
     */
    fun onSkipButtonClicked() {
        AnalyticsController.instance.sendEvent(OnboardingEvent(OnboardingEvent.Type.SCHEDULE_TIME_SKIPPED))
        onboardingViewModel.toNextScreen()
    }

    fun onContinueButtonClicked() {
        // Saved first so the preferences already hold the chosen time when the analytics event
        // below is built; the event gets a null time if the LiveData is empty.
        selectTimeViewModel.saveTime()

        val selectedTime = selectTimeViewModel.selectedTimeData.value
        AnalyticsController.instance.sendEvent(ScheduleWorkoutsSet(
            ScheduleWorkoutsSet.Type.SET,
            requireContext(),
            appPreferences.wsConfig,
            selectedTime?.selectedTime,
            Referrer.ONBOARDING
        ))

        onboardingViewModel.toNextScreen()
    }
}
