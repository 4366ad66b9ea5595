/*
 * Registers the legacy repositories, the progression wrappers, the workout use cases and the
 * remote data sources with Koin, so other modules can inject them. The repositories are shared
 * singletons, each also bound to its interface. Factory lambdas with explicit get() calls appear
 * where a dependency must come from a qualifier, such as the IO dispatcher or the app background
 * scope, or where the definition has to be keyed by its interface type.
 */
package com.zenveria.seven.legacy.core.data.di

import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.annotations.IODispatcher
import com.zenveria.seven.legacy.core.data.repository.ExerciseFilterRepository
import com.zenveria.seven.legacy.core.data.repository.ExerciseFilterRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import com.zenveria.seven.legacy.core.data.repository.InstructorRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.workout_categories.WorkoutCategoryRepository
import com.zenveria.seven.legacy.core.data.repository.workout_categories.WorkoutCategoryRepositoryImpl
import com.zenveria.seven.model.data.remote.RemoteFeedDataSource
import com.zenveria.seven.model.data.remote.RemoteGiftCardDataSource
import com.zenveria.seven.legacy.core.data.usecase.DownloadWorkoutUseCase
import com.zenveria.seven.legacy.core.data.usecase.EvaluateWorkoutCanBeStartedUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetCategoryWithWorkoutsUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetSimilarWorkoutsUseCase
import com.zenveria.seven.legacy.core.data.usecase.IsWorkoutDownloadedUseCase
import com.zenveria.seven.legacy.core.network.source.RemoteFeedDataSourceImpl
import com.zenveria.seven.legacy.core.network.source.RemoteGiftCardDataSourceImpl
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapper
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapperImpl
import com.zenveria.seven.legacy.service.progression.LegacyProfilePersistenceWrapper
import com.zenveria.seven.legacy.service.progression.LegacyProfilePersistenceWrapperImpl
import com.zenveria.seven.legacy.usecases.SetupQuickStarterExercisesUseCase
import com.zenveria.seven.model.data.remote.RemoteProfileDataSource
import com.zenveria.seven.model.data.remote.RemoteProfileDataSourceImpl
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemote
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemoteImpl
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemote
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemoteImp
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for the legacy repositories, the use cases built on them and the remote data
 * sources. The repositories are singles; everything else is built anew on each injection.
 */
val legacyDataModule: Module = module {
    // singleOf builds the implementation through its constructor, resolving every parameter by
    // type. bind adds the interface as a second key for the same single instance, so injecting
    // either type gives the one shared object.
    singleOf(::WorkoutRepositoryImpl) bind WorkoutRepository::class
    singleOf(::ExerciseRepositoryImpl) bind ExerciseRepository::class
    singleOf(::WorkoutCategoryRepositoryImpl) bind WorkoutCategoryRepository::class
    singleOf(::ExerciseFilterRepositoryImpl) bind ExerciseFilterRepository::class
    singleOf(::InstructorRepositoryImpl) bind InstructorRepository::class

    // A factory with an explicit type argument is registered under the interface only, so asking
    // for the Impl class does not resolve it.
    factory<LegacyAchievementControllerWrapper> {
        // The second argument is the dispatcher registered under the IODispatcher qualifier; a
        // plain get() would instead look up an unqualified definition of that type.
        LegacyAchievementControllerWrapperImpl(get(), get(named<IODispatcher>()))
    }
    factory<LegacyProfilePersistenceWrapper> { LegacyProfilePersistenceWrapperImpl(get(), get()) }

    // factoryOf registers each use case under its own concrete class, so callers inject the class
    // itself and get a new instance each time.
    factoryOf(::SetupQuickStarterExercisesUseCase)
    factoryOf(::GetCategoryWithWorkoutsUseCase)
    factoryOf(::GetSimilarWorkoutsUseCase)
    factoryOf(::IsWorkoutDownloadedUseCase)
    factoryOf(::EvaluateWorkoutCanBeStartedUseCase)
    // The first argument is the coroutine scope qualified by AppBackgroundScope; the other four
    // are resolved by type, in constructor order.
    factory<DownloadWorkoutUseCase> {
        DownloadWorkoutUseCase(get(named<AppBackgroundScope>()), get(), get(), get(), get())
    }

    // These remote sources are factories keyed by their interfaces. Their arguments are listed by
    // hand, so a new constructor parameter needs another get() here, unlike the singleOf and
    // factoryOf entries above, which follow the constructor.
    factory<ArenaDetailsRemote> { ArenaDetailsRemoteImpl(get(), get()) }
    factory<ArenasSummaryRemote> { ArenasSummaryRemoteImp(get(), get(), get()) }
    factory<RemoteGiftCardDataSource> { RemoteGiftCardDataSourceImpl(get(), get()) }
    factory<RemoteProfileDataSource> { RemoteProfileDataSourceImpl(get(), get()) }
    factory<RemoteFeedDataSource> { RemoteFeedDataSourceImpl(get(), get()) }
}
