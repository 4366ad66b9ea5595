/*
 * Handles taps on the onboarding referral screen: every branch plays the tap sound, then the
 * action byte picks Google login, skipping the referral offer and advancing, or just advancing.
 */
package unnamed

import android.view.View
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.screens.onboarding.referral.OnboardingReferralFragment

class ReferralClickListener(
    private val fragment: OnboardingReferralFragment,
    private val action: Byte) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action.toInt()) {
            0 -> {
                SoundManager.getInstance().playTapSound()
                fragment.loginViewModel().loginWithGoogle(fragment)
            }
            1 -> {
                SoundManager.getInstance().playTapSound()
                fragment.onboardingViewModel().onSkipReferralOffer()
                fragment.onboardingViewModel().toNextScreen()
            }
            else -> {
                SoundManager.getInstance().playTapSound()
                fragment.onboardingViewModel().toNextScreen()
            }
        }
    }
}
