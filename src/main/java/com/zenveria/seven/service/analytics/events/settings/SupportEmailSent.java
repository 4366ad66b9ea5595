/*
 * Logs a support email action. It records the kind of request through the nested MethodType and
 * whether the user is a club member.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SupportEmailSent extends AnalyticsEvent {

    /**
     * Labels are sent as the "Method" attribute, e.g. ASK_PT goes out as "Ask Our PT".
     */
    public enum MethodType {
        I_NEED_HELP("I need help"),
        SUGGESTION("Suggestion"),
        ASK_PT("Ask Our PT");

        String value;

        MethodType(String value) {
            this.value = value;
        }

        public String getValue() { return value; }
    }

    public MethodType methodType;
    public String clubMember;

    public SupportEmailSent(MethodType methodType, Boolean isClubMember) {
        this.methodType = methodType;
        // Membership is converted to text once, with the inherited getYesNoFromBool. This is the
        // same helper and "7Club Member" key that AskOurPTTapped uses.
        this.clubMember = getYesNoFromBool(isClubMember);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Support Email Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // methodType must be non-null, as its label is read here.
        eventData.putAttribute("Method", methodType.getValue());
        eventData.putAttribute("7Club Member", clubMember);
        return eventData;
    }
}
