/*
 * Turns a list position into a content type by applying type to that element.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

internal class ItemTypeMapper(
    private val type: (Any) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = type(list[index])
}
