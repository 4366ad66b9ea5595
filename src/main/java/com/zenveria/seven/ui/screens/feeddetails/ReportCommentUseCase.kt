/*
 * Defines the contract for reporting a comment: a suspending call that returns SUCCESS or a
 * FAILURE naming connectivity, timeout or backend as the cause.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType

interface ReportCommentUseCase {
    sealed class Result {
        /**
         * reportType is nullable, so a success does not promise a type.
         */
        data class SUCCESS(val reportType: ROReportType?) : Result()
        data class FAILURE(val failureType: FailureType) : Result()
    }

    enum class FailureType {
        NO_CONNECTIVITY,
        TIMEOUT,
        BACKEND
    }

    /**
     * Report a comment with timeouts of 5s
     */
    suspend fun reportComment(
        reportReason: ROReportReason,
        commentId: Long,
        timeoutMs: Long = 5000
    ): Result
}
