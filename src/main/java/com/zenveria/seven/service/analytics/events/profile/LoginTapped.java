/*
 * Describes a login-button tap as an analytics event named "Login Tapped", carrying the chosen
 * auth provider and the screen it came from as string attributes.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class LoginTapped extends AnalyticsEvent {

    public final ROAuthProvider authProvider;
    public final Referrer referrer;

    public LoginTapped(@NonNull ROAuthProvider authProvider, @NonNull Referrer referrer) {
        this.authProvider = authProvider;
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Login Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        // Both attributes come from the wrapped enums' getValue labels, so the referrer is
        // reported under the key "Location"; each call builds a new data object, and both
        // constructor arguments must be non-null.
        eventData.putAttribute("AuthProvider", authProvider.getValue());
        eventData.putAttribute("Location", referrer.getValue());
        return eventData;
    }
}
