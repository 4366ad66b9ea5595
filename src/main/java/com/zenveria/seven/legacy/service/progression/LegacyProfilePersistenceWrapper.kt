package com.zenveria.seven.legacy.service.progression

import com.zenveria.seven.domain.model.ProgressionResult

/**
 * Copies a progression result into the legacy profile.
 */
interface LegacyProfilePersistenceWrapper {

    /**
     * @return whether the profile took the result.
     */
    suspend fun syncProgression(progressionResult: ProgressionResult): Boolean
}
