/*
 * Pairs a result column's name with its index; equality compares both.
 */
package unnamed

data class ResultColumn(
    val name: String,
    val index: Int
)
