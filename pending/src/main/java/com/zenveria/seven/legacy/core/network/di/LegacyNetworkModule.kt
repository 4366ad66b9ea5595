package com.zenveria.seven.legacy.core.network.di

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val legacyNetworkModule = module {

    single<NetworkRepository> {
        NetworkRepositoryImpl(
            sevenApiService = get(),
            sabataApiService = get(),
            httpClient = get(),
            responseMapper = get(),
            tokenStorage = get<TokenStorage>(),
            userManager = get()
        )
    }

    // Registers one OAuthTokenStorageImpl singleton; bind makes requests for OAuthTokenStorage
    // resolve to that same instance.
    singleOf(::OAuthTokenStorageImpl) { bind<OAuthTokenStorage>() }

    single<ResponseMapper> {
        ResponseMapperImpl(
            userEntityMapper = get()
        )
    }

    single<UserEntityMapper> {
        UserEntityMapperImpl()
    }
}
