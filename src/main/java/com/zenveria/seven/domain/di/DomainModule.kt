/*
 * Registers the domain use cases with Koin so callers can resolve them by type. Each `factoryOf`
 * entry builds a new instance on every request, while `UpdateProgressionUseCase` is created once
 * and shared.
 */
package com.zenveria.seven.domain.di

import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.domain.usecase.CalculateProgressionUseCase
import com.zenveria.seven.domain.usecase.ClearProgressionUseCase
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.domain.usecase.GetSorted30DayChallengesUseCase
import com.zenveria.seven.domain.usecase.ObserveProgressionEventsUseCase
import com.zenveria.seven.domain.usecase.ObserveProgressionUseCase
import com.zenveria.seven.domain.usecase.UnlockEarnedWorkoutsUseCase
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import com.zenveria.seven.domain.usecase.purchase.ChangePurchaseOwnerUseCase
import com.zenveria.seven.domain.usecase.purchase.GetLatestSubscriptionUseCase
import com.zenveria.seven.domain.usecase.purchase.GetStoreManagementUrlUseCase
import com.zenveria.seven.domain.usecase.purchase.LoadPurchasesForUserUseCase
import com.zenveria.seven.domain.usecase.purchase.ObserveMemberStatusUseCase
import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase
import com.zenveria.seven.domain.usecase.purchase.RefreshPurchasesUseCase
import com.zenveria.seven.domain.usecase.purchase.RemovePurchaseDataUseCase
import com.zenveria.seven.domain.usecase.purchase.UpdateInstallerUseCase
import com.zenveria.seven.domain.usecase.purchase.VerifyPurchasesUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val domainModule = module {
    // `factoryOf` fills every constructor parameter with `get()` by its type, so each dependency
    // needs a matching definition in a loaded module, or that request fails.
    factoryOf(::UnlockEarnedWorkoutsUseCase)
    factoryOf(::GetSorted30DayChallengesUseCase)
    factoryOf(::CalculateProgressionUseCase)
    factoryOf(::ClearProgressionUseCase)
    factoryOf(::GetProgressionUseCase)
    factoryOf(::ObserveProgressionUseCase)
    factoryOf(::ObserveProgressionEventsUseCase)
    // This is a singleton, so all callers share one instance and its state. Eight dependencies are
    // resolved by parameter type. The last is resolved under the `AppBackgroundScope` qualifier,
    // so a definition registered with `named<AppBackgroundScope>()` must exist when this is first
    // resolved.
    single { UpdateProgressionUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(named<AppBackgroundScope>())) }

    factoryOf(::RefreshPurchasesUseCase)
    factoryOf(::LoadPurchasesForUserUseCase)
    factoryOf(::VerifyPurchasesUseCase)
    factoryOf(::ChangePurchaseOwnerUseCase)
    factoryOf(::UpdateInstallerUseCase)
    factoryOf(::RemovePurchaseDataUseCase)

    factoryOf(::ObservePurchaseEventsUseCase)
    factoryOf(::GetStoreManagementUrlUseCase)

    factoryOf(::GetLatestSubscriptionUseCase)
    factoryOf(::ObserveMemberStatusUseCase)
}
