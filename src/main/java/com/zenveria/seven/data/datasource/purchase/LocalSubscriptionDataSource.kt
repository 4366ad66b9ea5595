/*
 * Reads the newest purchase and the membership state, and writes the stored purchase list by
 * replacing it whole, appending to it or clearing it.
 */
package com.zenveria.seven.data.datasource.purchase

import com.zenveria.seven.domain.model.SubscriptionPurchase

/**
 * The subscription purchases stored in the database.
 */
interface LocalSubscriptionDataSource {

    suspend fun getLatestSubscriptionPurchase(): SubscriptionPurchase?

    suspend fun isMember(): Boolean

    suspend fun replaceAllSubscriptionPurchases(subscriptionPurchases: List<SubscriptionPurchase>)

    suspend fun addSubscriptionPurchases(subscriptionPurchases: List<SubscriptionPurchase>)

    suspend fun clearSubscriptionPurchases()
}
