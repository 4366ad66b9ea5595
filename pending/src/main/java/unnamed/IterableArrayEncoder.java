/*
 * Encodes a collection by handing each element, in order, to a single element encoder that writes
 * into the same EncodingWriter. Kind 0 treats the value as an Iterable. Any other kind reads it as
 * an array through reflection, so primitive arrays work too. A null value writes nothing in either
 * case.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class IterableArrayEncoder extends BaseAddressSpace {
    public final byte kind;
    public final BaseAddressSpace elementEncoder;

    public IterableArrayEncoder(BaseAddressSpace elementEncoder, byte kind) {
        this.kind = kind;
        this.elementEncoder = elementEncoder;
    }

    @Override // unnamed.BaseAddressSpace
    public final void encode(EncodingWriter encodingWriter, Object value) {
        switch (this.kind) {
            case 0:
                Iterable iterable = (Iterable) value;
                if (iterable != null) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        this.elementEncoder.encode(encodingWriter, it.next());
                    }
                    return;
                }
                return;
            default:
                if (value != null) {
                    // Array.getLength throws IllegalArgumentException if the value is not an
                    // array. Array.get boxes primitives, so an int[] {7, 8} yields encode calls
                    // with Integer 7 and then Integer 8.
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        this.elementEncoder.encode(encodingWriter, Array.get(value, i));
                    }
                    return;
                }
                return;
        }
    }
}
