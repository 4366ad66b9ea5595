/*
 * Pairs a text label with the action to run on click.
 */
package com.zenveria.seven.ui.fragment

data class DebugItem(val text: String, val onClick: () -> Unit)
