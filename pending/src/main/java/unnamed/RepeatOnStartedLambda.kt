/*
 * Runs a case block each time the fragment's view lifecycle reaches STARTED, and cancels it when
 * the lifecycle drops below STARTED. invoke suspends until that lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemFragment
import kotlinx.coroutines.CoroutineScope

class RepeatOnStartedLambda(private val fragment: GiftCardRedeemFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ResumableCaseLambda(fragment, null, 25) as suspend CoroutineScope.() -> Unit
        )
    }
}
