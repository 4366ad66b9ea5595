/*
 * Logs a sign-up button tap as "SignUp Tapped", with the chosen auth provider and the screen it
 * was tapped on.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class SignUpTapped extends AnalyticsEvent {

    public ROAuthProvider authProvider;
    // Referer
    public Referrer referrer;

    /**
     * Both arguments are stored as-is and only read in getEventData, so a null surfaces there
     * rather than here.
     */
    public SignUpTapped(ROAuthProvider provider, Referrer referrer) {
        this.authProvider = provider;
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "SignUp Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("AuthProvider", authProvider.getValue());
        // The referrer goes out under the key "Location", not "Referer" as in the profile and
        // referral events.
        eventData.putAttribute("Location", referrer.getValue());
        return eventData;
    }
}
