/*
 * Device-stored progression settings: the time of the last progress check after a sync in
 * milliseconds, and the API login flag.
 */
package com.zenveria.seven.data.datasource.progressionpreferences

interface LocalProgressionPreferencesDataSource {

    suspend fun getLastCheckForProgressAfterSyncMs(): Long

    suspend fun setLastCheckForProgressAfterSyncMs(timeMs: Long)

    suspend fun isUserLoggedInToApi(): Boolean
}
