package com.zenveria.seven.billing;

/**
 * In-app billing helper: the descriptions of the store's billing response codes.
 */
public class IabHelper {

	/**
	 * Codes 0 to 8 are the store's billing responses; any other code is reported as unknown.
	 */
	public static String getResponseDesc(int code) {
		String[] descriptions = {
				"OK",
				"User Canceled",
				"Service Unavailable",
				"Billing Unavailable",
				"Item unavailable",
				"Developer Error",
				"Error",
				"Item Already Owned",
				"Item not owned"};
		if (code >= 0 && code < descriptions.length) return descriptions[code];
		return "Unknown response code: " + code;
	}
}
