package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by [ActivityOptionFlow].
 *
 * Extracts the activity option of each LoggedIn state and emits it.
 */
internal class ActivityOptionMapper(
    private val collector: FlowCollector<UserActivityOptions>
) : FlowCollector<MyProfileState.LoggedIn> {
    override suspend fun emit(value: MyProfileState.LoggedIn) {
        // One option is emitted per LoggedIn state, even when it equals the previous one.
        collector.emit(value.activityOption)
    }
}
