/*
 * Records that a social or website link was opened, naming the link kind and the referring screen.
 * The constructor stores both, and getEventData turns them into the "Opened" and "Referer"
 * attributes.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class WebsiteLinkOpened extends AnalyticsEvent {

    /**
     * Each constant carries the label sent as the "Opened" attribute, so renaming a constant
     * leaves reported data unchanged but editing its string changes it.
     */
    public enum OpenedType {
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        INSTAGRAM("Instagram"),
        FACEBOOK_SEVEN("Facebook Seven"),
        TWITTER_SEVEN("Twitter Seven"),
        INSTAGRAM_SEVEN("Instagram Seven"),
        LINKEDIN("LinkedIn"),
        SEVEN_WEBSITE("Seven.app"),
        WEBSITE("Website");

        String value;

        OpenedType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public OpenedType openedType;
    public Referrer referrer;

    public WebsiteLinkOpened(OpenedType openedType, Referrer referrer) {
        this.openedType = openedType;
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Social or Website Link Opened";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        // Both fields are dereferenced here, so each must be non-null when the data is built.
        data.putAttribute("Opened", openedType.getValue());
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }
}
