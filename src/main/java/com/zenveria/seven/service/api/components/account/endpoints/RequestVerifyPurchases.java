/*
 * Builds the authenticated purchase-verification request. The constructor converts each argument
 * and the install time to JSON through Gson. It then fills the body with the store type, an
 * optional push-token object, the store-front country, install time, installer identifier, the
 * arguments array and the change-owner flag. The referrer is not sent; it stays on the instance
 * beside the original argument list for getReferrer and getArgumentsList.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestVerifyPurchases extends RequestBaseAccount {
    private List<ROArgument> arguments;
    private JSONObject body;
    private Referrer referrer;

    public RequestVerifyPurchases(String authToken,
                                  String installerIdentifier,
                                  List<ROArgument> arguments,
                                  String countryCode,
                                  RODateTime installedAt,
                                  boolean subscriptionChangeOwner,
                                  Referrer referrer,
                                  @Nullable String pushToken) {
        super(authToken);

        this.referrer = referrer;
        this.arguments = arguments;

        body = new JSONObject();
        try {
            // All conversion happens before the first put, so a JSONException here leaves the body
            // empty, while one thrown later leaves the keys added so far. Each argument
            // round-trips: Gson writes it as JSON text and org.json parses that text back into an
            // object for the array. A null arguments list throws NullPointerException, which the
            // catch does not stop.
            Gson gson = new Gson();
            JSONArray argumentsJson = new JSONArray();
            for (ROArgument argument : arguments)
                argumentsJson.put(new JSONObject(gson.toJson(argument)));
            JSONObject installedAtJson = new JSONObject(gson.toJson(installedAt));

            // store_type is always the PLAY_STORE value, whatever installer identifier is passed.
            body.put("store_type", ROStoreType.PLAY_STORE.getValue());
            // The push token goes as an object pairing the token with the default locale's
            // language, e.g. {"token": t, "language": "en"}. With no token the key is omitted.
            if (pushToken != null && Locale.getDefault().getLanguage() != null) {
                JSONObject pushTokenJson = new JSONObject();
                pushTokenJson.put("token", pushToken);
                pushTokenJson.put("language", Locale.getDefault().getLanguage());
                body.put("push_token", pushTokenJson);
            }
            body.put("store_front_country_code", countryCode);
            body.put("installed_at", installedAtJson);
            body.put("installer_identifier", installerIdentifier);
            body.put("arguments", argumentsJson);
            body.put("change_owner", subscriptionChangeOwner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getArguments() {
        return null;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/verify-purchases";
    }

    /**
     * Never returns null: a missing referrer becomes Referrer.NONE.
     */
    public Referrer getReferrer() {
        if (referrer != null)
            return referrer;
        else
            return Referrer.NONE;
    }

    public List<ROArgument> getArgumentsList() {
        return arguments;
    }
}
