/*
 * A closed set of singleton markers: three friendship states for a list item and two button
 * actions. A `when` over either nested type can be exhaustive.
 */
package com.zenveria.seven.legacy.ui.customview.friends

sealed class Selector {

    sealed class FriendsItemSelector(): Selector() {
        object Friend: FriendsItemSelector()
        object Pending: FriendsItemSelector()
        object NotFriend: FriendsItemSelector()
    }

    sealed class ButtonSelector(): Selector() {
        object Accept: ButtonSelector()
        object Decline: ButtonSelector()
    }
}
