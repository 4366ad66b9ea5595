/*
 * Reports a successful sign-in as an analytics event named "Authentication Success", whose only
 * attribute is the provider passed to the constructor.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class AuthenticationSuccess extends AnalyticsEvent {

    /**
     * Read only when getEventData builds the attribute set, where getValue is called on it, so it
     * must be set by then.
     */
    public ROAuthProvider authProvider;

    public AuthenticationSuccess(ROAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("AuthProvider", authProvider.getValue());

        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Authentication Success";
    }
}
