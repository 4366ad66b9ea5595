/*
 * Resolves an ArenaViewModel through Koin each time it is invoked. It asks the owner lambda for
 * the ViewModel store, uses the supplied creation extras or else the fragment's defaults, and
 * resolves within the fragment's Koin scope. The optional qualifier and parameters lambda are
 * passed through unchanged.
 */
package com.zenveria.seven.legacy.ui.screens.arena

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

private class ArenaViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ArenaViewModel {

    override fun invoke(): ArenaViewModel {
        // The owner lambda runs on each invoke, so the store is looked up at resolution time, not
        // when the provider is built.
        val viewModelStore = storeOwnerProvider().viewModelStore
        // A null extras provider falls back to the fragment's default creation extras.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ArenaViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
