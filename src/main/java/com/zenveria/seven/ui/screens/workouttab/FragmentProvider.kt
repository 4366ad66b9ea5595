/*
 * Wraps one fragment in a function that returns that same instance each call.
 */
package com.zenveria.seven.ui.screens.workouttab

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
