/*
 * Parses one purchase record from a JSON string into read-only fields, and offers a Gson list type
 * for whole lists of these records. Each key is optional: a missing key leaves its field at the
 * default, which is null for strings, zero for numbers and false for autoRenewing.
 */
package com.zenveria.seven.model.purchaseStatus;

import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {
    /**
     * Gson needs this captured generic type to build an ArrayList of PurchaseInfo, since the
     * element type is erased at runtime.
     */
    public static final transient Type LIST_TYPE = new TypeToken<ArrayList<PurchaseInfo>>(){}.getType();

    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String purchaseToken;
    private boolean autoRenewing;

    public PurchaseInfo(String data) {
        // Malformed JSON, or a present key whose value has the wrong type, throws JSONException.
        // Parsing stops there, so fields read before the failure keep their values and the rest
        // stay at their defaults.
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("orderId")) {
                orderId = json.getString("orderId");
            }
            if (json.has("packageName")) {
                packageName = json.getString("packageName");
            }
            if (json.has("productId")) {
                productId = json.getString("productId");
            }
            if (json.has("purchaseTime")) {
                purchaseTime = json.getLong("purchaseTime");
            }
            if (json.has("purchaseState")) {
                purchaseState = json.getInt("purchaseState");
            }
            if (json.has("developerPayload")) {
                developerPayload = json.getString("developerPayload");
            }
            if (json.has("purchaseToken")) {
                purchaseToken = json.getString("purchaseToken");
            }
            if (json.has("autoRenewing")) {
                autoRenewing = json.getBoolean("autoRenewing");
            }
        } catch (JSONException e) {
            // Only a non-empty message is logged. The failure is otherwise swallowed and the
            // object is still created.
            if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                Log.e("PurchaseData class", e.getMessage());
            }
        }
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }
}
