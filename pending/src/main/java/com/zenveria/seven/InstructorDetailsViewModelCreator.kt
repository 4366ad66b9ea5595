/*
 * Builds an InstructorDetailsViewModel when called as a Koin factory function: invoke takes the
 * resolution scope, fills all nine constructor arguments from it and returns the result typed as
 * ViewModel.
 */
package com.zenveria.seven

import androidx.lifecycle.ViewModel

import com.zenveria.seven.ui.screens.instructordetails.InstructorDetailsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InstructorDetailsViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The ParametersHolder is ignored, so every argument comes from scope definitions, and a
     * missing definition makes Koin throw before the view model exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
                return InstructorDetailsViewModel(
                    wsConfigPersistor = scope.get(),
                    assetDownloadManager = scope.get(),
                    analyticsController = scope.get(),
                    workoutSessionSevenManager = scope.get(),
                    instructorManager = scope.get(),
                    instructorSoundPlayer = scope.get(),
                    workoutManager = scope.get(),
                    workoutIconResolver = scope.get(),
                    savedStateHandle = scope.get()
                )
    }
}
