/*
 * Builds the analytics record for the end of onboarding, reading the user's choices from an
 * Onboarding view model at the moment either output is requested. The three constructors only set
 * the account label and the flags that decide which optional attributes appear. getEventData and
 * getFlurryData then apply the same conditions under the same keys, so a key or condition changed
 * in one should be changed in the other to keep the two outputs aligned.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.onboarding.Onboarding;

import java.util.HashMap;
import java.util.Map;

public class OnboardingComplete extends AnalyticsEvent {

    /**
     * Account labels. The outer class can call the private getValue because Java lets an enclosing
     * class reach a nested type's private members.
     */
    public enum Type {
        SIGNED_IN ("Signed In"),
        SIGNED_UP ("Signed Up"),
        NONE("None");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    /**
     * This initializer runs before any constructor body, so a constructor that never assigns
     * accountType, such as the learn-more one, reports "None".
     */
    private String  accountType = Type.NONE.getValue();
    private Onboarding  onboarding;
    private Boolean learnMoreClicked;
    private Boolean instructorShown;
    private Boolean goalShown;
    private Boolean fitnessLevelShown;

    /**
     * Hides the goal, fitness level, instructor and learn-more attributes and records only
     * subscription and account data.
     */
    public OnboardingComplete(Onboarding onboarding, Type accountType) {
        this.onboarding = onboarding;
        this.learnMoreClicked = false;
        this.instructorShown = false;
        this.goalShown = false;
        this.fitnessLevelShown = false;
        this.accountType = accountType.getValue();
        getEventData();
    }

    /**
     * Shows the goal, fitness level and instructor attributes, while learn-more follows the
     * argument; the account stays "None".
     */
    public OnboardingComplete(Onboarding onboarding, Boolean leanMoreClicked) {
        this.onboarding = onboarding;
        this.learnMoreClicked = leanMoreClicked;
        this.instructorShown = true;
        this.goalShown = true;
        this.fitnessLevelShown = true;
        getEventData();
    }

    /**
     * Lets the caller pick each optional attribute; every Boolean is unboxed in the output
     * methods, so all must be non-null.
     */
    public OnboardingComplete(Onboarding onboarding,
                              Boolean learnMoreClicked,
                              Boolean instructorShown,
                              Boolean goalShown,
                              Boolean fitnessLevelShown,
                              Type accountType) {
        this.onboarding = onboarding;
        this.learnMoreClicked = learnMoreClicked;
        this.instructorShown = instructorShown;
        this.goalShown = goalShown;
        this.fitnessLevelShown = fitnessLevelShown;
        this.accountType = accountType.getValue();
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());

        // SubscribedTo depends only on whether a subscription type exists, not on any constructor
        // flag.
        if(onboarding.getSubscriptionType() != null)
        eventData.putAttribute("SubscribedTo", onboarding.getSubscriptionType().getSku());

        if(goalShown)
        eventData.putAttribute("Goal", onboarding.getPlan().getValue());

        if(fitnessLevelShown)
        eventData.putAttribute("FitnessLevel", onboarding.getFitnessLevel().getValue());

        if(instructorShown)
        eventData.putAttribute("Instructor", onboarding.getInstructorGender().getValue());

        // The flag decides whether the attribute is sent, but its value comes from
        // onboarding.didClickedLearnMore(), so the two can differ.
        if(learnMoreClicked)
        eventData.putAttribute("LearnMore7CLubClicked", getYesNoFromBool(onboarding.didClickedLearnMore()));

        // Account and Subscribed are always present, whichever constructor built the event.
        eventData.putAttribute("Account", this.accountType);

        eventData.putAttribute("Subscribed", getYesNoFromBool(onboarding.isSubscriber()));
        
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Onboarding - Completed";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();

        if(onboarding.getSubscriptionType() != null)
            params.put("SubscribedTo", onboarding.getSubscriptionType().getSku());
        if(goalShown)
            params.put("Goal", onboarding.getPlan().getValue());
        if(fitnessLevelShown)
            params.put("FitnessLevel", onboarding.getFitnessLevel().getValue());
        if(instructorShown)
            params.put("Instructor", onboarding.getInstructorGender().getValue());
        if(learnMoreClicked)
            params.put("LearnMore7CLubClicked", getYesNoFromBool(onboarding.didClickedLearnMore()));
        params.put("Account", this.accountType);

        params.put("Subscribed", getYesNoFromBool(onboarding.isSubscriber()));
        return params;
    }
}
