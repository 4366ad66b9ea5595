package unnamed;

import com.google.common.collect.Ordering;

/**
 * Exposes the shared OrderingSingleton instance as a static default.
 */
public abstract class OrderingHolder {
    public static final OrderingSingleton defaultOrdering;

    static {
        // Reading the field makes OrderingDefaults initialize first.
        Ordering ordering = OrderingDefaults.ORDERING;
        defaultOrdering = OrderingSingleton.INSTANCE;
    }
}
