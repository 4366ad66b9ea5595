/*
 * Called with a throwable it ignores, this removes the object held in the shared reference at call
 * time from lobby reaction success events on the use case's API UI event bus.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCaseImpl
import kotlin.jvm.internal.Ref

class LobbyReactionUnsubscriber(
    private val useCase: GetReactionsForArenaLobbyActivityUseCaseImpl,
    private val subscriptionRef: Ref.ObjectRef<Any?>
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        useCase.apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(
            subscriptionRef.element, ApiEventType.LOBBY_GET_REACTION_SUCCESS
        )
    }
}
