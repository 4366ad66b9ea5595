/*
 * Resolves LeaguesLobbyViewModel through Koin on each invoke, using the store owner, extras and
 * parameters supplied at construction. The store owner is read through its provider at call time,
 * so it can differ from the fragment itself.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class LobbyViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val viewModelStoreOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val vmStore = viewModelStoreOwnerProvider().viewModelStore
        // Without an extras provider, the fragment's default creation extras are used.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val targetScope = fragment.getKoinScope()
        // The parameters provider is passed uninvoked, leaving its evaluation to resolveViewModel.
        val targetParameters = parametersProvider
        return resolveViewModel(
            LeaguesLobbyViewModel::class,
            vmStore,
            extras = extras,
            qualifier = qualifier,
            scope = targetScope,
            parameters = targetParameters
        )
    }
}
