/*
 * Each call opens its own Realm session. Reads map the entity rows to the domain
 * SubscriptionPurchase, and each write call runs as one Realm transaction. Inserted rows take ids
 * counted on from the stored maximum, instants are stored as epoch milliseconds, and the enum
 * fields are converted through the RO types' getForValue lookups.
 */
package com.zenveria.seven.data.datasource.purchase

import com.zenveria.seven.data.database.RealmSessionProvider
import com.zenveria.seven.data.mapper.toDomain
import com.zenveria.seven.domain.model.SubscriptionPurchase
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType
import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import io.realm.Realm
import io.realm.Sort
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase as SubscriptionPurchaseEntity

/**
 * Keeps the subscription purchases as [SubscriptionPurchaseEntity] rows, the table the legacy
 * membership checks read.
 */
class RealmSubscriptionDataSource(
    private val realmSessionProvider: RealmSessionProvider,
) : LocalSubscriptionDataSource {

    /**
     * Sorting by purchasedAt in descending order puts the newest purchase first, and findFirst
     * gives null on an empty table, so no stored purchase means null.
     */
    override suspend fun getLatestSubscriptionPurchase(): SubscriptionPurchase? = realmSessionProvider.withRealm { realm ->
        realm.where(SubscriptionPurchaseEntity::class.java)
            .sort("purchasedAt", Sort.DESCENDING)
            .findFirst()
            ?.toDomain()
    }

    /**
     * True if any stored row reports isActive, and an empty table gives false.
     */
    override suspend fun isMember(): Boolean = realmSessionProvider.withRealm { realm ->
        realm.where(SubscriptionPurchaseEntity::class.java).findAll().any { it.isActive }
    }

    override suspend fun replaceAllSubscriptionPurchases(subscriptionPurchases: List<SubscriptionPurchase>) {
        realmSessionProvider.withRealm { realm ->
            realm.executeTransaction {
                // Delete and insert share one transaction, so other readers see either the old
                // rows or the new ones, never an empty table in between.
                it.where(SubscriptionPurchaseEntity::class.java).findAll().deleteAllFromRealm()
                insert(it, subscriptionPurchases)
            }
        }
    }

    override suspend fun addSubscriptionPurchases(subscriptionPurchases: List<SubscriptionPurchase>) {
        realmSessionProvider.withRealm { realm ->
            realm.executeTransaction { insert(it, subscriptionPurchases) }
        }
    }

    override suspend fun clearSubscriptionPurchases() {
        realmSessionProvider.withRealm { realm ->
            realm.executeTransaction {
                it.where(SubscriptionPurchaseEntity::class.java).findAll().deleteAllFromRealm()
            }
        }
    }

    // New rows take the ids after the highest stored one.
    private fun insert(realm: Realm, subscriptionPurchases: List<SubscriptionPurchase>) {
        // The maximum is read inside the caller's transaction, after any delete, so an emptied
        // table starts again at 1. Example: ids up to 5 and two new purchases give ids 6 and 7.
        var nextId = (realm.where(SubscriptionPurchaseEntity::class.java).max("id")?.toInt() ?: 0) + 1
        subscriptionPurchases.forEach { purchase ->
            realm.copyToRealm(SubscriptionPurchaseEntity().apply {
                id = nextId++
                skuIdentifier = purchase.skuIdentifier
                period = ROTimePeriod.getForValue(purchase.period?.value)
                trialPeriod = ROTimePeriod.getForValue(purchase.trialPeriod?.value)
                purchasedAt = purchase.purchasedAt.toEpochMilliseconds()
                expiresAt = purchase.expiresAt.toEpochMilliseconds()
                // A purchase that was never cancelled is stored with cancelledAt set to 0.
                cancelledAt = purchase.cancelledAt?.toEpochMilliseconds() ?: 0L
                gracePeriodDays = purchase.gracePeriodDays
                isAutoRenew = purchase.autoRenew
                status = ROSubscriptionPurchaseStatus.getForValue(purchase.status?.value)
                storeType = ROStoreType.getForValue(purchase.storeType?.value)
                isGifted = purchase.isGifted
            })
        }
    }
}
