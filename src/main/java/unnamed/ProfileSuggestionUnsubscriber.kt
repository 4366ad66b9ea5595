/*
 * Callable with an optional failure cause. When invoked, it unsubscribes whatever the ref holds at
 * that moment from PROFILE_LIST_ACQUIRED events on the API UI event bus, and it ignores the cause.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.screens.leagueslobby.GetProfilesSuggestionUseCaseImpl
import kotlin.jvm.internal.Ref

internal class ProfileSuggestionUnsubscriber(
    private val useCase: GetProfilesSuggestionUseCaseImpl,
    private val profileListRef: Ref.ObjectRef<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        useCase.apiCoordinator.getApiUiEventBus()
            .unsubscribeFromEvents(profileListRef.element, ApiEventType.PROFILE_LIST_ACQUIRED)
    }
}
