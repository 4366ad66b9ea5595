/*
 * Resolves the WorkoutPageViewModel through Koin when invoked. The store comes from the supplied
 * owner function, the extras come from the given supplier or else the fragment's defaults, and the
 * scope is the fragment's Koin scope.
 */
package com.zenveria.seven.ui.screens.workoutpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel

internal class ResolveWorkoutViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val function: () -> ViewModelStoreOwner,
    private val creationExtras: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> WorkoutPageViewModel {
    override operator fun invoke(): WorkoutPageViewModel {
        // The owner function and extras supplier run inside invoke, so they are read at resolve
        // time, not at construction. Qualifier and parameters pass through unchanged.
        return resolveViewModel(
            WorkoutPageViewModel::class,
            function().viewModelStore,
            extras = creationExtras?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
