/*
 * Builds account-creation analytics events, with one class covering the started, successful,
 * failed and cancelled outcomes. A caller constructs it with the auth provider, then calls a for*
 * method to pick the type and fill the fields that outcome needs. Each for* method returns this,
 * so the calls chain. The type starts null, so a for* method must be called before getEventName.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class AccountCreatingEvents extends AnalyticsEvent {

    public enum Type {
        CREATE_ACCOUNT_STARTED("Create Account Started"),
        CREATE_ACCOUNT_SUCCESSFUL("Create Account Successful"),
        CREATE_ACCOUNT_FAILED("Create Account Failed"),
        CREATE_ACCOUNT_CANCELLED("Create Account Canceled");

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
    public ROMarketingLevel marketingLevel;
    public String error;

    public AccountCreatingEvents(@Nullable ROAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    public AccountCreatingEvents forStarted(@NonNull Referrer referrer) {
        this.type = Type.CREATE_ACCOUNT_STARTED;
        this.referrer = referrer;
        return this;
    }

    /**
     * The marketing level is reported only for this type, as yes or no depending on whether it
     * equals ACCEPTED.
     */
    public AccountCreatingEvents forSucceeded(@NonNull Referrer referrer, @NonNull ROMarketingLevel marketingLevel) {
        this.type = Type.CREATE_ACCOUNT_SUCCESSFUL;
        this.referrer = referrer;
        this.marketingLevel = marketingLevel;
        return this;
    }

    public AccountCreatingEvents forFailed(@NonNull Referrer referrer, @NonNull String error) {
        this.type = Type.CREATE_ACCOUNT_FAILED;
        this.referrer = referrer;
        this.error = error;
        return this;
    }

    /**
     * Sets only the type; referrer, marketing level and error keep whatever earlier calls left in
     * them.
     */
    public AccountCreatingEvents forCancelled() {
        this.type = Type.CREATE_ACCOUNT_CANCELLED;
        return this;
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        // The auth provider is always sent, falling back to "None" when null. Location is sent
        // only when a referrer was set, so a cancelled event with no earlier for* call has none.
        data.putAttribute("Auth provider", authProvider != null ? authProvider.getValue() : "None");
        if (referrer != null)
            data.putAttribute("Location", referrer.getValue());
        // Each optional attribute depends on both the type and its field, so an error left by an
        // earlier forFailed call is not reported once forSucceeded has changed the type.
        if (type == Type.CREATE_ACCOUNT_SUCCESSFUL && marketingLevel != null)
            data.putAttribute("Marketing opt-in", getYesNoFromBool(marketingLevel == ROMarketingLevel.ACCEPTED));
        if (type == Type.CREATE_ACCOUNT_FAILED && error != null)
            data.putAttribute("Error", error);

        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return type.getValue();
    }
}
