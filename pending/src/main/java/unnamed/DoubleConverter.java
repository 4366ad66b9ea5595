/*
 * Writes a BSON Double to strict JSON as a plain number when it is finite, and hands NaN and
 * infinities to a shared fallback converter.
 */
package unnamed;

import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;

public final class DoubleConverter implements Converter {
    public static final HmacProvider fallbackConverter = new HmacProvider((byte) 18);

    @Override // org.bson.json.Converter
    public final void convert(Object value, StrictJsonWriter writer) {
        Double d = (Double) value;
        // JSON numbers cannot express NaN or Infinity, so only finite values are written directly;
        // for example, 1.5 is written as 1.5.
        if (!d.isNaN() && !d.isInfinite()) {
            writer.writeNumber(Double.toString(d.doubleValue()));
        } else {
            fallbackConverter.convert(d, writer);
        }
    }
}
