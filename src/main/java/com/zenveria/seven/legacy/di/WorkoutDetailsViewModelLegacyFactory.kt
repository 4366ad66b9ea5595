/*
 * Koin definition that wires the legacy workout details view model with nineteen collaborators.
 * Preferences come first through factoryResolve, which alone receives the ParametersHolder. The
 * other eighteen are each pulled from the scope by type: database managers, asset download and
 * helper classes, analytics, the start and paywall handlers, shuffling, vibration and Android
 * Resources. Nothing is cached here, so each invocation constructs a new view model.
 */
package com.zenveria.seven.legacy.di

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.util.ExerciseShuffler
import com.zenveria.seven.legacy.model.util.FreestylePayWallHandler
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.util.ExerciseAssetHelper
import com.zenveria.seven.legacy.util.Vibrator
import com.zenveria.seven.legacy.util.WorkoutAssetHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class WorkoutDetailsViewModelLegacyFactory : Function2<Scope, ParametersHolder, ViewModel> {
      /**
       * IsWorkoutDownloaded is a type nested in the view model class, and Resources is the Android
       * framework type, so the scope must register both. Arguments evaluate in written order, so a
       * missing definition surfaces at the first failing lookup, and later lookups are never
       * attempted.
       */
      override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel = WorkoutDetailsViewModelLegacy(preferences = (ExceptionFactory.factoryResolve(p1, p2, AppPreferences::class.java, null, null) as AppPreferences), isWorkoutDownloaded = (p1.get<WorkoutDetailsViewModelLegacy.IsWorkoutDownloaded>()), assetDownloadManager = (p1.get<AssetDownloadManager>()), workoutManager = (p1.get<WorkoutManager>()), workoutSessionManager = (p1.get<WorkoutSessionSevenManager>()), analyticsController = (p1.get<AnalyticsController>()), workoutStartHandler = (p1.get<WorkoutStartHandler>()), planWeekDataManager = (p1.get<PlanWeekDataManager>()), exerciseManager = (p1.get<ExerciseManager>()), freestylePayWallHandler = (p1.get<FreestylePayWallHandler>()), exerciseShuffler = (p1.get<ExerciseShuffler>()), dataChangeManager = (p1.get<DataChangeManager>()), planManager = (p1.get<PlanManager>()), instructorManager = (p1.get<InstructorManager>()), resources = (p1.get<Resources>()), vibrator = (p1.get<Vibrator>()), assetDownloadModelManager = (p1.get<AssetDownloadModelManager>()), exerciseAssetHelper = (p1.get<ExerciseAssetHelper>()), workoutAssetHelper = (p1.get<WorkoutAssetHelper>()))
}
