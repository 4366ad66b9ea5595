/*
 * Reports a forced logout as an analytics event whose only attribute, "Reason", records the enum
 * constant name of the logout reason.
 */
package com.zenveria.seven.service.analytics.events.technical

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
class ForcedLogoutEvent(private val reason: AccountCoordinator.ForcedLogoutReason): AnalyticsEvent() {
    override fun getEventName() = "Forced Logout"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            // Uses the constant's name, so renaming a constant changes the reported value.
            attributes["Reason"] = reason.name
        }
}
