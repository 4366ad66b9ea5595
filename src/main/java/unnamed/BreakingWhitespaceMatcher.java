/*
 * Shared CharMatcher whose matches accepts a fixed set of space, control and Unicode separator
 * characters and rejects all others.
 */
package unnamed;

import com.google.common.base.CharMatcher;

public final class BreakingWhitespaceMatcher extends CharMatcher {
    public static final BreakingWhitespaceMatcher INSTANCE = new BreakingWhitespaceMatcher();

    @Override // com.google.common.base.CharMatcher
    public final boolean matches(char c) {
        // '\t' to '\r' covers codes 9 to 13, and the range 8192–8202 is U+2000–U+200A with only
        // 8199, U+2007, excluded.
        return c == ' ' || c == 133 || c == 5760 || c == 8287 || c == 12288 || c == 8232 || c == 8233 || (c >= '\t' && c <= '\r') || (c >= 8192 && c <= 8202 && c != 8199);
    }

    @Override
    public final String toString() {
        return "CharMatcher.breakingWhitespace()";
    }
}
