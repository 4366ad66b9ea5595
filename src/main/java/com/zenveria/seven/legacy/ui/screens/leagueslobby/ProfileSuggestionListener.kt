/*
 * Handles the profile list event for one pending suggestion request. It unsubscribes itself using
 * the handle held in subscriptionRef, then resumes the waiting coroutine with the outcome.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class ProfileSuggestionListener(
    private val useCase: GetProfilesSuggestionUseCaseImpl,
    private val subscriptionRef: Ref.ObjectRef<Any?>,
    private val continuation: Continuation<GetProfilesSuggestionUseCase.Result>
): ApiUiEventBus.ProfileListListener {
    override fun onProfileListAcquired(
        profiles: MutableList<ROProfile>?,
        connectionType: ROConnectionStatus?,
        isExtended: Boolean
    ) {
        // Unsubscribing before resuming removes this one-shot listener from the bus, using the
        // handle the use case stored after subscribing.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(subscriptionRef.element, ApiEventType.PROFILE_LIST_ACQUIRED)

        // A null list maps to FAILURE, and any non-null list, even an empty one, becomes SUCCESS.
        val response = profiles?.let { GetProfilesSuggestionUseCase.Result.SUCCESS(it) } ?:
        GetProfilesSuggestionUseCase.Result.FAILURE

        continuation.resume(response)
    }
}
