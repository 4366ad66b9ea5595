/*
 * Pairs an activity with an optional custom name for the selection list.
 */
package com.zenveria.seven.ui.screens.addexternalworkoutlist

import com.zenveria.seven.model.data.remotemodel.enums.ROActivity

data class ActivityItem(
    val activity: ROActivity,
    val customName: String?
)
