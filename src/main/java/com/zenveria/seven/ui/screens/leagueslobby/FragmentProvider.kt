/*
 * Exposes one fixed fragment as a function that returns that same instance on every call.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
