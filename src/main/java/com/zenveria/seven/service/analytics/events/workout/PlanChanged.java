/*
 * Records a switch between plan types as the "Plan Changed" event. The constructor turns the
 * nullable enums into display strings once, and getEventData only copies those strings into four
 * attributes.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class PlanChanged extends AnalyticsEvent{

    public String from;
    public String to;
    public String change;
    public String referrer;

    public PlanChanged(@Nullable ROPlanType from, @Nullable ROPlanType to, Referrer referer) {
        // A missing plan on either side becomes "None", so a first pick of a type whose value is T
        // gives the change "None to T".
        this.from = from != null ? from.getValue() : "None";
        this.to = to != null ? to.getValue() : "None";
        this.change = this.from + " to " + this.to;
        // A null referrer is logged as the value of Referrer.NONE rather than left empty.
        this.referrer = referer != null ? referer.getValue() : Referrer.NONE.getValue();
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("From", from);
        data.putAttribute("To", to);
        data.putAttribute("Change", change);
        data.putAttribute("Referrer", referrer);
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Plan Changed";
    }
}
