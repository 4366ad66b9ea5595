/*
 * Builds a new ROFeedItem with fixed values on each call: 10 comments, an ACHIEVEMENT activity
 * with id 1224, and a profile made from literal strings.
 */
package com.zenveria.seven.ui.customview.profile

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

fun getFeedSample(): ROFeedItem {
    val sample = ROFeedItem()

    sample.numberOfComments = 10
    sample.profile = ROProfile("1223355", "what", null, "hello", "hello")
    sample.activity = ROActivityFeed(1224, ROActivityType.ACHIEVEMENT, null, null)

    return sample
}
