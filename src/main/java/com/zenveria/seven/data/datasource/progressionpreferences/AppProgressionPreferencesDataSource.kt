/*
 * Maps each progression preference call straight onto one AppPreferences property, with no caching
 * or conversion, so a read returns whatever the preferences hold at that moment.
 */
package com.zenveria.seven.data.datasource.progressionpreferences

import com.zenveria.seven.model.preferences.AppPreferences

class AppProgressionPreferencesDataSource(
    private val appPreferences: AppPreferences,
) : LocalProgressionPreferencesDataSource {

    override suspend fun getLastCheckForProgressAfterSyncMs(): Long = appPreferences.lastCheckForProgressAfterSync

    override suspend fun setLastCheckForProgressAfterSyncMs(timeMs: Long) {
        appPreferences.lastCheckForProgressAfterSync = timeMs
    }

    override suspend fun isUserLoggedInToApi(): Boolean = appPreferences.isUserLoggedInToApi
}
