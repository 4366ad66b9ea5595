/*
 * Logs a tap on "Ask Our PT", recording club membership and, for non-members only, whether "learn
 * more" was tapped.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class AskOurPTTapped extends AnalyticsEvent {

     public String clubMember;
     public Boolean isClubMember;
     public String learnMore;

    public AskOurPTTapped(Boolean isClubMember, Boolean learnMore) {
        this.clubMember = getYesNoFromBool(isClubMember);
        // The raw Boolean is kept beside its text form because getEventData branches on it.
        this.isClubMember = isClubMember;
        this.learnMore = getYesNoFromBool(learnMore);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Ask Our PT Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("7Club Member", clubMember);
        // Unboxing here needs isClubMember to be non-null. Members get only the "7Club Member"
        // attribute, so learnMore is never sent for them.
        if (!isClubMember) {
            eventData.putAttribute("Learn More Tapped", learnMore);
        }
        return eventData;
    }
}
