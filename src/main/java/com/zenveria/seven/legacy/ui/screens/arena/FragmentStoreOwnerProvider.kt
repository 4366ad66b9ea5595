/*
 * Returns the fragment itself as its ViewModelStoreOwner, which matches the owner lambda that
 * ArenaViewModelProvider takes.
 */
package com.zenveria.seven.legacy.ui.screens.arena

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

private class FragmentStoreOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = fragment
}
