/*
 * Gives one-shot membership reads and also flows that read the local source again after each write
 * made through this repository. Each write reaches the source first and then signals the change,
 * so the re-read sees the new rows.
 */
package com.zenveria.seven.data.repository

import com.zenveria.seven.data.datasource.purchase.LocalSubscriptionDataSource
import com.zenveria.seven.domain.model.SubscriptionPurchase
import com.zenveria.seven.domain.repository.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class SubscriptionRepositoryImpl(
    private val localDataSource: LocalSubscriptionDataSource,
) : SubscriptionRepository {

    // Signals every write, so the observed values are read again after each change.
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Each collector reads once on start and again for each signal. distinctUntilChanged drops a
     * re-read equal to the previous value, so if membership stays true after purchases are added,
     * nothing is emitted.
     */
    private fun <T> observe(read: suspend () -> T): Flow<T> =
        changes.onStart { emit(Unit) }.map { read() }.distinctUntilChanged()

    override fun getLatestSubscriptionPurchase(): Flow<SubscriptionPurchase?> =
        observe { localDataSource.getLatestSubscriptionPurchase() }

    override fun observeMemberStatus(): Flow<Boolean> = observe { localDataSource.isMember() }

    override suspend fun isMember(): Boolean = localDataSource.isMember()

    override suspend fun replaceAllSubscriptionPurchases(subscriptionPurchases: List<SubscriptionPurchase>) {
        localDataSource.replaceAllSubscriptionPurchases(subscriptionPurchases)
        // With no collector the signal is dropped, and with collectors emit waits only while the
        // one buffer slot is still full.
        changes.emit(Unit)
    }

    override suspend fun addProvisionalSubscriptionPurchases(subscriptionPurchases: List<SubscriptionPurchase>) {
        localDataSource.addSubscriptionPurchases(subscriptionPurchases)
        changes.emit(Unit)
    }

    override suspend fun clearSubscriptionPurchases() {
        localDataSource.clearSubscriptionPurchases()
        changes.emit(Unit)
    }
}
