/*
 * Resolves WorkoutTabViewModel through Koin each time it is invoked, using the produced owner's
 * ViewModel store and the fragment's Koin scope for dependencies.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel

class WorkoutTabViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?

) : () -> WorkoutTabViewModel {
    override fun invoke(): WorkoutTabViewModel {
        // The owner is produced at call time, not at construction, so its store is read only when
        // the model is requested.
        val owner = storeOwnerProducer()
        return resolveViewModel(
            WorkoutTabViewModel::class,
            owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
        )

    }
}
