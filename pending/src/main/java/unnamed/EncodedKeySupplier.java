/*
 * Produces an encoded key from a stored input on demand, using the mode to pick how the input
 * becomes bytes. In mode 0 the input is treated as a String and hashed with 128-bit murmur3 before
 * encoding. In any other mode it is treated as a zzacr, and the bytes its zzm method returns are
 * encoded.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzmz;
import com.google.common.base.Supplier;
import com.google.common.hash.Hashing;

import java.io.Serializable;

public final class EncodedKeySupplier implements Supplier {
    public final byte mode;
    public final zzmz encoderSource;
    public final Serializable input;

    public EncodedKeySupplier(zzmz zzmzVar, Serializable serializable, byte mode) {
        this.mode = mode;
        this.encoderSource = zzmzVar;
        this.input = serializable;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        Serializable serializable = this.input;
        zzmz zzmzVar = this.encoderSource;
        // An input of the wrong type for the chosen mode fails with ClassCastException when get
        // runs, not at construction.
        switch (mode) {
            case 0:
                // Encode the murmur3 hash of the string instead of the string itself
                return zzmzVar.a.encode(Hashing.murmur3_128().newHasher().putBytes(((String) serializable).getBytes()).putByte((byte) 0).putBytes("".getBytes()).hash().asBytes());
            default:
                return zzmzVar.a.encode(((zzacr) serializable).zzm());
        }
    }
}
