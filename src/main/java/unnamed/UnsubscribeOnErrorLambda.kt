/*
 * A callback that removes the subscription held in a shared reference from the API event bus, for
 * the lobby delete reaction success event type.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCaseImpl
import kotlin.jvm.internal.Ref

// Unsubscribes from delete reaction success events; the throwable is ignored
class UnsubscribeOnErrorLambda(
    private val useCase: ArenaLobbyDeleteReactionUseCaseImpl,
    private val subscriptionHolder: Ref.ObjectRef<*>
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // The element is read when the callback runs, so a subscription stored after construction
        // is seen.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            subscriptionHolder.element,
            ApiEventType.LOBBY_DELETE_REACTION_SUCCESS
        )
    }
}
