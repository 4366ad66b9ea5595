/*
 * Holds activity-level UI state as LiveData, each exposed read-only over a private mutable field;
 * the user-data-updated flag changes only through setUserDataUpdatedFlag.
 */
package com.zenveria.seven.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    private val _isUserDataUpdated = MutableLiveData<Boolean>()
    val isUserDataUpdated: LiveData<Boolean>
        get() = _isUserDataUpdated
    // The bottom navigation starts visible.
    private val _isBottomNavVisible = MutableLiveData(true)
    val isBottomNavVisible: LiveData<Boolean>
        get() = _isBottomNavVisible

    init {
        // Seeding false gives observers a defined value straight away.
        _isUserDataUpdated.value = false
    }

    fun setUserDataUpdatedFlag(state: Boolean) {
        _isUserDataUpdated.value = state
    }
}
