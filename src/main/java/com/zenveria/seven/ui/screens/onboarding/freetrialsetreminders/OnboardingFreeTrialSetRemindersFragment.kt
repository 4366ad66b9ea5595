/*
 * Shows the onboarding step announcing that the free trial has started and offering reminders.
 * Both buttons play a tap sound, advance the parent's shared onboarding flow and send a
 * TrialReminderClosed analytics event, but only the enable path also asks this step's own view
 * model to switch on trial-expiry reminders. Back presses step the shared flow backward.
 */
package com.zenveria.seven.ui.screens.onboarding.freetrialsetreminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentOnboardingFreeTrialSetRemindersBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.freetrial.TrialReminderClosed
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OnboardingFreeTrialSetRemindersFragment : BaseFragment() {
    lateinit var binding: FragmentOnboardingFreeTrialSetRemindersBinding

    /**
     * Resolved from the parent fragment, so navigation state is shared with the parent;
     * requireParentFragment throws if this fragment is not nested in one.
     */
    private val onboardingViewModel: OnboardingViewModel by lazy { requireParentFragment().getViewModel() }
    /**
     * The lazy does no locking and is reached only from click handling.
     */
    private val freeTrialViewModel: OnboardingFreeTrialSetRemindersViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment OnboardingFreeTrialSetRemindersFragment.
         */
        @JvmStatic
        fun newInstance() = OnboardingFreeTrialSetRemindersFragment()
    }

    private fun onEnableRemindersClick() {
        SoundManager.getInstance().playTapSound()
        // The reminder preference is written before navigating, so it is set even if this screen
        // is torn down by the transition.
        freeTrialViewModel.enableReminders()
        onboardingViewModel.toNextScreen()
        AnalyticsController.instance.sendEvent(TrialReminderClosed(TrialReminderClosed.Selected.ENABLED))
    }

    private fun onSkipClick() {
        SoundManager.getInstance().playTapSound()
        onboardingViewModel.toNextScreen()
        AnalyticsController.instance.sendEvent(TrialReminderClosed(TrialReminderClosed.Selected.LATER))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner and enabled from the start, so while
        // the fragment is active every back press moves to the previous onboarding screen.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onboardingViewModel.toPreviousScreen()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingFreeTrialSetRemindersBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 7 fills the day-count placeholder of the string resource.
        binding.trialTitle.text = resources.getString(R.string.seven_days_trial_started, 7)
        binding.setReminderButton.setOnClickListener {
            onEnableRemindersClick()
        }
        binding.skipButton.setOnClickListener {
            onSkipClick()
        }
    }
}
