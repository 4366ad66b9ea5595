package unnamed

import android.os.Build
import androidx.activity.result.ActivityResultCallback
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeFragment
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.ui.activity.OnboardingActivity

/**
 * The onboarding screen's callbacks: completion and exit are passed on to the hosting
 * OnboardingActivity, and the notification permission answer continues or skips the time screen.
 */
public class OnboardingCallback(
    public val fragment: OnboardingFragment
) : OnboardingViewModel.OnOnboardingCompletedListener, OnboardingViewModel.OnOnboardingExitedListener,
    ActivityResultCallback<Boolean> {

    public override fun onOnboardingCompleted() {
        (fragment.activity as OnboardingActivity).onOnboardingCompleted()
    }

    public override fun onOnboardingExited() {
        (fragment.activity as OnboardingActivity).onOnboardingExited()
    }

    public override fun onActivityResult(result: Boolean) {
        val current = fragment.childFragmentManager.findFragmentByTag("f" + fragment.binding.viewPager.currentItem)
        // The answer is ignored once the user has left the time screen.
        if (current !is OnboardingSelectTimeFragment) return
        if (result) {
            current.onContinueButtonClicked()
        } else {
            // On Android 13 and above, a denial also switches local notifications off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationHelper.setLocalNotificationPreferences(fragment.requireContext(), false)
            }
            current.onSkipButtonClicked()
        }
    }
}
