/*
 * Koin definition that constructs the exercise details view model. It takes the exercise
 * repository from factoryResolve, and the config persistor and the list item use case from plain
 * scope lookups.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailsViewModel
import com.zenveria.seven.legacy.usecases.GetExerciseListItemModelsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class ExercisesDetailsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
      /**
       * Kotlin evaluates the arguments left to right, so factoryResolve runs before either get,
       * and a lookup that throws stops construction.
       */
      override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel = ExercisesDetailsViewModel(repository = (ExceptionFactory.factoryResolve(p1, p2, ExerciseRepository::class.java, null, null) as ExerciseRepository), configPersistor = (p1.get<WSConfigPersistor>()), exerciseListItemModelsUseCase = (p1.get<GetExerciseListItemModelsUseCase>()))
}
