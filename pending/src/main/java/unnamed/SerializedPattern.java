/*
 * Holds a regex Pattern, rejects null at construction, and reports the pattern's source text from
 * toString.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializedPattern extends AbstractMatcherBase implements Serializable {
   public final Pattern pattern;
   private static final long serialVersionUID = 0L;

   public SerializedPattern(Pattern pattern) {
      super(0);
      this.pattern = (Pattern)Preconditions.checkNotNull(pattern);
   }

   public final String toString() {
      return this.pattern.toString();
   }
}
