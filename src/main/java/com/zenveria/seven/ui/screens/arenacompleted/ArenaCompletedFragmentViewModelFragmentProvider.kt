/*
 * Returns the same held fragment each time it is invoked as a function.
 */
package com.zenveria.seven.ui.screens.arenacompleted

import androidx.fragment.app.Fragment

internal class ArenaCompletedFragmentViewModelFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
