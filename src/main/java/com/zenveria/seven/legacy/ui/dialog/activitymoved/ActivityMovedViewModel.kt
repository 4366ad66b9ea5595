package com.zenveria.seven.legacy.ui.dialog.activitymoved

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences

/**
 * View model of the "activity moved" bottom sheet. It holds the app preferences the sheet is
 * created with.
 */
class ActivityMovedViewModel(
    private val prefs: AppPreferences
) : ViewModel()
