/*
 * Base probe whose default implementations reject every capability array and report disabled.
 */
package unnamed;

public abstract class FeatureProbe {
    public boolean accepts(int[] capabilities) {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }
}
