/*
 * Turns the event-bus callbacks of a request for another user's profile into the result of a
 * suspended coroutine. Whichever callback fires first resumes the continuation with a profile
 * result and unsubscribes from the given events, so that no later callback resumes it again.
 * Connection errors count only when they come from RequestGetOthersProfile.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROProfileResult
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetOthersProfile
import com.zenveria.seven.service.api.components.social.helpers.ProfileErrorType
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * apiEventsObservers is a mutable holder that is read only when the profile arrives. Its element,
 * not necessarily this listener, is what gets unsubscribed at that point.
 */
internal class OthersProfileListener(
    private val continuation: CancellableContinuation<ROProfileResult<ROProfile>>,
    private val dataSource: RemoteProfileDataSourceImpl,
    private val events: Array<ApiEventType>,
    private val apiEventsObservers: Ref.ObjectRef<Any>
) : ApiUiEventBus.ProfileOthersAcquiredListener, ApiUiEventBus.ConnectionErrorListener {
    override fun onConnectionError(
        requestServerError: RequestServerError,
        requestClassName: String?
    ) {
        // Errors from other requests are ignored, and the listener stays subscribed.
        if (requestClassName == RequestGetOthersProfile::class.simpleName) {
            continuation.resume(ROProfileResult.Error(ProfileErrorType.CONNECTIVITY))
            dataSource.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, *events)
        }
    }

    override fun onProfileAcquired(profile: ROProfile?) {
        dataSource.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiEventsObservers.element, *events)
        // A null profile resumes as NOT_FOUND, while a connection failure resumes as CONNECTIVITY.
        if (profile != null) {
            continuation.resume(ROProfileResult.Success(profile))
            return
        } else {
            continuation.resume(ROProfileResult.Error(ProfileErrorType.NOT_FOUND))
        }
    }

}
