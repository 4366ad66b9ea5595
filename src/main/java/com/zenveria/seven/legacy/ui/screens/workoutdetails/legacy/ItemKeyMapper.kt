/*
 * Turns a list position into a key by applying key to that element.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

internal class ItemKeyMapper(
    private val key: (Any) -> Any,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key(list[index])
}
