/*
 * Holds a property reference to YearMonthFieldContainer's year field.
 */
package unnamed

import kotlinx.datetime.format.YearMonthFieldContainer

object YearMonthFieldReference {
    val instance = YearMonthFieldContainer::year
}
