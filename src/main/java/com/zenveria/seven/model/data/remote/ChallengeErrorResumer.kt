/*
 * A callable that, when invoked, completes a suspended challenge request by resuming its
 * continuation with an Error result.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ChallengeErrorResumer(
    private val continuation: CancellableContinuation<ROGeneralResult<ROOneOnOneChallenge>>
): () -> Unit {
    override fun invoke() {
        // Invoke this at most once, since a continuation cannot be resumed a second time.
        continuation.resume(ROGeneralResult.Error(""))
    }

}
