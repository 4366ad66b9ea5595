/*
 * Koin definition for the workout tab view model, which takes sixteen dependencies. The analytics
 * controller is resolved first through factoryResolve with the call's scope and parameters. Every
 * other argument is fetched from the scope by type: the workout repository, UI mapper, login
 * handler, countdown formatter, arena summaries, 30-day challenges, progression, the database
 * managers, preferences, data change manager and API coordinator.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.GetSorted30DayChallengesUseCase
import com.zenveria.seven.domain.usecase.ObserveProgressionUseCase
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.legacy.ui.screens.workouttab.LiveSessionCountdownTextFormatter
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutTabUseCases
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.legacy.ui.viewutils.mapper.WorkoutUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class WorkoutTabViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
      /**
       * The arena waiting factory requests the same GetArenasSummaryUseCase type, so both view
       * models resolve it from the scope's definition for that type. Whether they share one
       * instance depends on how that definition is declared. AppPreferences comes from a plain get
       * here, but from factoryResolve in the arena waiting and legacy workout details factories.
       */
      override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel = WorkoutTabViewModel(analyticsController = (ExceptionFactory.factoryResolve(p1, p2, AnalyticsController::class.java, null, null) as AnalyticsController), workoutRepository = (p1.get<WorkoutRepository>()), useCases = (p1.get<WorkoutTabUseCases>()), workoutUiMapper = (p1.get<WorkoutUiMapper>()), getSorted30DayChallengesUseCase = (p1.get<GetSorted30DayChallengesUseCase>()), loginHandler = (p1.get<LoginHandler>()), countdownTextFormatter = (p1.get<LiveSessionCountdownTextFormatter>()), getArenasUseCase = (p1.get<GetArenasSummaryUseCase>()), workoutStartHandler = (p1.get<WorkoutStartHandler>()), workoutManager = (p1.get<WorkoutManager>()), othersWorkoutManager = (p1.get<OthersWorkoutManager>()), workoutSessionManager = (p1.get<WorkoutSessionSevenManager>()), appPreferences = (p1.get<AppPreferences>()), dataChangeManager = (p1.get<DataChangeManager>()), apiCoordinator = (p1.get<ApiCoordinator>()), observeProgressionUseCase = (p1.get<ObserveProgressionUseCase>()))
}
