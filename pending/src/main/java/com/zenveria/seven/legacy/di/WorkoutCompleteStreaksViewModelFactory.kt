package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class WorkoutCompleteStreaksViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * GetProgressionUseCase goes through ScopeLookup rather than scope.get(), so this call's
     * parameters reach the lookup; the cast rejects null.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        WorkoutCompleteStreaksViewModel(
            getProgressionUseCase = ScopeLookup.resolve(scope, params, GetProgressionUseCase::class.java, null, null) as GetProgressionUseCase,
        )
}
