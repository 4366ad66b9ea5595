/*
 * Turns an Android component into the Koin view-model owner that is used when its view models are
 * resolved.
 */
package com.zenveria.seven.ui.screens.workouttab

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelOwnerProvider(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {
    /**
     * The store cast throws if callbacks is not a ViewModelStoreOwner. A component without a
     * SavedStateRegistryOwner gets null saved state instead.
     */
    override fun invoke() = ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
