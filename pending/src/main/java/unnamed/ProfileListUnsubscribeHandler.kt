/*
 * Acts as a completion callback that unsubscribes the subscriber held in subscriberRef from
 * PROFILE_LIST_ACQUIRED events on the use case's API event bus, whatever the cause.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCaseImpl
import kotlin.jvm.internal.Ref

class ProfileListUnsubscribeHandler(val useCase: GetFollowingProfilesUseCaseImpl, val subscriberRef: Ref.ObjectRef<Any?>) :
    Function1<Throwable?, Unit> {
    override operator fun invoke(cause: Throwable?) {
        // subscriberRef.element is read when the callback runs, not at construction, so a
        // subscriber stored after this handler was created is still the one removed.
        useCase.apiProvider.apiUiEventBus.unsubscribeFromEvents(subscriberRef.element, ApiEventType.PROFILE_LIST_ACQUIRED)
    }
}
