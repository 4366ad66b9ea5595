/*
 * Lists a default trigger plus one expired and two cancelled subscription-plan triggers.
 */
package com.zenveria.seven.model.data.resource

enum class RetentionTrigger {
    DEFAULT,
    ANNUAL_EXPIRED,
    ANNUAL_CANCELLED,
    MONTHLY_CANCELLED
}
