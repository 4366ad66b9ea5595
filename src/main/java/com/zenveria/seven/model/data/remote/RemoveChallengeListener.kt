/*
 * Resumes a suspended challenge-removal request with the outcome of the challenge-removed event.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RemoveChallengeListener(
    private val continuation: CancellableContinuation<ROGeneralResult<Long?>>
) : ApiUiEventBus.ChallengeRemovedListener {
    override fun onChallengeRemoved(challengeId: Long?, success: Boolean) {
        // The id is passed through as received, null included. A failure drops the id and resumes
        // with an Error result.
        if (success) {
            continuation.resume(ROGeneralResult.Success(challengeId))
        } else {
            continuation.resume(ROGeneralResult.Error(""))
        }
    }
}
