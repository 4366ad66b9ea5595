/*
 * Base CharMatcher whose negate wraps this matcher in a NegatedCharMatcher and whose precomputed
 * returns the matcher itself.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public abstract class NegatingCharMatcher extends CharMatcher {
    @Override // com.google.common.base.CharMatcher
    public CharMatcher negate() {
        return new NegatedCharMatcher(this);
    }

    @Override // com.google.common.base.CharMatcher
    public final CharMatcher precomputed() {
        return this;
    }
}
