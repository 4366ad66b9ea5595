/*
 * Sealed set of four singleton menu clicks, so a when over them can be exhaustive.
 */
package com.zenveria.seven.ui.screens.profileothers

sealed class MenuItemCLick {
    data object OnUnFriendClicked : MenuItemCLick()
    data object OnBlockUserClicked : MenuItemCLick()
    data object OnUnblockUserClicked : MenuItemCLick()
    data object OnReportClicked : MenuItemCLick()
}
