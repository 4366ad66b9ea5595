/*
 * Declares the key names read from the remote configuration service and a local fallback value for
 * each. These defaults are installed before a fetch and consulted when a typed read fails.
 */
package com.zenveria.seven.service.remoteConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteConfigKeys {

    public static final String SHOW_3D_OFFER = "show_three_day_offer_Android";
    public static final String SHOW_ONLINE_SUPPORT = "show_online_support_Android";
    public static final String ONLINE_SUPPORT_URL = "online_support_url";
    public static final String ACTIVE_AB_TESTS = "android_active_ab_tests";
    public static final String AB_2023S = "ab_2023S";
    public static final String UPCOMING_FEATURE_BLOG = "upcoming_feature_blog_post_link";


    /**
     * Wrapped as unmodifiable so callers cannot change the defaults at runtime; boolean keys
     * default to false and string keys to empty.
     */
    public static final Map<String, Object> REMOTE_CONFIG_DEFAULTS = Collections.unmodifiableMap(new HashMap<String, Object>() {{
        put(SHOW_3D_OFFER, false);
        put(SHOW_ONLINE_SUPPORT, false);
        put(ONLINE_SUPPORT_URL, "");
        put(ACTIVE_AB_TESTS, "");
        put(AB_2023S, "");
        put(UPCOMING_FEATURE_BLOG,"");
    }});
}
