/*
 * Analytics event recording where a friend search started, either Facebook or the contact book.
 * The chosen SourceType's string is sent as the Source attribute.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class FindFriends extends AnalyticsEvent {

    public SourceType source;

    public FindFriends(SourceType source) {
        this.source = source;
    }

    @Override
    public @NonNull
    AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        // A null source throws here, since its value is read only when the event data is built.
        data.putAttribute("Source", source.getValue());
        return data;
    }

    @Override
    public @NonNull
    String getEventName() {
        return "Find Friends";
    }

    public enum SourceType {
        FACEBOOK("facebook"),
        CONTACTS("contactBook");

        public String value;

        SourceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
