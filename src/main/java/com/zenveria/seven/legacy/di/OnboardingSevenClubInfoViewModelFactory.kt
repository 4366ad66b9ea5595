/*
 * Assembles the onboarding club info view model. App preferences come from ScopeLookup.resolve
 * with the call's parameters. The purchase events, store management link and latest subscription
 * use cases are each resolved with scope.get() from the parameter's type.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class OnboardingSevenClubInfoViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Only the preferences lookup receives params, and the three get calls pass none.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        OnboardingSevenClubInfoViewModel(
            appPreferences = ScopeLookup.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences,
            observePurchaseEventsUseCase = scope.get(),
            getStoreManagementUrlUseCase = scope.get(),
            getLatestSubscriptionUseCase = scope.get()
        )
}
