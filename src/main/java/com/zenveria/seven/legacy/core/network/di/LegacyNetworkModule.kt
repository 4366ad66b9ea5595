/*
 * Declares a Koin module that provides the legacy networking graph as singletons. It wires an
 * ApiCoordinator from the application, an OkHttp client, one Gson-qualified Retrofit, API
 * interfaces created from that Retrofit, and repositories. Koin resolves each get() by type when a
 * singleton is first requested, so the order of the declarations does not matter.
 */
package com.zenveria.seven.legacy.core.network.di

import com.zenveria.seven.data.di.NetworkQualifier
import com.zenveria.seven.legacy.core.data.repository.account.AccountRepository
import com.zenveria.seven.legacy.core.data.repository.account.AccountRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl
import com.zenveria.seven.legacy.service.api.backendv2.api.AchievementsApi
import com.zenveria.seven.legacy.service.api.backendv2.api.NotificationsApi
import com.zenveria.seven.legacy.service.api.backendv2.builder.OkHttpBuilder
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.achievements.AchievementsRepositoryImpl
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepositoryImpl
import com.zenveria.seven.model.repositories.notifications.NotificationsRepository
import com.zenveria.seven.model.repositories.notifications.NotificationsRepositoryImpl
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.backendv2.RetrofitBuilder
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val legacyNetworkModule = module {
    single<ApiCoordinator> { ApiCoordinator.getInstance(androidApplication()) }
    single<OkHttpClient> { OkHttpBuilder.buildOkHttpClient(get()) }
    // This binding exists only under the GSON qualifier. Every lookup must pass
    // named(NetworkQualifier.GSON); an unqualified get<Retrofit>() will not match it.
    single<Retrofit>(named(NetworkQualifier.GSON)) { RetrofitBuilder.buildRetrofit(get(), get()) }
    // Retrofit generates the implementation of the interface from the qualified instance, once,
    // because this is a single.
    single<NotificationsApi> { get<Retrofit>(named(NetworkQualifier.GSON)).create(NotificationsApi::class.java) }
    single<AchievementsApi> { get<Retrofit>(named(NetworkQualifier.GSON)).create(AchievementsApi::class.java) }
    // The constructor arguments are resolved by parameter type at first use. A missing binding
    // fails at that point, not when the module loads.
    single<ArenaRepository> { ArenaRepositoryImpl(get(), get(), get()) }
    single<AchievementsRepository> { AchievementsRepositoryImpl(get(), get()) }
    single<NotificationsRepository> { NotificationsRepositoryImpl(get(), get(), get()) }
    single<GiftCardRepository> { GiftCardRepositoryImpl(get(), get()) }
    single<ProfileRepository> { ProfileRepositoryImpl(get(), get()) }
    single<FeedRepository> { FeedRepositoryImpl(get(), get(), get()) }
    // Built with no injected dependencies.
    single<AccountRepository> { AccountRepositoryImpl() }
}
