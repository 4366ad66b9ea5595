/*
 * Describes the account API call that registers a store subscription at "/account/subscriptions".
 * The constructor builds the headers and JSON body once, and the getters return those same objects
 * on every call.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import com.zenveria.seven.model.data.remotemodel.enums.ROPurchaseType;
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAddSubscription extends RequestBaseAccount {

    private Map<String, String> headers = new HashMap<>();
    private JSONObject body;
    private String argumentOrderId;

    public RequestAddSubscription(String accessToken, String orderId, String purchaseToken, String skuId, ROPurchaseType purchaseType, long timestamp) {
        super(null);
        // Common headers go in first, so an authorization header with the same key replaces the
        // common one.
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(accessToken));

        body = new JSONObject();
        try {
            JSONObject arguments = new JSONObject();
            arguments.put("order_id", orderId);
            arguments.put("purchase_token", purchaseToken);
            arguments.put("sku_id", skuId);
            // purchaseType must not be null, because its value is read here.
            arguments.put("purchase_type", purchaseType.getValue());

            JSONObject expiresAt = new JSONObject();
            expiresAt.put("timestamp", timestamp);
            // The offset is always sent as 0; only the timestamp comes from the caller.
            expiresAt.put("offset", 0);


            body.put("store_type", ROStoreType.PLAY_STORE.getValue());
            body.put("arguments", arguments);
            body.put("expires_at", expiresAt);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.argumentOrderId = orderId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Object getArguments() {
        // Returns the order id on its own as the request's arguments, separate from the JSON body.
        return argumentOrderId;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/subscriptions";
    }

}
