/*
 * Parses one product listing from its JSON text, copying productId, type, price, title and
 * description into fields and keeping the raw text for toString. Absent keys become empty strings
 * through optString, and malformed JSON makes the constructor throw JSONException.
 */
package com.zenveria.seven.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
	String mItemType;
	String mSku;
	String mType;	
	String mPrice;
	String mTitle;
	String mDescription;
	String mJson;
	
	public SkuDetails(String jsonSkuDetails) throws JSONException {
		// Defaults the item type to "inapp" when none is given.
		this("inapp", jsonSkuDetails);
	}
		
	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		mItemType = itemType;
		mJson = jsonSkuDetails;
		JSONObject o = new JSONObject(mJson);
		mSku = o.optString("productId");
		mType = o.optString("type");
		mPrice = o.optString("price");
		mTitle = o.optString("title");
		mDescription = o.optString("description");
	}
	
	public String getSku() { return mSku; }
	public String getPrice() { return mPrice; }
		
	@Override
	public String toString() {
		return "SkuDetails:" + mJson;
	}
	
}
