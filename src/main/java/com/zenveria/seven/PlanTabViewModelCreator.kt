/*
 * Lets Koin build PlanTabViewModel: invoke looks up every constructor argument in the supplied
 * scope and returns the new instance as a ViewModel. It follows the same pattern as the other
 * creators, reading nothing from ParametersHolder and holding no state between calls.
 */
package com.zenveria.seven

import androidx.lifecycle.ViewModel

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ViewModels creators
class PlanTabViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Lookups run in the order the named arguments are written, so a failure is raised at the
     * first unresolved dependency in that list.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // If any of these sixteen dependencies is missing, Koin throws and no PlanTabViewModel is
        // created.
        return PlanTabViewModel(
            preferences = scope.get(),
            wsConfigUseCase = scope.get(),
            currentPlanUseCase = scope.get(),
            observeAssetDownloadUseCase = scope.get(),
            planWeekDataManager = scope.get(),
            analyticsController = scope.get(),
            observeSMSProgressionChanged = scope.get(),
            assetDownloadManager = scope.get(),
            planManager = scope.get(),
            currentPlanManager = scope.get(),
            workoutStartHandler = scope.get(),
            workoutManager = scope.get(),
            workoutSessionSevenManager = scope.get(),
            instructorManager = scope.get(),
            assetDownloadModelManager = scope.get(),
            observeMemberStatusUseCase = scope.get()
        )
    }
}
