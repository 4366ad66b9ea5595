/*
 * Gets a CustomWorkoutViewModel from a ViewModelStore through Koin. The owner, the creation extras
 * and the fragment's scope are read only when the provider is invoked, not when it is built.
 */
package com.zenveria.seven.ui.screens.customworkout

import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CustomWorkoutViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> CustomWorkoutViewModel {
    override operator fun invoke(): CustomWorkoutViewModel {
        // The owner lambda runs on each call, and its store decides whether an existing ViewModel
        // is reused or a new one is created.
        val store = owner().viewModelStore
        // Extras from the producer take precedence, and without a producer the fragment's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            CustomWorkoutViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
