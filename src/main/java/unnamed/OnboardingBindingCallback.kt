/*
 * Callback bound to an onboarding fragment, with its action picked by kind. Kind 0 turns swiping
 * of the view pager on or off and sets its first child's over-scroll mode. Kind 1 enables or
 * disables the continue button. Any other kind swaps the pager adapter's screen list and refreshes
 * it.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingPagerAdapter

class OnboardingBindingCallback(
    val fragment: OnboardingFragment,
    val kind: Byte,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p0: Any?
    ) {
        when (kind.toInt()) {
            0 -> {
                val boolean = p0 as Boolean

                fragment.binding.viewPager.isUserInputEnabled = boolean

                fragment.binding.viewPager.getChildAt(
                    0,
                ).overScrollMode = 2
            }
            1 -> fragment.binding.continueButton.isEnabled = p0 as Boolean
            else -> {
                val adapter = fragment.binding.viewPager.adapter

                // With no adapter attached, the new screen list is dropped.
                if (adapter != null) {
                    val onboardingPagerAdapter = adapter as OnboardingPagerAdapter

                    val list = p0 as List<Nothing>

                    onboardingPagerAdapter.screens = list

                    // Redraws every page, because the whole screens list was replaced.
                    onboardingPagerAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
