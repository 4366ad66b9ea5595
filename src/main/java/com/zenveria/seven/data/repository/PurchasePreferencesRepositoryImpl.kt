/*
 * Passes every purchase preference read and write to the local purchase source unchanged, so null
 * identifiers and a null purchases state reach callers exactly as that source returns them.
 */
package com.zenveria.seven.data.repository

import com.zenveria.seven.data.datasource.purchase.LocalPurchaseDataSource
import com.zenveria.seven.domain.repository.PurchasePreferencesRepository

class PurchasePreferencesRepositoryImpl(
    private val localDataSource: LocalPurchaseDataSource,
) : PurchasePreferencesRepository {

    override suspend fun isUserLoggedIn(): Boolean = localDataSource.isUserLoggedIn()

    override suspend fun getBuyerIdentifier(): String? = localDataSource.getBuyerIdentifier()

    override suspend fun setBuyerIdentifier(buyerIdentifier: String?) {
        localDataSource.setBuyerIdentifier(buyerIdentifier)
    }

    override suspend fun getInstallerIdentifier(): String? = localDataSource.getInstallerIdentifier()

    override suspend fun setInstallerIdentifier(installerIdentifier: String?) {
        localDataSource.setInstallerIdentifier(installerIdentifier)
    }

    /**
     * With the preferences source behind it, a stored 0 arrives here as null.
     */
    override suspend fun getSubscriptionPurchasesState(): Long? = localDataSource.getSubscriptionPurchasesState()

    /**
     * Likewise, that source stores null as 0, so passing null leaves no state stored.
     */
    override suspend fun setSubscriptionPurchasesState(state: Long?) {
        localDataSource.setSubscriptionPurchasesState(state)
    }

    /**
     * With the preferences source, this is a stored flag, not a live check of the database.
     */
    override suspend fun isInDatabaseDownState(): Boolean = localDataSource.isInDatabaseDownState()

    override suspend fun setDatabaseDownState(isDown: Boolean) {
        localDataSource.setDatabaseDownState(isDown)
    }

    override suspend fun getStoreFrontCountryCode(): String? = localDataSource.getStoreFrontCountryCode()

    override suspend fun setStoreFrontCountryCode(countryCode: String?) {
        localDataSource.setStoreFrontCountryCode(countryCode)
    }
}
