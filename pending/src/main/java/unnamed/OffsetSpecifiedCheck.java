/*
 * Function0 that reports whether the provider's packed offset is specified, returning TRUE when
 * the masked value differs from the marker; both type branches compute the same result.
 */
package unnamed;

import androidx.compose.foundation.text.selection.OffsetProvider;

import kotlin.jvm.functions.Function0;

public final class OffsetSpecifiedCheck implements Function0 {
    public final byte type;
    public final OffsetProvider provider;

    public OffsetSpecifiedCheck(OffsetProvider offsetProvider, byte type) {
        this.type = type;
        this.provider = offsetProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = false;
        // The constant packs Float.NaN into both halves, the marker of an unspecified offset.
        switch (this.type) {
            case 0:
                // provide_F1C5BW0 is called on every invoke, so the answer tracks the provider's
                // current offset. Because the value is masked first, values that differ from the
                // marker only in bits the mask clears still count as unspecified.
                if ((this.provider.provide_F1C5BW0() & 9223372034707292159L) != 9205357640488583168L) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                if ((this.provider.provide_F1C5BW0() & 9223372034707292159L) != 9205357640488583168L) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
