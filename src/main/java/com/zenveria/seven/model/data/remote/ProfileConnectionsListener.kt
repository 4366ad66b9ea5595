/*
 * Turns the event-bus callbacks of a profile-connections request into the result of a suspended
 * coroutine. Either the connection-error callback for RequestGetProfileConnections or the
 * connections callback resumes the continuation. It then unsubscribes this listener from the given
 * events, so each request yields one result.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfileConnections
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ProfileConnectionsListener(
    private val continuation: CancellableContinuation<ROGeneralResult<List<ROProfile>>>,
    private val dataSource: RemoteProfileDataSourceImpl,
    private val events: Array<ApiEventType>
) : ApiUiEventBus.ConnectionErrorListener, ApiUiEventBus.ProfileConnectionsAcquiredListener {
    override fun onConnectionError(requestServerError: RequestServerError, requestClassName: String?) {
        // Connection errors raised by other requests leave this continuation pending.
        if (requestClassName == RequestGetProfileConnections::class.simpleName) {
            continuation.resume(ROGeneralResult.Error(""))
            dataSource.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, *events)
        }
    }

    override fun onProfileConnectionsAcquired(profiles: MutableList<ROProfile>?) {
        // Only a null list is an error: an empty list resumes as a Success holding no profiles.
        val result = profiles?.let { ROGeneralResult.Success<List<ROProfile>>(it) } ?: ROGeneralResult.Error("")
        continuation.resume(result)
        dataSource.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, *events)
    }
}
