/*
 * Builds the token request that exchanges provider credentials and device details for an auth
 * token, sent with no authorization headers. The constructor copies the auth id, device
 * identifier, family and OS, the provider value and its auth arguments into a JSON body once. The
 * buyer identifier and push token are added only when given. The dev flag picks /dev/tokens over
 * /tokens, and AcquireTokenData carries the provider, id and secret into the constructor.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAcquireToken extends RequestBaseAccount {
    private JSONObject body;

    private final boolean dev;

    public RequestAcquireToken(AcquireTokenData tokenData,
                               @Nullable String pushToken,
                               String deviceIdentifier,
                               RODeviceFamily deviceFamily,
                               RODeviceOs os,
                               @Nullable String buyerIdentifier,
                               boolean dev) {
        // A null token, so the base class adds no authorization headers.
        super(null);
        this.dev = dev;

        body = new JSONObject();

        // deviceFamily, os and the provider inside tokenData must be non-null. A null one throws
        // NullPointerException, which the JSONException catch does not stop, while a JSONException
        // leaves the keys put so far.
        try {
            body.put("auth_id", AcquireTokenData.extractAuthId(tokenData));
            body.put("device_identifier", deviceIdentifier);
            body.put("device_family", deviceFamily.getValue());
            body.put("device_os", os.getValue());
            body.put("auth_provider", AcquireTokenData.extractAuthProvider(tokenData).getValue());
            body.put("auth_arguments", getAuthArgumentsJson(AcquireTokenData.extractAuthProvider(tokenData), AcquireTokenData.extractSecret(tokenData)));
            // Optional keys are omitted rather than sent as null.
            if (buyerIdentifier != null)
                body.put("buyer_identifier", buyerIdentifier);
            if (pushToken != null)
                body.put("push_token", pushToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        if(dev)
            return "/dev/tokens";
        return "/tokens";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Object getArguments() {
        return null;
    }

    /**
     * Credential holder whose fields are read only through the static extract methods; it has no
     * instance getters.
     */
    public static class AcquireTokenData {
        private ROAuthProvider authProvider;
        private String authId;
        private String secret;

        public AcquireTokenData(ROAuthProvider authProvider, String authId, String secret) {
            this.authProvider = authProvider;
            this.authId = authId;
            this.secret = secret;
        }

        public static String extractAuthId(AcquireTokenData tokenData) {
            return tokenData.authId;
        }

        public static ROAuthProvider extractAuthProvider(AcquireTokenData tokenData) {
            return tokenData.authProvider;
        }

        public static String extractSecret(AcquireTokenData tokenData) {
            return tokenData.secret;
        }
    }
}
