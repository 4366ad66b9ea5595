/*
 * Returns the purchase repository's events flow as is, so all callers observe one shared stream of
 * purchase events.
 */
package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.model.PurchaseEvent
import com.zenveria.seven.domain.repository.PurchaseRepository

import kotlinx.coroutines.flow.SharedFlow

class ObservePurchaseEventsUseCase(
    private val purchaseRepository: PurchaseRepository
) {
    operator fun invoke(): SharedFlow<PurchaseEvent> {
        return purchaseRepository.events
    }
}
