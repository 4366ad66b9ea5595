/*
 * Builds attribute-free analytics events for the workout-completion flow, where the single Type
 * passed in decides which event name is reported.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class WorkoutCompleteEvent(private val type: Type) : AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData()
    }

    /**
     * This when is an expression covering every Type, so adding an enum constant without a name
     * here fails to compile; for example SUMMARY_DISPLAYED reports "WC - Summary Displayed".
     */
    override fun getEventName(): String = when (type) {
        Type.SUMMARY_DISPLAYED -> "WC - Summary Displayed"
        Type.ACHIEVEMENT_DISPLAYED -> "WC - Achievement Displayed"
        Type.INSTRUCTOR_DISPLAYED -> "WC - Instructor Displayed"
        Type.ACHIEVEMENT_COLLECTED -> "WC - Achievement Collected"
        Type.INSTRUCTOR_COLLECTED -> "WC - Instructor Collected"
        Type.NEXT_STEPS_DISPLAYED -> "WC - Next Steps Displayed"
        Type.NEXT_STEPS_CREATE_PROFILE_TAPPED -> "WC - Next Steps Create Profile Tapped"
        Type.NEXT_STEPS_SCHEDULE_TAPPED -> "WC - Next Steps Schedule Tapped"
        // The reported name ends in "Tapped" even though the constant's name does not.
        Type.NEXT_STEPS_ENABLE_FIT -> "WC - Next Steps Enable Fit Tapped"
        Type.CLUB_SCREEN_DISPLAYED -> "WC - Club Screen Displayed"
        Type.SUMMARY_ENABLE_FIT_TAPPED -> "WC - Summary Enable Fit Tapped"
        // The two rating events lack the "WC - " prefix that the other eleven names share.
        Type.RATE_SEVEN_DISPLAYED -> "Rate Seven Displayed"
        Type.RATE_SEVEN_TAPPED -> "Rate Seven Tapped"
    }

    enum class Type {
        SUMMARY_DISPLAYED,
        ACHIEVEMENT_DISPLAYED,
        INSTRUCTOR_DISPLAYED,
        ACHIEVEMENT_COLLECTED,
        INSTRUCTOR_COLLECTED,
        NEXT_STEPS_DISPLAYED,
        NEXT_STEPS_CREATE_PROFILE_TAPPED,
        NEXT_STEPS_SCHEDULE_TAPPED,
        NEXT_STEPS_ENABLE_FIT,
        CLUB_SCREEN_DISPLAYED,
        SUMMARY_ENABLE_FIT_TAPPED,
        RATE_SEVEN_DISPLAYED,
        RATE_SEVEN_TAPPED,
    }
}
