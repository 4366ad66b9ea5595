/*
 * Looks up the fragment's host activity only when invoked; requireActivity throws if the fragment
 * is unattached.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PlanTabFragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
