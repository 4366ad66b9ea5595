/*
 * Koin definition that builds a new GiftCardCantRedeemDialogViewModel on every call, with no
 * constructor arguments, so it resolves nothing from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GiftCardCantRedeemDialogViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        GiftCardCantRedeemDialogViewModel()
}
