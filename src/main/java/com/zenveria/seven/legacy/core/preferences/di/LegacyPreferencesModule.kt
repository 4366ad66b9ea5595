package com.zenveria.seven.legacy.core.preferences.di

import android.content.Context
import android.content.SharedPreferences
import com.zenveria.seven.model.preferences.AppPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for the legacy preferences. Both are singles, so every caller reads and writes
 * through the same instances.
 */
val legacyPreferencesModule: Module = module {
    single<SharedPreferences> {
        // The same file Android's default shared preferences use.
        val context = androidContext()
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
    single<AppPreferences> { AppPreferences.getInstance(androidApplication()) }
}
