/*
 * Koin definition for the gift-card redeem view model that resolves both the GiftCardRepository
 * and AppPreferences from the scope on each call and passes them by name to a new instance.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GiftCardRedeemViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        GiftCardRedeemViewModel(
            giftCardRepository = scope.get<GiftCardRepository>(),
            appPreferences = scope.get<AppPreferences>()
        )
}
