/*
 * Converts purchase data from network DTOs and from legacy database entities into domain models.
 * The verify-response mapper builds its two lists by running each element through the matching
 * per-item mapper above it. The two subscription paths handle time differently: the network path
 * falls back to the Unix epoch when a timestamp is missing, while the legacy path reads
 * epoch-millisecond longs directly.
 */
package com.zenveria.seven.data.mapper

import com.zenveria.seven.data.network.purchase.InAppPurchaseDto
import com.zenveria.seven.data.network.purchase.SubscriptionPurchaseDto
import com.zenveria.seven.data.network.purchase.VerifyPurchaseResponseDto
import com.zenveria.seven.domain.model.InAppPurchase
import com.zenveria.seven.domain.model.StoreType
import com.zenveria.seven.domain.model.SubscriptionPurchase
import com.zenveria.seven.domain.model.SubscriptionPurchaseStatus
import com.zenveria.seven.domain.model.TimePeriod
import com.zenveria.seven.domain.model.VerifyPurchasesResult
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import kotlin.time.Instant

fun InAppPurchaseDto.toDomain() = InAppPurchase(
    purchaseToken = this.purchaseToken,
    skuIdentifier = this.skuIdentifier
)

/**
 * A null purchasedAt or expiresAt becomes the Unix epoch rather than null, so callers always get
 * an Instant for these two fields. A null cancelledAt stays null.
 */
fun SubscriptionPurchaseDto.toDomain() = SubscriptionPurchase(
    skuIdentifier = this.skuIdentifier,
    period = TimePeriod.Companion.fromValue(value = this.period),
    trialPeriod = TimePeriod.Companion.fromValue(value = this.trialPeriod),
    purchasedAt = this.purchasedAt?.toInstant() ?: Instant.fromEpochSeconds(epochSeconds = 0L),
    expiresAt = this.expiresAt?.toInstant() ?: Instant.fromEpochSeconds(epochSeconds = 0L),
    cancelledAt = this.cancelledAt?.toInstant(),
    gracePeriodDays = this.gracePeriodDays,
    autoRenew = this.autoRenew,
    status = SubscriptionPurchaseStatus.Companion.fromValue(value = this.status),
    storeType = StoreType.Companion.fromValue(value = this.storeType),
    isGifted = this.isGifted,
    ownership = this.ownership
)

// Legacy
fun ROTimePeriod.toDomain() : TimePeriod {
    // Passes the legacy enum's raw value to the same lookup the network path uses.
    return TimePeriod.Companion.fromValue(value)
}
/**
 * skuIdentifier must be non-null here, because the !! throws NullPointerException on null.
 */
fun com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase.toDomain() = SubscriptionPurchase(
    skuIdentifier = this.skuIdentifier!!,
    period = this.period?.toDomain(),
    trialPeriod = this.trialPeriod?.toDomain(),
    purchasedAt = Instant.fromEpochMilliseconds(this.purchasedAt),
    expiresAt = Instant.fromEpochMilliseconds(this.expiresAt),
    cancelledAt = if (this.cancelledAt > 0) Instant.fromEpochMilliseconds(this.cancelledAt) else null,
    gracePeriodDays = this.gracePeriodDays,
    autoRenew = this.isAutoRenew,
    status = SubscriptionPurchaseStatus.Companion.fromValue(value = this.status?.value),
    storeType = StoreType.fromValue(value = this.storeType?.value),
    isGifted = this.isGifted,
    ownership = if (this.isGifted) "gifted" else null
)

fun VerifyPurchaseResponseDto.toDomain() = VerifyPurchasesResult(
    hasValidPurchases = this.hasValidPurchases,
    buyerIdentifier = this.buyerIdentifier,
    subscriptionPurchasesState = this.subscriptionPurchasesState,
    subscriptionPurchases = this.subscriptionPurchases.map {
        it.toDomain()
    },
    inAppPurchases = this.inAppPurchases.map {
        it.toDomain()
    }
)
