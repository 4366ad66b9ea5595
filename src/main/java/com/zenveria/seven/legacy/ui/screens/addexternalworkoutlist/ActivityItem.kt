/*
 * Pairs an activity type with an optional user-chosen name for one list row.
 */
package com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist

import com.zenveria.seven.legacy.core.network.model.enums.ROActivity

data class ActivityItem(
    val activity: ROActivity,
    val customName: String?
)
