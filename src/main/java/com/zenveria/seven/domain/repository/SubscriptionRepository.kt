/*
 * Declares access to the stored subscription purchases. The latest purchase and the member status
 * are flows, there is also a one-shot member check, and the list can be replaced, given
 * provisional additions or cleared.
 */
package com.zenveria.seven.domain.repository

import com.zenveria.seven.domain.model.SubscriptionPurchase
import kotlinx.coroutines.flow.Flow

interface SubscriptionRepository {

    fun getLatestSubscriptionPurchase(): Flow<SubscriptionPurchase?>

    fun observeMemberStatus(): Flow<Boolean>

    suspend fun isMember(): Boolean

    suspend fun replaceAllSubscriptionPurchases(subscriptionPurchases: List<SubscriptionPurchase>)

    suspend fun addProvisionalSubscriptionPurchases(subscriptionPurchases: List<SubscriptionPurchase>)

    suspend fun clearSubscriptionPurchases()
}
