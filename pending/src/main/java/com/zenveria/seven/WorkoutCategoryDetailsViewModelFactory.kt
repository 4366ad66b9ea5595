/*
 * Builds a WorkoutCategoryDetailsViewModel for Koin by resolving its three dependencies from the
 * given scope. The parameters holder is ignored, so callers cannot pass per-instance arguments.
 */
package com.zenveria.seven

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.model.util.WorkoutIconResolver
import com.zenveria.seven.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WorkoutCategoryDetailsViewModelFactory :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // Arguments follow constructor order: membership status, icon resolver, then workout
        // manager. Each get throws if the scope has no matching definition.
        return WorkoutCategoryDetailsViewModel(
            scope.get<MembershipStatusProvider>(),
            scope.get<WorkoutIconResolver>(),
            scope.get<WorkoutManager>(),
        )
    }
}
