/*
 * Logs the user's answer to the resume-challenge dialog as a single "chosenOption" attribute.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ResumeChallengeDialogResult extends AnalyticsEvent {

    public String chosenOption;

    public ResumeChallengeDialogResult(boolean chose) {
        // true maps to "Resume" and false to "Ignore"; the primitive boolean leaves no third
        // state.
        this.chosenOption = chose ? "Resume" : "Ignore";
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Resume challenge dialog";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("chosenOption", chosenOption);
        return eventData;
    }
}
