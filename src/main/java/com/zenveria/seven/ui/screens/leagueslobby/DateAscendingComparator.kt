/*
 * Orders dates oldest first by comparing their millisecond time values.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import java.util.Date

/**
 * Sorting comparator for dates.
 */

class DateAscendingComparator : Comparator<Date> {

    override fun compare(o1: Date, o2: Date): Int = compareValues(o1.time, o2.time)

}
