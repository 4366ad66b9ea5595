/*
 * Every call reads or writes one AppPreferences value directly, with no caching, and the purchases
 * state is the only value converted on the way.
 */
package com.zenveria.seven.data.datasource.purchase

import com.zenveria.seven.model.preferences.AppPreferences

/**
 * Stores the purchase identifiers and flags in [AppPreferences]. A purchases state of 0 is what
 * the preferences hold when none is stored, so it reads as null and null is written as 0.
 */
class PreferencesPurchaseDataSource(
    private val appPreferences: AppPreferences,
) : LocalPurchaseDataSource {

    /**
     * Reads the API login flag, the same preference that the progression preferences source
     * reports as isUserLoggedInToApi.
     */
    override suspend fun isUserLoggedIn(): Boolean = appPreferences.isUserLoggedInToApi

    override suspend fun getBuyerIdentifier(): String? = appPreferences.purchasesBuyerIdentifier

    override suspend fun setBuyerIdentifier(buyerIdentifier: String?) {
        appPreferences.purchasesBuyerIdentifier = buyerIdentifier
    }

    override suspend fun getInstallerIdentifier(): String? = appPreferences.installerIdentifier

    override suspend fun setInstallerIdentifier(installerIdentifier: String?) {
        appPreferences.installerIdentifier = installerIdentifier
    }

    /**
     * Example: a stored 42 reads back as 42, and a stored 0 reads as null.
     */
    override suspend fun getSubscriptionPurchasesState(): Long? = appPreferences.purchasesState.takeIf { it != 0L }

    override suspend fun setSubscriptionPurchasesState(state: Long?) {
        // Writing null stores 0, which the getter turns back into null, so set and get round-trip
        // for null and for every non-zero state.
        appPreferences.purchasesState = state ?: 0L
    }

    override suspend fun isInDatabaseDownState(): Boolean = appPreferences.isInPurchasesDatabaseDownState

    override suspend fun setDatabaseDownState(isDown: Boolean) {
        appPreferences.setPurchasesDatabaseDownState(isDown)
    }

    override suspend fun getStoreFrontCountryCode(): String? = appPreferences.storeFrontCountryCode

    override suspend fun setStoreFrontCountryCode(countryCode: String?) {
        appPreferences.storeFrontCountryCode = countryCode
    }
}
