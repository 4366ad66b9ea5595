/*
 * Unsubscribes whatever object subscription holds at call time from lobby reaction-success events
 * on the API UI event bus. The throwable is ignored, whether it is null or not.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCaseImpl
import kotlin.jvm.internal.Ref

class LobbyReactionUnsubscribeFunction(
    val useCase: GetReactionsForLobbyActivityUseCaseImpl,
    val subscription: Ref.ObjectRef<*>,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        useCase.apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(
            subscription.element,
            ApiEventType.LOBBY_GET_REACTION_SUCCESS,
        )
    }
}
