/*
 * Keeps product listings and purchases from billing in two maps keyed by SKU, so adding a second
 * entry for the same SKU replaces the first. Package-private adders fill the maps; the public
 * getters return new lists or a single lookup, which is null for an unknown SKU.
 */
package com.zenveria.seven.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	Inventory() { }

	public SkuDetails getSkuDetails(String sku) {
		return mSkuMap.get(sku);
	}

	/* Returns the SKUs of all purchases held in this inventory. */
	public List<String> getAllOwnedSkus() {
		return new ArrayList<String>(mPurchaseMap.keySet());
	}

	public List<String> getAllOwnedSkus(String itemType) {
		List<String> result = new ArrayList<String>();
		for (Purchase p : mPurchaseMap.values()) {
			// The result order follows HashMap iteration, which is unspecified.
			if (p.getItemType().equals(itemType)) result.add(p.getSku());
		}
		return result;
	}

	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(mPurchaseMap.values());
	}

	void addSkuDetails(SkuDetails d) {
		mSkuMap.put(d.getSku(), d);
	}

	void addPurchase(Purchase p) {
		mPurchaseMap.put(p.getSku(), p);
	}
}
