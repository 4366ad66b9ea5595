/*
 * Builds the all-workouts view model as a Koin factory function taking a scope and a parameter
 * holder. One dependency comes from a parameterized resolve that also receives the holder, and
 * seven come from the scope by type with no qualifier or parameters. Two Boolean flags are read
 * from the holder's values. Everything goes to the view model constructor by position, so the
 * argument order must match its parameter list.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.ExerciseFilterRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.core.data.usecase.GetWorkoutsByFiltersUseCase
import com.zenveria.seven.legacy.core.resources.util.AppResources
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel
import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

/**
 * Creates [AllWorkoutsViewModel]. The [Navigator] is resolved through the scope and the
 * given parameters, the muscle and equipment filter flags are the Boolean values of the given
 * parameters in that order; all other dependencies are resolved from the Koin [Scope].
 */
class AllWorkoutsViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // This is the only dependency lookup that gets the holder, and the cast means a result of
        // another type throws ClassCastException.
        val navigator: Navigator =
            ExceptionFactory.resolveParameterized(scope, holder, Navigator::class.java, null, null) as Navigator
        // Passing no qualifier selects the default definition for each type, and Koin throws at
        // creation time if none is registered.
        val resources: AppResources =
            scope.get(AppResources::class, qualifier = null, parameters = null)
        val workoutRepository: WorkoutRepository =
            scope.get(WorkoutRepository::class, qualifier = null, parameters = null)
        val exerciseFilterRepository: ExerciseFilterRepository =
            scope.get(ExerciseFilterRepository::class, qualifier = null, parameters = null)
        val membershipStatusProvider: MembershipStatusProvider =
            scope.get(MembershipStatusProvider::class, qualifier = null, parameters = null)
        val analyticsController: AnalyticsController =
            scope.get(AnalyticsController::class, qualifier = null, parameters = null)
        val isWorkoutUnlockedUseCase: IsWorkoutUnlockedUseCase =
            scope.get(IsWorkoutUnlockedUseCase::class, qualifier = null, parameters = null)
        val getWorkoutsByFiltersUseCase: GetWorkoutsByFiltersUseCase =
            scope.get(GetWorkoutsByFiltersUseCase::class, qualifier = null, parameters = null)
        // filterIsInstance keeps only the Boolean entries, in their original order, so other
        // parameters do not shift the indexes: values [x, true, false] give [true, false]. With
        // fewer than two Boolean values, the indexing below throws IndexOutOfBoundsException.
        val filterFlags = holder.values.filterIsInstance<Boolean>()
        val muscleFilter: Boolean =
            filterFlags[0]
        val equipmentFilter: Boolean =
            filterFlags[1]
        // The two flags are both Boolean, so swapping them would still compile.
        return AllWorkoutsViewModel(
            navigator,
            resources,
            workoutRepository,
            exerciseFilterRepository,
            membershipStatusProvider,
            analyticsController,
            isWorkoutUnlockedUseCase,
            getWorkoutsByFiltersUseCase,
            muscleFilter,
            equipmentFilter,
        )
    }
}
