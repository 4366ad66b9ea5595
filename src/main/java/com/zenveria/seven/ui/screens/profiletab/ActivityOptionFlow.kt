package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow stage that wraps [flow] and collects it with an
 * [ActivityOptionMapper].
 */
internal class ActivityOptionFlow(
    private val flow: Flow<MyProfileState.LoggedIn>
) : Flow<UserActivityOptions> {
    override suspend fun collect(collector: FlowCollector<UserActivityOptions>) {
        // Suspends until the source flow completes; each collector gets its own mapper instance.
        flow.collect(ActivityOptionMapper(collector))
    }
}
