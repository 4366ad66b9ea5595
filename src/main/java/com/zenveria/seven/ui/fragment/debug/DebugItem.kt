/*
 * Pairs a row label with the action run when that row is tapped.
 */
package com.zenveria.seven.ui.fragment.debug

data class DebugItem(val text: String, val onClick: () -> Unit)
