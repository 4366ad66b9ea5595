/*
 * Koin definition for the gift-card-received view model in the screens package, creating a new
 * instance on each call with the GiftCardRepository resolved from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.ui.screens.giftcard.received.GiftCardReceivedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GiftCardReceivedViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        GiftCardReceivedViewModel(
            giftCardRepository = scope.get<GiftCardRepository>()
        )
}
