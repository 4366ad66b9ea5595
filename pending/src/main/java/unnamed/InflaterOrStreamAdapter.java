/*
 * InputStream over one of two sources chosen by the constructor. Variant 0 decompresses through
 * the Inflater held in a zzmu, and variant 1 forwards to a zzacv's zzK read and zzL skip methods.
 * The single-byte read of variant 0 is built on its array read, and variant 0 skip falls back to
 * InputStream's default.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzacv;
import com.google.android.gms.internal.measurement.zzmu;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterOrStreamAdapter extends InputStream {
    private final byte variant;
    public final Object source;

    public InflaterOrStreamAdapter(zzmu zzmuVar) {
        // The one-argument constructor selects inflation; the two-argument one keeps only the
        // zzacv and ignores its zzmu.
        this.variant = (byte)0;
        this.source = zzmuVar;
    }

    public InflaterOrStreamAdapter(zzmu zzmuVar, zzacv zzacvVar) {
        this.variant = (byte)1;
        this.source = zzacvVar;
    }

    @Override
    public final int read() throws IOException {
        int i;
        switch (this.variant) {
            case 0:
                byte[] bArr = new byte[1];
                // Masking with 0xFF maps the signed byte to 0 to 255 so it can't be mistaken for
                // -1, the end-of-stream value; for example byte -1 becomes 255.
                return read(bArr, 0, 1) != -1 ? bArr[0] & 0xFF : -1;
            default:
                zzacv zzacvVar = (zzacv) this.source;
                byte[] bArr2 = new byte[1];
                if (zzacvVar.zzK(bArr2, 0, 1) != -1) {
                    i = bArr2[0] & 0xFF;
                } else {
                    i = -1;
                }
                return i;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        switch (this.variant) {
            case 0:
                Inflater inflater = ((zzmu) this.source).e;
                try {
                    int inflate = inflater.inflate(bArr, i, i2);
                    if (inflate > 0) {
                        return inflate;
                    }
                    // A zero-length request correctly yields 0.
                    if (i2 == 0) {
                        return 0;
                    }
                    // No output and no compressed input left is treated as end of stream.
                    if (inflater.getRemaining() == 0) {
                        return -1;
                    }
                    // No output while compressed bytes remain, for instance when the inflater has
                    // finished or needs a dictionary, becomes an IOException instead of a return
                    // of 0.
                    throw new IOException("Read no bytes (requested up to " + i2 + ") but did not reach end of stream, had " + inflater.getRemaining());
                } catch (DataFormatException e) {
                    // Corrupt compressed data surfaces as IOException, the checked type
                    // InputStream.read declares.
                    throw new IOException(e);
                }
            default:
                return ((zzacv) this.source).zzK(bArr, i, i2);
        }
    }

    @Override
    public final long skip(long j) throws IOException {
        int i;
        switch (this.variant) {
            case 1:
                // A zero or negative count skips nothing.
                if (j <= 0) {
                    return 0L;
                }
                // Counts beyond int range are capped at Integer.MAX_VALUE because zzL takes an
                // int; the capped amount is returned whatever zzL actually skipped.
                if (j > 2147483647L) {
                    i = Integer.MAX_VALUE;
                } else {
                    i = (int) j;
                }
                ((zzacv) this.source).zzL(i);
                return i;
            default:
                // Variant 0 uses InputStream's default skip, which reads and discards bytes
                // through read.
                return super.skip(j);
        }
    }
}
