/*
 * Enumerates three promotion card kinds: invites, guest passes and moved activities.
 */
package com.zenveria.seven.legacy.ui.customview.prompts

enum class PromotionCardType {
    INVITE_YOUR_FRIEND,
    ONE_MONTH_GUEST_PASS,
    ACTIVITY_MOVED
}
