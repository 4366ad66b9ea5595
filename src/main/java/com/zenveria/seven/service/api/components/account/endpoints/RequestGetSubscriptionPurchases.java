/*
 * Builds the authenticated fetch of subscription purchases. An optional installer and state filter
 * are added as a query string built once in the constructor.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class RequestGetSubscriptionPurchases extends RequestBaseAccount {
    private String path = "/account/subscription-purchases";

    public RequestGetSubscriptionPurchases(String authToken, String installerIdentifier, @Nullable Long state) {
        super(authToken);

        // Installer "g" with state 5 gives ...?installer-identifier=g&state=5, only state 5 gives
        // ...?state=5, and neither leaves the bare path. Values are appended as given.
        if (installerIdentifier != null) {
            path += ("?installer-identifier=" + installerIdentifier);

            if (state != null)
                // If state value available, provide it
                path += "&state=" + state;
        }
        else if (state != null)
            // If state value available, provide it
            path += "?state=" + state;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
