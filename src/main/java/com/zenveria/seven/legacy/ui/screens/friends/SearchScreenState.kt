/*
 * Search screen phases, each carrying a display title string.
 */
package com.zenveria.seven.legacy.ui.screens.friends

enum class SearchScreenState(val title: String) {
    SEARCHING("Searching..."),
    NO_RESULT("No Results Found"),
    RESULT("Search Results"),

    INIT("init"),
    RESET("reset");
}
