/*
 * Defines the contract for reporting a profile by account id: a suspending call that returns
 * SUCCESS or a FAILURE naming connectivity, timeout or backend as the cause.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType

interface ReportProfileUseCase {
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
     * Report a profile with timeouts of 5s
     */
    suspend fun reportProfile(
        reportReason: ROReportReason,
        accountId: String,
        timeoutMs: Long = 5000
    ): Result
}
