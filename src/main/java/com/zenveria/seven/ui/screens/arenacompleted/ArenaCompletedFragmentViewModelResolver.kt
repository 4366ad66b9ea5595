/*
 * Resolves ArenaCompletedViewModel through Koin when invoked. Each call reads the view-model store
 * from the owner lambda. It uses the caller's creation extras if a producer was given, or else the
 * fragment's default extras. It resolves in the fragment's Koin scope with the given qualifier and
 * parameters.
 */
package com.zenveria.seven.ui.screens.arenacompleted

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class ArenaCompletedFragmentViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ArenaCompletedViewModel {
    override fun invoke(): ArenaCompletedViewModel {
        return resolveViewModel(
            vmClass = ArenaCompletedViewModel::class,
            viewModelStore = storeOwner().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
