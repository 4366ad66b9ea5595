/*
 * Contract for sending comment text against sourceId with a nullable parentId; SUCCESS carries an
 * ROComment, FAILURE carries nothing, and timeoutMs defaults to 5000 ms.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment

// Use Case (Interface)
interface FeedSendCommentUseCase {

    sealed class Result {
        data class SUCCESS(val feedComment: ROComment): Result()
        object FAILURE: Result()
    }

    suspend fun sendComment(comment: String,
                            sourceId: Long,
                            parentId: Long?,
                            timeoutMs: Long = 5000L): Result
}
