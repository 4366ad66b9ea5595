package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the values of an [ActivityOptionFlow].
 *
 * Passes each emitted [UserActivityOptions] to `setUserActivityOption`.
 */
internal class ActivityOptionCollector(
    private val viewModel: ProfileTabViewModel
) : FlowCollector<UserActivityOptions> {
    /**
     * Every emitted value is written to preferences; nothing here skips a repeat of an unchanged
     * option.
     */
    override suspend fun emit(value: UserActivityOptions) {
        viewModel.appPreferences.setUserActivityOption(value)
    }
}
