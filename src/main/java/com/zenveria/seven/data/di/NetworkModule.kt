package com.zenveria.seven.data.di

import com.zenveria.seven.data.network.purchase.PurchaseApi
import com.zenveria.seven.service.api.backendv2.RetrofitBuilder
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin module for the backend APIs of the data layer. Their Retrofit is registered under
 * [NetworkQualifier.SERIALIZATION], so it is never confused with the legacy GSON one.
 */
val networkModule = module {
    single<Retrofit>(named(NetworkQualifier.SERIALIZATION)) {
        RetrofitBuilder.buildSerializationRetrofit(get(), get())
    }
    single<PurchaseApi> {
        get<Retrofit>(named(NetworkQualifier.SERIALIZATION)).create(PurchaseApi::class.java)
    }
}
