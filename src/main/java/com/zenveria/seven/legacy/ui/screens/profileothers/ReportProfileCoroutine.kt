/*
 * Reports the other user's profile with type PROFILE and the given reason, doing nothing unless
 * state is Ready with a non-null otherProfileId.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType

internal suspend fun OthersProfileViewModel.ReportProfileCoroutine(reason: ROReportReason) {
    val readyState = state.value as? OthersProfileState.Ready
    val otherProfileId = readyState?.otherProfileId ?: return
    profileRepository.reportProfile(otherProfileId, ROReportType.PROFILE, reason, null)
}
