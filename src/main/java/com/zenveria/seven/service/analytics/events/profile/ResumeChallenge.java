/*
 * Reports a resumed challenge as "Challenge Resumes". The current challenge length and the paused
 * days used are both captured as strings from an ROProgression when the event is built.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ResumeChallenge extends AnalyticsEvent {

    public String currentChallengeDays;
    public String consumedPausedDays;

    public ResumeChallenge(ROProgression progression) {
        // With a null progression both fields stay null and are still passed to putAttribute
        // later, so the event carries no day counts.
        if (progression != null) {
            // String.valueOf turns each count into text now, e.g. 12 becomes "12", so the event
            // reflects the progression at construction.
            this.currentChallengeDays = String.valueOf(progression.getCurrentChallengeDays());
            this.consumedPausedDays = String.valueOf(progression.getConsumedPausedDays());
        }
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Challenge Resumes";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Current Challenge Days", currentChallengeDays);
        eventData.putAttribute("Pause Days Used", consumedPausedDays);
        return eventData;
    }
}
