/*
 * Reports the user's login state and club membership.
 */
package com.zenveria.seven.usecases

interface UserStateUseCase {

    fun isLoggedIn(): Boolean
    fun isMember(): Boolean
}
