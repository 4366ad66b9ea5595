package com.zenveria.seven.legacy.service.api.backendv2

import com.zenveria.seven.model.preferences.AppPreferences

/**
 * Reads the sync token on each call, so a new sign-in applies at once.
 */
class SessionManagerImpl(
    private val appPreferences: AppPreferences,
) : SessionManager {

    override fun getBearerToken(): String = "Bearer " + appPreferences.syncToken
}
