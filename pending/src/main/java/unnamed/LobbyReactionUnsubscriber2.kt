/*
 * Callback taking an optional throwable that removes a listener from lobby add-reaction success
 * events on the use case's API event bus.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCaseImpl
import kotlin.jvm.internal.Ref

/** Unsubscribes the stored listener from reaction success events. */
class LobbyReactionUnsubscriber2(
    val useCase: LobbyAddReactionUseCaseImpl,
    val listenerRef: Ref.ObjectRef<Any?>,
) : Function1<Throwable?, Unit> {

    /**
     * The throwable is ignored. The listener is read from listenerRef at call time, so whatever
     * was stored there last is unsubscribed.
     */
    override fun invoke(throwable: Throwable?) {
        useCase.apiProvider.apiUiEventBus.unsubscribeFromEvents(
            listenerRef.element,
            ApiEventType.LOBBY_ADD_REACTION_SUCCESS,
        )
    }
}
