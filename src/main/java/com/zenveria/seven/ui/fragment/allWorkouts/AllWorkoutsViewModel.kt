/*
 * Holds whether the all-workouts search matches on titles. It starts as true and lasts as long as
 * the ViewModel.
 */
package com.zenveria.seven.ui.fragment.allWorkouts

import androidx.lifecycle.ViewModel

class AllWorkoutsViewModel: ViewModel() {

    private var isTitleSearch = true

    fun getIsTitleSearch(): Boolean = isTitleSearch

    fun setIsTitleSearch(state: Boolean) {
        isTitleSearch = state
    }
}
