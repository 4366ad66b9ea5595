/*
 * Declares the purchase operations: creating and updating an installer, fetching a buyer's
 * subscription purchases, and verifying one purchase or a list of them. Each call suspends and
 * wraps its answer in a Result. Purchase events come through a SharedFlow, and the store
 * management URL is a StateFlow, so it always has a current value, possibly null.
 */
package com.zenveria.seven.domain.repository

import com.zenveria.seven.domain.model.BuyerPurchases
import com.zenveria.seven.domain.model.PurchaseEvent
import com.zenveria.seven.domain.model.PurchaseItem
import com.zenveria.seven.domain.model.Result
import com.zenveria.seven.domain.model.StoreType
import com.zenveria.seven.domain.model.VerifyPurchasesResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PurchaseRepository {

    val events: SharedFlow<PurchaseEvent>

    val storeManagementUrl: StateFlow<String?>

    /**
     * The Result carries a nullable String, so a success can still hold no value.
     */
    suspend fun createInstaller(buyerIdentifier: String?, storeFrontCountryCode: String?): Result<String?>

    suspend fun getSubscriptionPurchases(
        buyerIdentifier: String?,
        installerIdentifier: String?,
        subscriptionPurchasesState: Long?
    ): Result<BuyerPurchases>

    suspend fun updateInstaller(installerIdentifier: String?, storeFrontCountryCode: String?): Result<Unit>

    /**
     * Callers that leave out the store type and country code get the Play Store and null;
     * verifyPurchases below uses the same defaults for a list of purchases.
     */
    suspend fun verifyPurchase(
        purchaseToken: String,
        skuId: String,
        isSubscription: Boolean,
        changeOwner: Boolean,
        storeType: StoreType = StoreType.PLAY_STORE,
        storeFrontCountryCode: String? = null,
    ): Result<VerifyPurchasesResult>

    suspend fun verifyPurchases(
        purchases: List<PurchaseItem>,
        changeOwner: Boolean,
        storeType: StoreType = StoreType.PLAY_STORE,
        storeFrontCountryCode: String? = null,
    ): Result<VerifyPurchasesResult>
}
