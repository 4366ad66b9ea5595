/*
 * Packs one span's start, end and flags from a Spanned, plus a caller-supplied index and optional
 * extras, into a new Bundle under short fixed keys.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;

import androidx.media3.common.util.Util;

/** Converts spans of a {@link Spanned} to {@link Bundle Bundles}. */
public abstract class SpannedBundles {
  /**
   * Keys are the integers 0 to 4 written in the largest radix, so each is a single-character
   * string.
   */
  public static final String KEY_SPAN_START = Util.intToStringMaxRadix(0);
  public static final String KEY_SPAN_END = Util.intToStringMaxRadix(1);
  public static final String KEY_SPAN_FLAGS = Util.intToStringMaxRadix(2);
  public static final String KEY_INDEX = Util.intToStringMaxRadix(3);
  public static final String KEY_EXTRAS = Util.intToStringMaxRadix(4);

  public static Bundle spanToBundle(Spanned text, Object span, int spanIndex, Bundle extras) {
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_SPAN_START, text.getSpanStart(span));
    bundle.putInt(KEY_SPAN_END, text.getSpanEnd(span));
    bundle.putInt(KEY_SPAN_FLAGS, text.getSpanFlags(span));
    bundle.putInt(KEY_INDEX, spanIndex);
    // Null extras leave KEY_EXTRAS absent rather than stored as null.
    if (extras != null) {
      bundle.putBundle(KEY_EXTRAS, extras);
    }
    return bundle;
  }
}
