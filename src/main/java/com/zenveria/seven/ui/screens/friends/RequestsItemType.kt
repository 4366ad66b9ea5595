/*
 * Tags a friend request as received or sent, with a matching string value.
 */
package com.zenveria.seven.ui.screens.friends

enum class RequestsItemType (val value: String) {
    RECEIVED("RECEIVED"), SENT("SENT")
}
