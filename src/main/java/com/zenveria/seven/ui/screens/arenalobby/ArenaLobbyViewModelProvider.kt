/*
 * Resolves the lobby view model through Koin on each invoke, using the store of the owner that
 * function returns and the fragment's Koin scope, so the same store hands back its existing
 * instance.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ArenaLobbyViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val function: () -> ViewModelStoreOwner,
    private val function1: (() -> CreationExtras)?,
    private val function2: (() -> ParametersHolder)?
) : () -> ArenaLobbyViewModel {
    override operator fun invoke(): ArenaLobbyViewModel {
        // Creation extras fall back to the fragment's defaults when function1 is null; the key is
        // null, and function2 is passed as the lambda itself rather than its result.
        return resolveViewModel(
            ArenaLobbyViewModel::class,
            function().viewModelStore,
            null,
            function1?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            function2
        )
    }
}
