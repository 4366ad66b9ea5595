/*
 * Base for analytics events. Subclasses supply a display name and attribute data, and the base
 * derives the Firebase event name from the display name unless an override has been set.
 */
package com.zenveria.seven.service.analytics.events;

import androidx.annotation.NonNull;

public abstract class AnalyticsEvent {

    public String firebaseEventName;

    public abstract @NonNull String getEventName();

    public @NonNull String getEventNameFirebase() {

        if (firebaseEventName != null) {
            return firebaseEventName;
        }

        // Example: "ABTest - Seven 8.2.7 Launched" becomes "abtest_-_seven_8_2_7_launched". Names
        // longer than 40 characters are cut to 40, while an override is returned unchanged.
        String ret = getEventName().toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "_");
        if (ret.length() > 40)
            ret = ret.substring(0, 40);
        return ret;
    }
    public abstract @NonNull AnalyticsEventData getEventData();

    public String getYesNoFromBool(boolean input) {
        return input ? "Yes" : "No";
    }

    public void setFirebaseEventNameOverride(String firebaseEventName) {
        this.firebaseEventName = firebaseEventName;
    }
}
