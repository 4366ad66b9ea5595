/*
 * Koin definition for the quick starter view model, which receives seven dependencies. The
 * exercise repository comes through factoryResolve. The navigator, use case bundle, membership
 * provider, config persistor, paywall handler and analytics controller are each taken from the
 * scope. Only factoryResolve uses the ParametersHolder.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.legacy.model.util.FreestylePayWallHandler
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterViewModel
import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.QuickStarterUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class QuickStarterViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
      /**
       * Each p1.get resolves by type alone, with no qualifier. The scope therefore needs a
       * definition for every one of these types, or Koin throws when this view model is requested.
       */
      override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel = QuickStarterViewModel(exerciseRepository = (ExceptionFactory.factoryResolve(p1, p2, ExerciseRepository::class.java, null, null) as ExerciseRepository), navigator = (p1.get<Navigator>()), useCases = (p1.get<QuickStarterUseCases>()), membershipStatusProvider = (p1.get<MembershipStatusProvider>()), configPersistor = (p1.get<WSConfigPersistor>()), freestylePayWallHandler = (p1.get<FreestylePayWallHandler>()), analyticsController = (p1.get<AnalyticsController>()))
}
