/*
 * SharedPreferences key under which the config JSON is stored.
 */
package com.zenveria.seven.model.workoutsession

internal const val PREF_WS_CONFIG = "pref_ws_config"
