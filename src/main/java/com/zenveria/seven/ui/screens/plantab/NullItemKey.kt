/*
 * Function object that ignores its argument and always returns null.
 */
package com.zenveria.seven.ui.screens.plantab

internal object NullItemKey: (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }

}
