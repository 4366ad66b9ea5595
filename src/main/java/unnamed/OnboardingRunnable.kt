package unnamed

import android.view.View
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingFragment

class OnboardingRunnable(
    private val fragment: OnboardingFragment,
    private val kind: Byte,
) : Runnable {
    override fun run() {
        // Any kind other than 0 takes the reset branch, not just 1.
        when (kind.toInt()) {
            // Request the notification permission, if the launcher is set.
            0 -> {
                // When permissionLauncher is null, the request is skipped without error.
                fragment.permissionLauncher?.launch("android.permission.POST_NOTIFICATIONS")
            }

            // Reset the continue button's alpha and offsets, then hide it.
            else -> {
                // The button ends hidden, transparent and shifted 50 pixels down.
                fragment.binding.continueButton.alpha = 0.0f
                fragment.binding.continueButton.translationY = 50.0f
                fragment.binding.continueButton.translationX = 0.0f
                val continueButton: View = fragment.binding.continueButton
                continueButton.visibility = View.GONE
            }
        }
    }
}
