/*
 * Registers with Koin how the legacy managers, the data change manager, the asset download
 * managers, the sound manager, the session manager and the user feed flow manager are built. Each
 * binding resolves its constructor arguments from the container with get(), so those types must be
 * registered in this or another loaded module before the first request. The three bindings that
 * take a coroutine scope ask for the one qualified by AppBackgroundScope. The DataChangeManager
 * binding also publishes the instance it creates to a static field.
 */
package com.zenveria.seven.legacy.di

import com.zenveria.seven.SoundManager
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManagerImpl
import com.zenveria.seven.legacy.service.api.backendv2.SessionManager
import com.zenveria.seven.legacy.service.api.backendv2.SessionManagerImpl
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManager
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManagerImpl
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadManagerImpl
import com.zenveria.seven.service.download.AssetDownloadModelManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for the legacy managers. The database managers are factories, so each caller gets
 * its own manager on the Realm resolved at that moment; the others are singles.
 */
val legacyManagerModule: Module = module {
    factory<CurrentPlanManager> { CurrentPlanManager(get()) }
    // A single: Koin calls getInstance once, at the first request, and hands that object out from
    // then on.
    single<InstructorManager> { InstructorManager.getInstance(get()) }
    factory<PlanManager> { PlanManager.newInstance(get()) }
    factory<WorkoutManager> { WorkoutManager.newInstance(get()) }
    factory<CommonWorkoutManager> { CommonWorkoutManager.newInstance(get()) }
    factory<WorkoutSessionSevenManager> { WorkoutSessionSevenManager.newInstance(get()) }
    factory<ExerciseManager> { ExerciseManager.newInstance(get()) }
    // Unlike the factories above, this is a single, so the first request builds it and later
    // requests share it, together with the dependency that get() resolved at that first request.
    single<OthersWorkoutManager> { OthersWorkoutManager.newInstance(get()) }
    // Built from the application Context, not from a container dependency.
    single<PlanWeekDataManager> { PlanWeekDataManager.newInstance(androidContext()) }
    // Also a single, so it keeps the dependency resolved at its first request.
    single<UserManager> { UserManager.newInstance(get()) }

    // Koin builds a single lazily, so the companion field is assigned here only once something
    // first resolves DataChangeManager.
    single<DataChangeManager> {
        DataChangeManagerImpl(
            achievementController = get(),
            analyticsController = get(),
            apiCoordinator = get(),
            appPreferences = get(),
            assetDownloadModelManager = get(),
            eventBus = get(),
            legacyProgressionCalculator = get(),
            observeProgressionEvents = get(),
            appScope = get(named<AppBackgroundScope>()),
        ).also {
            // Code that can't take it by injection reads the same instance from the companion.
            DataChangeManager.instance = it
        }
    }
    // Registered here so that DataChangeManagerImpl above can resolve its
    // assetDownloadModelManager argument with get().
    single<AssetDownloadModelManager> { AssetDownloadModelManager.newInstance(androidContext()) }
    single<AssetDownloadManager> {
        // Each positional get() takes its type from the matching constructor parameter; the last
        // argument is the qualified background scope, not a plain dependency.
        AssetDownloadManagerImpl(androidContext(), get(), get(), get(), get(), get(named<AppBackgroundScope>()))
    }
    single<SoundManager> { SoundManager.getInstance(androidContext(), get()) }
    // SessionManagerImpl receives the AppPreferences registered in the container.
    single<SessionManager> { SessionManagerImpl(get()) }
    single<UserFeedFlowManager> {
        // The third argument is the background scope; the other three are resolved by type.
        UserFeedFlowManagerImpl(get(), get(), get(named<AppBackgroundScope>()), get())
    }
}
