/*
 * Wraps a Koin view-model lookup in a function. Each call resolves a WorkoutPageViewModel for the
 * given component, using its qualifier, its owner supplier and its optional parameters.
 */
package com.zenveria.seven.ui.screens.workouttab

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class WorkoutPageViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: () -> ViewModelOwner,
    private val function1: (() -> ParametersHolder)?
) : () -> WorkoutPageViewModel {
    /**
     * function supplies the owner only when it is needed, for example a ViewModelOwnerProvider. A
     * null function1 means no parameters are passed.
     */
    override fun invoke() = callbacks.getViewModel(qualifier, WorkoutPageViewModel::class, function, function1)
}
