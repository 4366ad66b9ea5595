package com.zenveria.seven.legacy.core.data.repository.account

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the account state in memory; it starts with no account being created.
 */
class AccountRepositoryImpl : AccountRepository {
    private val mutableIsInUserCreation = MutableStateFlow(false)

    override val isInUserCreation: StateFlow<Boolean> = mutableIsInUserCreation
}
