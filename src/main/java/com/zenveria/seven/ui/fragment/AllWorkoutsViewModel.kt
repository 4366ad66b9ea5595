/*
 * Keeps one search-mode flag, starting as true, that survives configuration changes as a
 * ViewModel.
 */
package com.zenveria.seven.ui.fragment

import androidx.lifecycle.ViewModel

class AllWorkoutsViewModel : ViewModel() {
    private var isTitleSearch = true

    fun getIsTitleSearch(): Boolean {
        return isTitleSearch
    }

    fun setIsTitleSearch(state: Boolean) {
        isTitleSearch = state
    }
}
