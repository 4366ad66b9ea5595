/*
 * Declares three named modes that callers can pick for dispatching adapter data.
 */
package com.zenveria.seven.ui.adapter.recycler;

public enum DataDispatchMethod {
    DISPATCH_ONLY_CHANGES, SET_DATA_AND_REFRESH, SET_DATA_ONLY
}
