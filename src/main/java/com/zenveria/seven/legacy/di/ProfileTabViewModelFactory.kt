/*
 * Builds a ProfileTabViewModel for a Koin definition from twelve dependencies. The profile
 * repository is resolved through ExceptionFactory.resolve with the parameters holder. The other
 * eleven come from scope.get: the feed manager and mapper, user state, connectivity, analytics,
 * data change events, API coordination, achievements, progression and a clock. Each call returns a
 * new view model built from these.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.ObserveProgressionUseCase
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManager
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import com.zenveria.seven.usecases.UserStateUseCase
import kotlin.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class ProfileTabViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel {
        // The val has no declared type, so the cast to ProfileRepository is what gives
        // profileRepository its type. A null or other result makes the cast throw.
        val profileRepository = ExceptionFactory.resolve(scope, parametersHolder, ProfileRepository::class.java, null, null) as ProfileRepository
        val userFeedFlowManager = scope.get<UserFeedFlowManager>()
        val usuc = scope.get<UserStateUseCase>()
        val pref = scope.get<AppPreferences>()
        val ccuc = scope.get<CheckConnectivityUseCase>()
        val ac = scope.get<AnalyticsController>()
        val dcm = scope.get<DataChangeManager>()
        val apiCoordinator = scope.get<ApiCoordinator>()
        val achievementsRepository = scope.get<AchievementsRepository>()
        val opuc = scope.get<ObserveProgressionUseCase>()
        val feedItemMapper = scope.get<FeedItemMapper>()
        // The kotlin.time.Clock is taken from the scope, so the view model reads time from
        // whichever Clock the scope defines.
        val clock = scope.get<Clock>()

        // Arguments follow the constructor's order, from the profile repository first to the clock
        // last.
        return ProfileTabViewModel(
            profileRepository,
            userFeedFlowManager,
            usuc,
            pref,
            ccuc,
            ac,
            dcm,
            apiCoordinator,
            achievementsRepository,
            opuc,
            feedItemMapper,
            clock
        )
    }
}
