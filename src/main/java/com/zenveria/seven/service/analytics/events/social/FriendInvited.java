/*
 * Records a friend invitation, with the contact type used and the screen it came from.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class FriendInvited extends AnalyticsEvent {
    public String type;
    public String referer;

    public FriendInvited(@Nullable String contactType, Referrer referrer) {
        this.type = contactType;
        // The referrer label is read immediately, so referrer must be non-null even when
        // contactType is null.
        referer = referrer.getValue();
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Friend Invited";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        if(this.type != null) {
            eventData.putAttribute("Type", this.type);
        }
        // Referer is gated on type rather than on referer, so a null contact type sends no
        // attributes at all.
        if(this.type != null) {
            eventData.putAttribute("Referer", referer);
        }
        return eventData;
    }
}
