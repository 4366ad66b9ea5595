package com.zenveria.seven.legacy.ui.screens.workouttab

// Default content type for the category items: always null.
internal object CategoriesFirstNullKeySelector : (Any?) -> Any? {
    /**
     * The argument is ignored; every item gets null.
     */
    override fun invoke(_unused_var: Any?): Any? = null
}
