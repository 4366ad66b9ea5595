package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import kotlinx.coroutines.Deferred

/**
 * Returns 0 when neither the cache nor the download yields a profile; otherwise returns the
 * pending connections count.
 */
internal suspend fun profileItemCountLoader(
    model: ProfileTabViewModel,
    startProfileDownload: Deferred<ROProfile?>,
): Int {
    // A cached profile without an id is treated as missing; fall back to the download
    val profile = model.profileRepository.fetchCachedUserProfile()
        .takeIf { !it.id.isNullOrBlank() }
        ?: startProfileDownload.await()
        ?: return 0
    return model.fetchPendingConnections(profile).size
}
