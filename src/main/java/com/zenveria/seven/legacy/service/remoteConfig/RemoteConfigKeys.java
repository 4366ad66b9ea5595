package com.zenveria.seven.legacy.service.remoteConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Remote Config keys the current version reads. CURRENT_AB_TEST_ID's key is the id of the running
 * A/B test, as listed in ACTIVE_AB_TESTS.
 */
public enum RemoteConfigKeys {
    ONLINE_SUPPORT_URL("online_support_url"),
    ACTIVE_AB_TESTS("android_active_ab_tests"),
    CURRENT_AB_TEST_ID("2504S_G"),
    AB_2504S_G_TOGGLE("ab_2504S_G_toggle"),
    AB_2023S("ab_2023S"),
    UPCOMING_FEATURE_BLOG("upcoming_feature_blog_post_link");

    private final String key;

    RemoteConfigKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Pushed to Remote Config before each fetch, and read directly when a getter throws. An empty
     * string means the feature or test is off.
     */
    public static final Map<String, Object> REMOTE_CONFIG_DEFAULTS = Collections.unmodifiableMap(new HashMap<String, Object>() {{
        put(ONLINE_SUPPORT_URL.getKey(), "");
        put(ACTIVE_AB_TESTS.getKey(), "");
        put(AB_2504S_G_TOGGLE.getKey(), "");
        put(AB_2023S.getKey(), "");
        put(UPCOMING_FEATURE_BLOG.getKey(), "");
    }});
}
