/*
 * Categories of gift card failure: not found, not allowed, already redeemed or connectivity.
 */
package com.zenveria.seven.service.api.components.account.helper

enum class GiftCardErrorType {
    NOT_FOUND,
    NOT_ALLOWED,
    ALREADY_REDEEMED,
    CONNECTIVITY
}
