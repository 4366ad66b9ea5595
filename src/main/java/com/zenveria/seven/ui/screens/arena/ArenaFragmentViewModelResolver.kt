/*
 * Resolves ArenaViewModel through Koin when invoked. Each call reads the view-model store from the
 * owner lambda. It uses the caller's creation extras if a producer was given, or else the
 * fragment's default extras. It resolves in the fragment's Koin scope and passes the qualifier and
 * parameters through unchanged.
 */
package com.zenveria.seven.ui.screens.arena

import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class ArenaFragmentViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ArenaViewModel {
    override fun invoke(): ArenaViewModel {
        return resolveViewModel(
            vmClass = ArenaViewModel::class,
            viewModelStore = storeOwner().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
