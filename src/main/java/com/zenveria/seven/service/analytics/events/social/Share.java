/*
 * Records a share action with what was shared and the screen it started from. The option's label
 * is captured as a string when the event is built, while the referrer is kept and only read when
 * the data is built.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class Share extends AnalyticsEvent {

    /**
     * getValue is public here, so code outside the event can read these labels too.
     */
    public enum Option {
        WORKOUT("Workout"),
        REFERRALS_GUEST_PASS("Referrals (Guest Pass)"),
        REFERRALS_FREE("Referrals (Free Exercise)"),
        TRACK("Track"),
        ACHIEVEMENT("Achievement"),
        POCAL("Pocal");

        private String value;

        public String getValue() {
            return value;
        }

        Option(String value) {
            this.value = value;
        }
    }

    public String shareType;
    public Referrer referrer;

    public Share(Option shareType, Referrer referrer) {
        this.shareType = shareType.getValue();
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Shared";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // Both values must be non-null; for example WORKOUT sends "Share type" "Workout", and the
        // referrer label goes under "Referer".
        eventData.putAttribute("Share type", shareType);
        eventData.putAttribute("Referer", referrer.getValue());
        return eventData;
    }
}
