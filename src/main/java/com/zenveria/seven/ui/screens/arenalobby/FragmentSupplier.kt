/*
 * Wraps a fragment as a function that returns that same instance on every call.
 */
package com.zenveria.seven.ui.screens.arenalobby

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke() = fragment
}
