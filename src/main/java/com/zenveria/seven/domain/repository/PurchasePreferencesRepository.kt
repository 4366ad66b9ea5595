/*
 * Declares suspending get and set pairs for values kept around purchases: buyer and installer
 * identifiers, a subscription purchases state, a database-down flag and a store-front country
 * code. All of these except the flag are nullable both ways, so a setter can be given null.
 */
package com.zenveria.seven.domain.repository

interface PurchasePreferencesRepository {

    suspend fun isUserLoggedIn(): Boolean

    suspend fun getBuyerIdentifier(): String?

    suspend fun setBuyerIdentifier(buyerIdentifier: String?)

    suspend fun getInstallerIdentifier(): String?

    suspend fun setInstallerIdentifier(installerIdentifier: String?)

    suspend fun getSubscriptionPurchasesState(): Long?

    suspend fun setSubscriptionPurchasesState(state: Long?)

    suspend fun isInDatabaseDownState(): Boolean

    suspend fun setDatabaseDownState(isDown: Boolean)

    suspend fun getStoreFrontCountryCode(): String?

    suspend fun setStoreFrontCountryCode(countryCode: String?)
}
