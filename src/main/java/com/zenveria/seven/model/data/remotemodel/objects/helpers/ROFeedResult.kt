/*
 * Wraps a page of feed items, keeping only the limit and offset from the pagination info passed
 * in.
 */
package com.zenveria.seven.model.data.remotemodel.objects.helpers

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROPaginationInfo

class ROFeedResult (
    val feedData: List<ROFeedItem>,
    paginationInfo: ROPaginationInfo
) {

    /**
     * Read from the list size on each access.
     */
    val numberOfItems: Int
        get() = feedData.size

    // pagination limit
    val limit = paginationInfo.limit

    // pagination offset
    val offset = paginationInfo.offset

}
