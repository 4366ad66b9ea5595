/*
 * Holds one store purchase: the item type and the raw JSON exactly as given, plus the SKU read
 * from that JSON's productId field when the object is built.
 */
package com.zenveria.seven.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase, read from the store's purchase JSON.
 */
public class Purchase {
	String mItemType;
	String mSku;
	String mOriginalJson;

	public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
		mItemType = itemType;
		mOriginalJson = jsonPurchaseInfo;
		// Invalid JSON throws JSONException here, so no Purchase is created from it.
		JSONObject o = new JSONObject(mOriginalJson);
		mSku = o.optString("productId");
	}

	public String getItemType() { return mItemType; }
	public String getSku() { return mSku; }

	@Override
	public String toString() {
		return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
	}
}
