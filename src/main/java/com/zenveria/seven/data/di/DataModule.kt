/*
 * Binds each repository to its domain interface and each data source to the Realm, preferences,
 * Retrofit or persistent-store class behind it. singleOf builds a class from constructor arguments
 * resolved by type, so the repositories pick up the data source interfaces registered below. The
 * Realm sources all share one RealmSessionProvider, and both that provider and the progression
 * store take the dispatcher named IODispatcher.
 */
package com.zenveria.seven.data.di

import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.annotations.IODispatcher
import com.zenveria.seven.data.database.DefaultRealmSessionProvider
import com.zenveria.seven.data.database.RealmSessionProvider
import com.zenveria.seven.data.datasource.plan.LocalPlanDataSource
import com.zenveria.seven.data.datasource.plan.RealmPlanDataSource
import com.zenveria.seven.data.datasource.progression.ProgressionDataSource
import com.zenveria.seven.data.datasource.progression.createProgressionPersistentDataSource
import com.zenveria.seven.data.datasource.progressionpreferences.AppProgressionPreferencesDataSource
import com.zenveria.seven.data.datasource.progressionpreferences.LocalProgressionPreferencesDataSource
import com.zenveria.seven.data.datasource.purchase.LocalPurchaseDataSource
import com.zenveria.seven.data.datasource.purchase.LocalSubscriptionDataSource
import com.zenveria.seven.data.datasource.purchase.PreferencesPurchaseDataSource
import com.zenveria.seven.data.datasource.purchase.RealmSubscriptionDataSource
import com.zenveria.seven.data.datasource.purchase.RemotePurchaseDataSource
import com.zenveria.seven.data.datasource.purchase.RetrofitPurchaseDataSource
import com.zenveria.seven.data.datasource.workouthistory.LocalWorkoutHistoryDataSource
import com.zenveria.seven.data.datasource.workouthistory.RealmWorkoutHistoryDataSource
import com.zenveria.seven.data.datasource.workoutunlock.LocalWorkoutUnlockDataSource
import com.zenveria.seven.data.datasource.workoutunlock.RealmWorkoutUnlockDataSource
import com.zenveria.seven.data.repository.PlanRepositoryImpl
import com.zenveria.seven.data.repository.ProgressionPreferencesRepositoryImpl
import com.zenveria.seven.data.repository.ProgressionRepositoryImpl
import com.zenveria.seven.data.repository.PurchasePreferencesRepositoryImpl
import com.zenveria.seven.data.repository.PurchaseRepositoryImpl
import com.zenveria.seven.data.repository.SubscriptionRepositoryImpl
import com.zenveria.seven.data.repository.WorkoutHistoryRepositoryImpl
import com.zenveria.seven.data.repository.WorkoutUnlockRepositoryImpl
import com.zenveria.seven.domain.repository.PlanRepository
import com.zenveria.seven.domain.repository.ProgressionPreferencesRepository
import com.zenveria.seven.domain.repository.ProgressionRepository
import com.zenveria.seven.domain.repository.PurchasePreferencesRepository
import com.zenveria.seven.domain.repository.PurchaseRepository
import com.zenveria.seven.domain.repository.SubscriptionRepository
import com.zenveria.seven.domain.repository.WorkoutHistoryRepository
import com.zenveria.seven.domain.repository.WorkoutUnlockRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for the repositories and their data sources. Every definition is a single, so each
 * repository and data source is shared by all its callers.
 */
val dataModule = module {
    // bind registers the implementation under the domain interface, which is the type callers ask
    // Koin for.
    singleOf(::WorkoutUnlockRepositoryImpl) bind WorkoutUnlockRepository::class
    // Written out by hand because the CoroutineScope must be the one named AppBackgroundScope. The
    // two unnamed get() calls resolve the ProgressionDataSource and the TimeProvider by type.
    single<ProgressionRepository> { ProgressionRepositoryImpl(get(), get(), get(named<AppBackgroundScope>())) }
    singleOf(::WorkoutHistoryRepositoryImpl) bind WorkoutHistoryRepository::class
    singleOf(::PlanRepositoryImpl) bind PlanRepository::class
    singleOf(::ProgressionPreferencesRepositoryImpl) bind ProgressionPreferencesRepository::class
    singleOf(::PurchaseRepositoryImpl) bind PurchaseRepository::class
    singleOf(::SubscriptionRepositoryImpl) bind SubscriptionRepository::class
    singleOf(::PurchasePreferencesRepositoryImpl) bind PurchasePreferencesRepository::class

    // This is the only RealmSessionProvider, so every Realm data source below opens its sessions
    // on the IO dispatcher.
    single<RealmSessionProvider> { DefaultRealmSessionProvider(get(named<IODispatcher>())) }
    // The second get() supplies the InstructorRepository, which another module has to register for
    // this definition to resolve.
    single<LocalWorkoutHistoryDataSource> { RealmWorkoutHistoryDataSource(get(), get()) }
    single<LocalPlanDataSource> { RealmPlanDataSource(get()) }
    single<LocalWorkoutUnlockDataSource> { RealmWorkoutUnlockDataSource(get()) }
    single<LocalProgressionPreferencesDataSource> { AppProgressionPreferencesDataSource(get()) }
    // Each get() takes its type from the matching constructor parameter, so the three arguments
    // are resolved independently of one another.
    single<RemotePurchaseDataSource> { RetrofitPurchaseDataSource(get(), get(), get()) }
    // Purchase identifiers and flags come from preferences, while the purchases themselves live in
    // Realm through the next definition.
    single<LocalPurchaseDataSource> { PreferencesPurchaseDataSource(get()) }
    single<LocalSubscriptionDataSource> { RealmSubscriptionDataSource(get()) }
    single<ProgressionDataSource> {
        // androidContext() needs the Android context to have been given to Koin at start-up, and
        // without it resolving this definition fails.
        createProgressionPersistentDataSource(androidContext(), get(named<IODispatcher>()))
    }
}
