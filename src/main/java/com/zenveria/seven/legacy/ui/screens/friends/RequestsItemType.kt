/*
 * Lists the received and sent kinds of friend request, each with a matching string value.
 */
package com.zenveria.seven.legacy.ui.screens.friends

enum class RequestsItemType (val value: String) {
    RECEIVED("RECEIVED"), SENT("SENT")
}
