/*
 * Each time the fragment's view lifecycle reaches STARTED, runs a ResumableCaseLambda built with
 * case 24. It cancels that block when the lifecycle falls below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment
import kotlinx.coroutines.CoroutineScope

class GiftCardReceivedLifecycleLambda(
    private val fragment: GiftCardReceivedFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The call suspends until the lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ResumableCaseLambda(fragment, null, 24).invoke(this)
        }
    }
}
