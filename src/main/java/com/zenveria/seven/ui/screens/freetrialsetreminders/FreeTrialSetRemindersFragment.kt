/*
 * Shows the screen offered right after a free trial starts, where the user either turns on trial
 * reminders or skips them. The referrer comes from the fragment arguments in onCreate and is sent
 * with the display event once the view exists. Both buttons play a tap sound, leave through
 * handleHomePress(true, true) and send three analytics events whose flags record the choice. Only
 * the reminder button calls the view model. The window is set to draw behind the system bars in
 * onCreate, and onDestroy sets it back to fitting them.
 */
package com.zenveria.seven.ui.screens.freetrialsetreminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentOnboardingFreeTrialSetRemindersBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.freetrial.TrialReminderClosed
import com.zenveria.seven.service.analytics.events.freetrial.TrialReminderDisplayed
import com.zenveria.seven.service.analytics.events.settings.NotificationSettingsTypeChanged
import com.zenveria.seven.service.analytics.events.settings.SettingsNotificationChanged
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.onboarding.freetrialsetreminders.OnboardingFreeTrialSetRemindersViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel

class FreeTrialSetRemindersFragment: BrowsableBaseFragment() {

    // The toolbar is hidden on this screen.
    override val showToolbar: Boolean = false

    /**
     * Set in onCreateView, so it must not be read before the view is inflated.
     */
    private lateinit var binding: FragmentOnboardingFreeTrialSetRemindersBinding

    private val viewModel: OnboardingFreeTrialSetRemindersViewModel by viewModel()

    /**
     * Set in onCreate and first read in onViewCreated, which the fragment lifecycle always runs
     * after onCreate.
     */
    private lateinit var referrer: Referrer

    companion object {
        private const val ARG_REFERRER = "ARG_REFERRER"

        @JvmStatic
        fun newInstance(referrer: String) = FreeTrialSetRemindersFragment().apply {
            arguments = bundleOf(
                ARG_REFERRER to referrer
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getString returns null when the key is missing, and that null is passed to valueOfStr as
        // it is.
        referrer = Referrer.valueOfStr(requireArguments().getString(ARG_REFERRER))

        (activity as? AppCompatActivity)?.let { activity ->
            activity.window.statusBarColor = ResourcesCompat.getColor(resources, R.color.transparent, null)
            // Lets the content draw behind the status and navigation bars; onDestroy turns this
            // back to true.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(this, object: OnBackPressedCallback(true) {
            // Because the callback is registered with this fragment as lifecycle owner, it is only
            // active while the fragment is.
            override fun handleOnBackPressed() {
                // Back leaves the screen the same way as both buttons, but sends no
                // TrialReminderClosed event.
                workoutBrowsableActivity?.handleHomePress(true, true)
            }
        })

        baseActivity.setNavigationBar(R.color.transparent_fix_for_navigation_bar, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingFreeTrialSetRemindersBinding.inflate(inflater)

        return setupWithBaseView(binding.root)
    }

    override fun onDestroy() {
        (activity as? AppCompatActivity)?.let { activity ->
            WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 7 is passed as the format argument of the string resource.
        binding.trialTitle.text = resources.getString(R.string.seven_days_trial_started, 7)
        binding.setReminderButton.setOnClickListener { v -> onReminderButtonClick(this, v) }
        binding.skipButton.setOnClickListener { v -> onSkipButtonClick(this, v) }

        // This runs on every view creation, so a recreated view sends the display event again.
        AnalyticsController.instance.sendEvent(TrialReminderDisplayed(referrer))
    }

    private fun onReminderButtonClick(fragment: FreeTrialSetRemindersFragment, v: View) {
        SoundManager.getInstance().playTapSound()

        // Reminders are enabled before navigating away.
        fragment.viewModel.enableReminders()

        fragment.workoutBrowsableActivity?.handleHomePress(true, true)

        // The three events go out in one call, and each boolean is true to match the enabled
        // choice.
        AnalyticsController.instance.sendEvents(listOf<AnalyticsEvent>(
            TrialReminderClosed(TrialReminderClosed.Selected.ENABLED),
            SettingsNotificationChanged(true),
            NotificationSettingsTypeChanged(NotificationSettingsTypeChanged.NotificationType.FREE_TRIAL_REMINDER, true)
        ))
    }

    private fun onSkipButtonClick(fragment: FreeTrialSetRemindersFragment, v: View) {
        SoundManager.getInstance().playTapSound()

        // Skipping does not touch the view model; only the analytics events, with false flags,
        // record the choice.
        fragment.workoutBrowsableActivity?.handleHomePress(true, true)

        AnalyticsController.instance.sendEvents(listOf<AnalyticsEvent>(
            TrialReminderClosed(TrialReminderClosed.Selected.LATER),
            SettingsNotificationChanged(false),
            NotificationSettingsTypeChanged(NotificationSettingsTypeChanged.NotificationType.FREE_TRIAL_REMINDER, false)
        ))
    }

}
