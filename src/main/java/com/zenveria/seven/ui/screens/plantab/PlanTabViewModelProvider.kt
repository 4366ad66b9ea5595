/*
 * Resolves the legacy PlanTabViewModel through Koin when invoked, reading the store owner,
 * creation extras and scope only at that moment rather than at construction.
 */
package com.zenveria.seven.ui.screens.plantab

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class PlanTabViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: ParametersDefinition?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val owner = ownerProvider()
        val viewModelStore = owner.viewModelStore
        // Extras come from the explicit provider first, then from the owner's defaults if the
        // owner is a ComponentActivity, and otherwise from the fragment's own defaults.
        val extras = extrasProvider?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras

        // The Koin scope always comes from the fragment, even when the store owner is another
        // component such as its activity.
        val scope = fragment.getKoinScope()

        // Arguments follow Koin's order of class, store, key, extras, qualifier, scope and
        // parameters, with the key left null.
        return resolveViewModel(
            PlanTabViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProvider,
        )
    }
}
