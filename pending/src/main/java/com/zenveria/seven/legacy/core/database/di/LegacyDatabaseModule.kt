package com.zenveria.seven.legacy.core.database.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for the legacy database layer.
 */
val legacyDatabaseModule: Module = module {

    /* Global singletons */

    single {
        // One database instance is shared by every DAO accessor registered below.
        VideoWorkoutDatabase.getInstance()
    }

    /* DAO provider registry */

    single(named(Names.DAO_KEY), createdAtStart = false) {
        // Built lazily on first lookup by name; every accessor gets the same database singleton,
        // so adding a DAO means adding one more entry here.
        setOf<AccessProvider<*>>(
            AccessProvider.KClassDBAccessor(
                clazz = WorkoutDao::class,
                database = get(),
            ),
            AccessProvider.KClassDBAccessor(
                clazz = ExerciseDao::class,
                database = get(),
            ),
            AccessProvider.KClassDBAccessor(
                clazz = RecipeDao::class,
                database = get(),
            ),
            AccessProvider.KClassDBAccessor(
                clazz = PlanStateDao::class,
                database = get(),
            ),
        )
    }
}
