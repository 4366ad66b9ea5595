/*
 * Builds authentication analytics events for the started, successful and failed stages, with the
 * stage chosen by the Type passed in. The event name is the stage's label. getEventData sends the
 * provider and the location, each with a fallback, plus an error only for failures.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class AuthenticationEvents extends AnalyticsEvent {

    public enum Type {
        AUTHENTICATION_STARTED("Authentication Started"),
        AUTHENTICATION_SUCCESSFUL("Authentication Successful"),
        AUTHENTICATION_FAILED("Authentication Failed");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    public Type type;
    public ROAuthProvider authProvider;
    public Referrer referrer;
    public String error;

    public AuthenticationEvents(Type type, ROAuthProvider authProvider, Referrer referrer) {
        // Delegates with a null error, which the failure branch of getEventData then leaves out.
        this(type, authProvider, referrer, null);
    }

    public AuthenticationEvents(Type type, ROAuthProvider authProvider, Referrer referrer, String error) {
        this.type = type;
        this.authProvider = authProvider;
        this.referrer = referrer;
        this.error = error;
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        // A null provider is sent as "None" and a null referrer as the value of Referrer.NONE, so
        // both attributes are present on every event.
        data.putAttribute("AuthProvider", authProvider != null ? authProvider.getValue() : "None");
        data.putAttribute("Location", (referrer != null) ? referrer.getValue() : Referrer.NONE.getValue());
        // An error is reported only for AUTHENTICATION_FAILED; an error passed with any other type
        // is kept but not sent.
        if (type == Type.AUTHENTICATION_FAILED && error != null)
            data.putAttribute("Error", error);

        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return type.getValue();
    }
}
