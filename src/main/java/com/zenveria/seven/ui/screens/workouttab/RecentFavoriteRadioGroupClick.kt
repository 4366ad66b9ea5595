/*
 * Callback that passes its fixed value to onSelect each time it is invoked.
 */
package com.zenveria.seven.ui.screens.workouttab

class RecentFavoriteRadioGroupClick(
  private val onSelect: (String) -> Unit,
  private val value: String,
) : () -> Unit {
  override fun invoke() {
    onSelect(value)
  }
}
