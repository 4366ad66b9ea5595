/*
 * Analytics event for a receipt check. Its data is built once, at construction, and each call
 * returns that same object.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

// Receipt Validated Event
public class ReceiptValidated extends AnalyticsEvent {

    public AnalyticsEventData eventData;

    /**
     * validated becomes Yes or No, and isValid becomes Valid or Invalid. The error attribute
     * appears only when an error text is given, so a null error leaves two attributes instead of
     * three.
     */
    public ReceiptValidated(boolean validated, @Nullable String error, boolean isValid) {
        this.eventData = new AnalyticsEventData();
        this.eventData.putAttribute("validated", getYesNoFromBool(validated));
        if (error != null)
            this.eventData.putAttribute("error", error);
        this.eventData.putAttribute("result", isValid ? "Valid" : "Invalid");
    }

    @Override
    public @NonNull String getEventName() {
        return "Receipt Validated";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        return eventData;
    }

}
