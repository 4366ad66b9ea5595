package com.zenveria.seven.ui.customview.friends

/**
 * Three singleton click kinds for a suggested card; data objects give readable toString output.
 */
sealed class SuggestedItemClick {

    data object OnAddClicked: SuggestedItemClick()
    data object OnRemoveClicked: SuggestedItemClick()
    data object OnCardClicked: SuggestedItemClick()

}
