/*
 * When invoked, removes a listener from PROFILE_LIST_ACQUIRED events on the use case's API event
 * bus.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCaseImpl
import kotlin.jvm.internal.Ref

class ProfileListUnsubscribeCallback(
    private val useCase: GetFollowersProfilesUseCaseImpl,
    private val ownerIdListenerId: Ref.ObjectRef<Any?>
) : Function1<Throwable?, Unit> {
    /**
     * The Throwable is ignored, so the unsubscribe runs on both normal and failed completion. The
     * listener id is read from the shared reference at call time, so an id assigned after
     * construction is still used.
     */
    override operator fun invoke(it: Throwable?) {
        useCase.api.apiUiEventBus.unsubscribeFromEvents(
            ownerIdListenerId.element,
            ApiEventType.PROFILE_LIST_ACQUIRED
        )
    }
}
