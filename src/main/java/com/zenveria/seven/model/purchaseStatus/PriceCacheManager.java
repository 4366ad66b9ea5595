/*
 * Keeps a map from SKU to display price. The map is loaded from JSON stored in app preferences
 * when the instance is built, and written back whole after each change. Every instance holds its
 * own copy.
 */
package com.zenveria.seven.model.purchaseStatus;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.model.preferences.AppPreferences;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PriceCacheManager {

    private AppPreferences preferences;
    private static final Type LIST_TYPE = new TypeToken<Map<String, String>>(){}.getType();
    private volatile Map<String, String> priceMap;

    private PriceCacheManager(Context context) {
        preferences = AppPreferences.getInstance(context);
        this.priceMap = new HashMap<>();

        String prefsStringList = preferences.getCachedPrices();
        if (prefsStringList != null) {
            Gson gson = new Gson();
            priceMap = gson.fromJson(prefsStringList, LIST_TYPE);
        }
    }

    public static PriceCacheManager newInstance(Context context) {
        return new PriceCacheManager(context);
    }

    /**
     * A SKU with no cached price yields "?" rather than null.
     */
    @NonNull
    public String getPriceForSku(String sku) {
        final String price = priceMap.get(sku);
        if (price == null) {
            return "?";
        }
        return price;
    }

    public void updatePriceForSku(String sku, String price) {
        if (sku == null || price == null) {
            return;
        }
        // Unchanged prices and empty prices are not stored. A price of "?" for an uncached SKU
        // matches the placeholder from getPriceForSku, so it is skipped too.
        if (!getPriceForSku(sku).equals(price)) {
            if (!price.isEmpty()) {
                priceMap.put(sku, price);
                preferences.setCachedPrices(new GsonBuilder().create().toJson(priceMap));
            }
        }
    }
}
