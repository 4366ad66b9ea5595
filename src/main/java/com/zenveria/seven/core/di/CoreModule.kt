package com.zenveria.seven.core.di

import com.zenveria.seven.core.sync.SyncReadLock
import com.zenveria.seven.core.utils.RealTimeProvider
import com.zenveria.seven.core.utils.TimeProvider
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for the core utilities shared by the data and domain layers.
 */
val coreModule = module {
    singleOf(::RealTimeProvider) bind TimeProvider::class
    singleOf(::SyncReadLock)
}
