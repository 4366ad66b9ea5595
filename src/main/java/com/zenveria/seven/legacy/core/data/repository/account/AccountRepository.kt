package com.zenveria.seven.legacy.core.data.repository.account

import kotlinx.coroutines.flow.StateFlow

/**
 * Account state shared between screens: whether a user account is being created right now.
 */
interface AccountRepository {
    val isInUserCreation: StateFlow<Boolean>
}
