/*
 * Records a completed subscription purchase together with context supplied by the caller: the
 * purchased SKU, the referrer, how many times the app has started and how many workouts were
 * completed. The values are stored unchanged in the constructor and emitted under the same four
 * keys by both output methods.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionPurchased extends AnalyticsEvent {

    private String purchaseSku;
    private String referrer;
    private int appStartCount;
    private int numWorkoutsComplete;

    /**
     * Nothing is derived or checked; the counts are kept as ints and only formatted when an output
     * method runs.
     */
    public SubscriptionPurchased(String purchaseSku, String referrer, int appStartCount, int numWorkoutsComplete) {
        this.purchaseSku = purchaseSku;
        this.referrer = referrer;
        this.appStartCount = appStartCount;
        this.numWorkoutsComplete = numWorkoutsComplete;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("purchaseSku", purchaseSku);
        eventData.putAttribute("referrer", referrer);
        // The counts go to the event data as ints, while getFlurryData converts them to strings.
        eventData.putAttribute("appStartCount", appStartCount);
        eventData.putAttribute("numWorkoutsComplete", numWorkoutsComplete);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Subscription Purchased";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> flurryData = new HashMap<>();
        flurryData.put("purchaseSku", purchaseSku);
        flurryData.put("referrer", referrer);
        // Flurry's map holds only strings, so both counters are converted with String.valueOf, for
        // example 5 becomes "5".
        flurryData.put("appStartCount", String.valueOf(appStartCount));
        flurryData.put("numWorkoutsComplete", String.valueOf(numWorkoutsComplete));
        return flurryData;
    }
}
