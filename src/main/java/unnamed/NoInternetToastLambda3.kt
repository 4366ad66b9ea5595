/*
 * Shows the no-internet toast built from the fragment's context and lifecycle; requireContext
 * throws if the fragment is not attached.
 */
package unnamed

import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment

class NoInternetToastLambda3(private val fragment: LiveSessionWaitingRoomFragment) {
    fun invoke() {
        val toastInstance = SevenToast.newInstance(fragment.requireContext(), fragment.lifecycle)
        toastInstance.showNoInternetConnectionToast()
    }
}
