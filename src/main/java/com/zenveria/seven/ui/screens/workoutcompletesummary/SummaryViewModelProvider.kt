/*
 * Resolves the workout summary view model through Koin each time the function is invoked. The
 * store owner and the optional extras are read at call time, so the owner's ViewModelStore decides
 * whether an existing instance is reused. Without an extras provider, the fragment's default
 * creation extras are used. Resolution runs in the fragment's Koin scope with the given qualifier
 * and parameters.
 */
package com.zenveria.seven.ui.screens.workoutcompletesummary

import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class SummaryViewModelProvider (
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)? = null,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> WorkoutCompleteSummaryViewModel {
    override fun invoke(): WorkoutCompleteSummaryViewModel {
        return resolveViewModel(
            WorkoutCompleteSummaryViewModel::class,
            storeOwnerProvider().viewModelStore,
            null,
            extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parametersProvider
        )
    }
}
