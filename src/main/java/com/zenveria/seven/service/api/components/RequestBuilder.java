/*
 * Base for request builders, giving them values that many requests need: the stored buyer
 * identifier, bearer-form auth tokens, a device identifier and the store country code. Preferences
 * are read through the AppPreferences singleton for the Context passed in.
 */
package com.zenveria.seven.service.api.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.UUID;

public abstract class RequestBuilder {

    private Context context;

    public RequestBuilder(Context context) {

        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getBuyerIdentifier() {

        return AppPreferences.getInstance(context).getPurchasesBuyerIdentifier();
    }

    /**
     * Prefixes the given token, so "abc" becomes "Bearer abc".
     */
    public String getToken(String token) {

        return "Bearer " + token;
    }

    public String getToken() {

        // Uses the stored sync token; a null token yields "Bearer null" through string
        // concatenation.
        return "Bearer " + AppPreferences.getInstance(context).getSyncToken();
    }

    @SuppressLint("HardwareIds")
    public String getDeviceIdentifier() {

        // If reading ANDROID_ID throws, the error is logged and a random UUID is returned instead,
        // which differs on every such call.
        try {

            return Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

        } catch (Exception e) {

            ErrorHandler.logError(e, "RequestBuilder", true);
        }

        return UUID.randomUUID().toString();
    }

    public @Nullable String getCountryCodeForCurrency() {

        // Reads a static field of BillingHelper, so the value is whatever was last stored there
        // and may be null.
        return BillingHelper.storeFrontCountryCode;
    }
}
