/*
 * Registers three implementations as Koin singletons, each also bound to its interface, so a
 * request for either type returns the same single instance.
 */
package com.zenveria.seven.legacy.core.resources.di

import com.zenveria.seven.legacy.core.data.source.local.InstructorsLocalDataSource
import com.zenveria.seven.legacy.core.resources.source.ExerciseFilterDataSource
import com.zenveria.seven.legacy.core.resources.source.ExerciseFilterDataSourceImpl
import com.zenveria.seven.legacy.core.resources.source.InstructorsLocalDataSourceImpl
import com.zenveria.seven.legacy.core.resources.util.AndroidAppResources
import com.zenveria.seven.legacy.core.resources.util.AppResources
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for the legacy resource access: app resources and the data sources read from them.
 */
val legacyResourcesModule: Module = module {
    // singleOf calls the constructor with parameters resolved from the container, so every class
    // here needs a Context registered in Koin.
    singleOf(::AndroidAppResources) bind AppResources::class
    singleOf(::ExerciseFilterDataSourceImpl) bind ExerciseFilterDataSource::class
    singleOf(::InstructorsLocalDataSourceImpl) bind InstructorsLocalDataSource::class
}
