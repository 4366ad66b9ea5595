/*
 * Koin definition for the workout category details view model. factoryResolve supplies the
 * navigator, and the scope supplies the category-with-workouts use case, the membership provider
 * and the category id.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.usecase.GetCategoryWithWorkoutsUseCase
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class WorkoutCategoryDetailsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
      /**
       * workoutCategoryId is looked up as an Int definition in the scope rather than read from p2,
       * so its value is whatever Int the scope resolves.
       */
      override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel = WorkoutCategoryDetailsViewModel(navigator = (ExceptionFactory.factoryResolve(p1, p2, Navigator::class.java, null, null) as Navigator), getCategoryWithWorkoutsUseCase = (p1.get<GetCategoryWithWorkoutsUseCase>()), membershipStatusProvider = (p1.get<MembershipStatusProvider>()), workoutCategoryId = (p1.get<Int>()))
}
