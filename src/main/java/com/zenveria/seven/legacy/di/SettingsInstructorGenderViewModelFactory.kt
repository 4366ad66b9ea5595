/*
 * Koin definition building the instructor gender settings view model. The config persistor is
 * obtained via factoryResolve, and the analytics controller and asset download manager are fetched
 * straight from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class SettingsInstructorGenderViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
      /**
       * Only the first argument sees the ParametersHolder, so the other two ignore any values the
       * caller passes in.
       */
      override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel = SettingsInstructorGenderViewModel(wsConfigPersistor = (ExceptionFactory.factoryResolve(p1, p2, WSConfigPersistor::class.java, null, null) as WSConfigPersistor), analyticsController = (p1.get<AnalyticsController>()), assetDownloadManager = (p1.get<AssetDownloadManager>()))
}
