/*
 * Returns the same captured Fragment on every call.
 */
package com.zenveria.seven.ui.screens.customworkout

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
