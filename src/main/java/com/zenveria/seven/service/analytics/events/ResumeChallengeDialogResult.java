/*
 * Records the answer to the resume challenge dialog, mapping the accepted flag to an option label.
 * Both outputs send that label under the chosenOption key.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class ResumeChallengeDialogResult extends AnalyticsEvent {

    /**
     * Package-private rather than private, so other classes in this package can read or change it.
     */
    String chosenOption;

    public ResumeChallengeDialogResult(boolean accepted) {
        // true gives "Resume" and false gives "Ignore"; the primitive argument cannot be null.
        this.chosenOption = accepted ? "Resume" : "Ignore";
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("chosenOption", chosenOption);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Resume challenge dialog";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        // Same key as getEventData, so both outputs agree.
        params.put("chosenOption", chosenOption);
        return params;
    }
}
