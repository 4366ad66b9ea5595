/*
 * Builds the club info view model. App preferences come from ScopeLookup.resolve with the given
 * parameters. The purchase events, store management URL and latest subscription use cases come
 * from scope.get() by their declared types.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class SevenClubInfoViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Arguments are evaluated top to bottom, so a failed preferences lookup or cast stops creation
     * before any use case is fetched.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        SevenClubInfoViewModel(
            appPreferences = ScopeLookup.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences,
            observePurchaseEventsUseCase = scope.get(),
            storeManagementUrlUseCase = scope.get(),
            latestSubscriptionUseCase = scope.get()
        )
}
