/*
 * Passes each call to the local progression preferences source unchanged. The repository adds no
 * state or conversion of its own, so the domain layer sees the values as they are stored.
 */
package com.zenveria.seven.data.repository

import com.zenveria.seven.data.datasource.progressionpreferences.LocalProgressionPreferencesDataSource
import com.zenveria.seven.domain.repository.ProgressionPreferencesRepository

/**
 * [ProgressionPreferencesRepository] over the app's preferences.
 */
class ProgressionPreferencesRepositoryImpl(
    private val localDataSource: LocalProgressionPreferencesDataSource,
) : ProgressionPreferencesRepository {

    override suspend fun getLastCheckForProgressAfterSyncMs(): Long =
        localDataSource.getLastCheckForProgressAfterSyncMs()

    override suspend fun setLastCheckForProgressAfterSyncMs(timeMs: Long) {
        localDataSource.setLastCheckForProgressAfterSyncMs(timeMs)
    }

    /**
     * This is the same API login preference that the purchase source reads as isUserLoggedIn.
     */
    override suspend fun isUserLoggedInToApi(): Boolean = localDataSource.isUserLoggedInToApi()
}
