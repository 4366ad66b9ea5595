/*
 * Builds a POST request to "/verify-purchases" that asks the server to verify a Play Store
 * purchase. The constructor copies the common headers and nests order id, token, sku and purchase
 * type under "arguments", beside a top-level store_type. It also keeps the order id, which
 * getArguments returns as a plain string.
 */
package com.zenveria.seven.service.api.components.open.endpoints;

import com.zenveria.seven.model.data.remotemodel.enums.ROPurchaseType;
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestValidatePurchase extends RequestBaseOpen {

    private Map<String, String> headers = new HashMap<>();
    private JSONObject body;
    private String argumentOrderId;

    public RequestValidatePurchase(String orderId, String purchaseToken, String sku, ROPurchaseType purchaseType){
        // The entries are copied into this request's own map when the request is built.
        headers.putAll(getCommonHeaders());

        body = new JSONObject();

        try {
            JSONObject argumentObject = new JSONObject();

            argumentObject.put("order_id", orderId);
            argumentObject.put("purchase_token", purchaseToken);
            argumentObject.put("sku_id", sku);
            // purchaseType must not be null, since getValue is called on it.
            argumentObject.put("purchase_type", purchaseType.getValue());

            body.put("store_type", ROStoreType.PLAY_STORE.getValue());
            body.put("arguments", argumentObject);

        } catch (JSONException e) {
            // After a JSONException the stack trace is printed and construction continues, so the
            // body holds only the fields put before the failure.
            e.printStackTrace();
        }

        this.argumentOrderId = orderId;
    }

    @Override
    public String getPath() {
        return "/verify-purchases";
    }

    @Override
    public Object getArguments() {
        return argumentOrderId;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }
}
