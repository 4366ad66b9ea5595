/*
 * Records the answer to the create-account age check as a single attribute.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class CreateAccountAgeRequirementEvent extends AnalyticsEvent {

    /**
     * Final, so the answer fixed at construction is what every getEventData call sends.
     */
    public final String answer;

    public CreateAccountAgeRequirementEvent(boolean checked){
        // A checked box is reported as "Yes" and an unchecked one as "Cancel".
        answer = checked? "Yes":"Cancel";
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Is over 16 tapped", answer);
        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Create Account Age Requirement";
    }
}
