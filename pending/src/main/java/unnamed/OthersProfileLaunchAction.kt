/*
 * Launches one of three profile coroutines for a user on the view model's scope with the IO
 * dispatcher, so the work runs off the main thread and is tied to the view model's lifetime.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileActionLambda
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OthersProfileLaunchAction(val model: OthersProfileViewModel, val userId: String, val kind: Byte) :
    Function0<Unit> {
    override fun invoke() {
        with(model) {
            // Kind 0 starts LoadProfileCoroutine, 1 starts RemoveFriendRequestLambda, and any
            // other byte starts OthersProfileActionLambda; each gets the model and user id with a
            // null completion.
            when (kind.toInt()) {
                0 -> viewModelScope.launch(block = LoadProfileCoroutine(this, userId, null), context = Dispatchers.IO)
                1 -> viewModelScope.launch(block = RemoveFriendRequestLambda(this, userId, null), context = Dispatchers.IO)
                else -> viewModelScope.launch(context = Dispatchers.IO, block = OthersProfileActionLambda(this, userId, null))
            }
        }
    }
}
