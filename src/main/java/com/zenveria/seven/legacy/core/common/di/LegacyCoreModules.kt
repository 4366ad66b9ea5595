package com.zenveria.seven.legacy.core.common.di

import com.zenveria.seven.legacy.core.data.di.legacyDataModule
import com.zenveria.seven.legacy.core.database.di.legacyDatabaseModule
import com.zenveria.seven.legacy.core.network.di.legacyNetworkModule
import com.zenveria.seven.legacy.core.preferences.di.legacyPreferencesModule
import com.zenveria.seven.legacy.core.resources.di.legacyResourcesModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The legacy core layers in one module, so the application loads them with a single entry.
 */
val legacyCoreModules: Module = module {
    includes(
        legacyDataModule,
        legacyDatabaseModule,
        legacyNetworkModule,
        legacyResourcesModule,
        legacyPreferencesModule
    )
}
