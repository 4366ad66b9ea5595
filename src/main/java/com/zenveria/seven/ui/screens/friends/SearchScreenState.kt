/*
 * Search screen states, each paired with a title string such as "Searching...".
 */
package com.zenveria.seven.ui.screens.friends

enum class SearchScreenState(val title: String){
    SEARCHING("Searching..."),
    NO_RESULT("No Results Found"),
    RESULT("Search Results"),
    INIT("init"),
    RESET("reset")

}
