/*
 * Builds a PlanTabViewModel for a Koin definition by gathering sixteen dependencies and passing
 * them to its constructor in one call. AppPreferences is the only one fetched through
 * ExceptionFactory.resolve with the parameters holder. The use cases, plan and workout managers,
 * download managers and analytics controller are looked up by type with scope.get. The lookups run
 * top to bottom before construction, so the first one that cannot be satisfied throws and the view
 * model is never created.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.purchase.ObserveMemberStatusUseCase
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCase
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChanged
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.usecases.WSConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class PlanTabViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel {
        // The cast to AppPreferences throws if resolve returns null or an object of another type.
        val prefs: AppPreferences = ExceptionFactory.resolve(scope, parametersHolder, AppPreferences::class.java, null, null) as AppPreferences
        val wsConfigUseCase = scope.get<WSConfigUseCase>()
        val currentPlanUseCase = scope.get<CurrentPlanUseCase>()
        val observeDownloadState = scope.get<ObserveAssetDownloadUseCase>()
        val planWeekDataManager = scope.get<PlanWeekDataManager>()
        val analyticsController = scope.get<AnalyticsController>()
        val observeSMSProgressionChanged = scope.get<ObserveSMSProgressionChanged>()
        val assetDownloadManager = scope.get<AssetDownloadManager>()
        val planManager = scope.get<PlanManager>()
        val currentPlanManager = scope.get<CurrentPlanManager>()
        val workoutsStartHandler = scope.get<WorkoutStartHandler>()
        val workoutManager = scope.get<WorkoutManager>()
        val wsManager = scope.get<WorkoutSessionSevenManager>()
        val instructorManager = scope.get<InstructorManager>()
        // AssetDownloadManager and AssetDownloadModelManager are distinct types, so each scope.get
        // resolves its own definition.
        val adm = scope.get<AssetDownloadModelManager>()
        val omsuc = scope.get<ObserveMemberStatusUseCase>()

        // Argument order follows the constructor, from prefs first to the member-status use case
        // last.
        return PlanTabViewModel(
            prefs,
            wsConfigUseCase,
            currentPlanUseCase,
            observeDownloadState,
            planWeekDataManager,
            analyticsController,
            observeSMSProgressionChanged,
            assetDownloadManager,
            planManager,
            currentPlanManager,
            workoutsStartHandler,
            workoutManager,
            wsManager,
            instructorManager,
            adm,
            omsuc
        )
    }
}
