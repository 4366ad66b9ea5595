/*
 * Two kinds of gift card: ones the user purchased and ones received.
 */
package com.zenveria.seven.service.api.components.account.endpoints

enum class GiftCardType {
    PURCHASED,
    RECEIVED
}
