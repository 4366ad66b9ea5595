/*
 * Registers the legacy local storage bindings with Koin. One Realm instance is shared by the feed,
 * gift card and profile data sources, which are rebuilt on every lookup. The workout and exercise
 * sources are built once, without that Realm.
 */
package com.zenveria.seven.legacy.core.database.di

import com.zenveria.seven.legacy.core.data.source.local.ExerciseLocalDataSource
import com.zenveria.seven.legacy.core.data.source.local.WorkoutLocalDataSource
import com.zenveria.seven.legacy.core.database.source.RealmExerciseLocalDataSource
import com.zenveria.seven.legacy.core.database.source.RealmWorkoutLocalDataSource
import com.zenveria.seven.model.data.local.LocalFeedDataSource
import com.zenveria.seven.model.data.local.LocalFeedDataSourceImpl
import com.zenveria.seven.model.data.local.LocalGiftCardDataSource
import com.zenveria.seven.model.data.local.LocalGiftCardDataSourceImpl
import com.zenveria.seven.model.data.local.LocalProfileDataSource
import com.zenveria.seven.model.data.local.LocalProfileDataSourceImpl
import com.zenveria.seven.model.realm.DatabaseConfig
import io.realm.Realm
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for the legacy database layer.
 */
val legacyDatabaseModule: Module = module {
    single<Realm> { DatabaseConfig.getDefaultRealm() }
    // Each factory builds a new data source on every injection; get() resolves the Realm single
    // above, so all these instances receive the same Realm.
    factory<LocalGiftCardDataSource> { LocalGiftCardDataSourceImpl(get()) }
    factory<LocalProfileDataSource> { LocalProfileDataSourceImpl(get()) }
    factory<LocalFeedDataSource> { LocalFeedDataSourceImpl(get()) }
    // These singletons are created once, on first request, and take nothing from the container.
    single<WorkoutLocalDataSource> { RealmWorkoutLocalDataSource() }
    single<ExerciseLocalDataSource> { RealmExerciseLocalDataSource() }
}
