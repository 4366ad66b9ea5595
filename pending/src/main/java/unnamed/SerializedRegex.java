/*
 * The serialized form of a Kotlin Regex keeps the pattern text and the java.util.regex flag bits,
 * and on deserialization it becomes a compiled Regex again.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

import kotlin.text.Regex;
import kotlin.text.Regex$Serialized$Companion;

public final class SerializedRegex implements Serializable {
    private static final long serialVersionUID = 0L;

    public final String pattern;
    public final int flags;

    static {
        new Regex$Serialized$Companion(null);
    }

    public SerializedRegex(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    /**
     * Java serialization calls this after reading and substitutes its result for this object.
     * Pattern.compile throws on invalid syntax or undefined flag bits.
     */
    private final Object readResolve() {
        Pattern nativePattern = Pattern.compile(this.pattern, this.flags);
        return new Regex(nativePattern);
    }
}
