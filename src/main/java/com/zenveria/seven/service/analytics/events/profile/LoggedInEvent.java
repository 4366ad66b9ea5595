/*
 * Records a completed login, sending the auth provider as "Method" and the referrer as "Location".
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class LoggedInEvent extends AnalyticsEvent {

    public ROAuthProvider authProvider;
    public Referrer referrer;

    public LoggedInEvent(Referrer referrer, ROAuthProvider authProvider) {
        this.authProvider = authProvider;
        // A null referrer is replaced with Referrer.NONE at construction, so getEventData can call
        // getValue on it without a check.
        this.referrer = (referrer == null ? Referrer.NONE : referrer);
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        // A null provider is sent as "None"; this check is made here rather than in the
        // constructor.
        data.putAttribute("Method", authProvider != null ? authProvider.getValue() : "None");
        data.putAttribute("Location", referrer.getValue());

        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Logged In";
    }
}
