/*
 * Sorts challenges by their most recent timestamp, with the newest first.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge

// Orders challenges newest first.
class MostRecentTimestampComparator : Comparator<ROChallenge> {
    /**
     * The arguments are swapped to reverse the order. For example, with timestamps 5 and 9,
     * compareValues(9, 5) is positive, so 9 sorts first.
     */
    override fun compare(first: ROChallenge, second: ROChallenge): Int = compareValues(second.mostRecentTimestamp, first.mostRecentTimestamp)
}
