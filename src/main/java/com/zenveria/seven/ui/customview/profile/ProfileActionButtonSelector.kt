/*
 * Names the states a profile action button can show. A when can match one state or a whole nested
 * group.
 */
package com.zenveria.seven.ui.customview.profile

sealed interface ProfileActionButtonSelector {
    object Notifications : ProfileActionButtonSelector
    object FriendsList : ProfileActionButtonSelector

    object Blocked : ProfileActionButtonSelector
    object Unblock : ProfileActionButtonSelector

    /**
     * AddFriend and Duel reuse the same four state names, but as separate nested types;
     * Duel.Accept never equals AddFriend.Accept.
     */
    sealed interface AddFriend : ProfileActionButtonSelector {
        object Accept : AddFriend
        object Friends : AddFriend
        object Init : AddFriend
        object Pending : AddFriend
    }

    sealed interface Duel : ProfileActionButtonSelector {
        object Accept : Duel
        object Dueling : Duel
        object Init : Duel
        object Pending : Duel
    }
}
