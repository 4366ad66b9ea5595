/*
 * Reloads all friends data when an FCM message with the type "profile" arrives. The id is ignored,
 * and a null or any other type does nothing.
 */
package unnamed

import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.legacy.ui.screens.friends.FriendsViewModel

internal class ProfileFcmListener(private val viewModel: FriendsViewModel) : EventBus.FCMReceivedListener {

    override fun onFCMReceived(id: String?, type: String?) {
        if (type != null) {
            val args = type
            val value = args
            if (value == "profile") {
                viewModel.fetchAllData()
                return
            } else {
                return
            }
        } else {
            return
        }
    }
}
