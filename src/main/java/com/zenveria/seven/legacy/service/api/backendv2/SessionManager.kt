package com.zenveria.seven.legacy.service.api.backendv2

/**
 * The signed-in user's session for the backend calls that act for the account.
 */
interface SessionManager {

    /**
     * The Authorization header value of the signed-in user.
     */
    fun getBearerToken(): String
}
