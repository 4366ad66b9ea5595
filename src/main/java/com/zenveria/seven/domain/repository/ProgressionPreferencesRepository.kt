package com.zenveria.seven.domain.repository

/**
 * Preferences the progression update reads and writes.
 */
interface ProgressionPreferencesRepository {

    /** Epoch millis of the last check for progress after a sync, 0 if none. */
    suspend fun getLastCheckForProgressAfterSyncMs(): Long

    suspend fun setLastCheckForProgressAfterSyncMs(timeMs: Long)

    /** True when the user is logged in to the backend API. */
    suspend fun isUserLoggedInToApi(): Boolean
}
