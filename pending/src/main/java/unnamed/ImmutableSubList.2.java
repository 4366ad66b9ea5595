package unnamed;

import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzbs;

/**
 * View of length elements of source starting at offset; reads go through to source, so no elements
 * are copied.
 */
public final class ImmutableSubList extends zzbs {
    public final transient int length;
    public final transient int offset;
    public final zzbs source;

    /**
     * Bounds are not checked here; offset + length must lie within source.
     */
    public ImmutableSubList(zzbs source, int i, int i2) {
        this.source = source;
        this.offset = i;
        this.length = i2;
    }

    public final Object[] a() {
        return this.source.a();
    }

    public final int b() {
        return this.source.b() + this.offset;
    }

    public final int c() {
        return this.source.b() + this.offset + this.length;
    }

    public final boolean d() {
        return true;
    }

    /**
     * The index is checked against length, not against source size; with offset 3, get(0) reads
     * source element 3.
     */
    public final Object get(int i) {
        zzbm.zza(i, this.length, "index");
        return this.source.get(i + this.offset);
    }

    public final int size() {
        return this.length;
    }

    /**
     * Bounds are checked against this view, then the sublist is taken straight from source with
     * shifted indices.
     */
    public final zzbs subList(int i, int i2) {
        zzbm.zzc(i, i2, this.length);
        int i3 = this.offset;
        return this.source.subList(i + i3, i2 + i3);
    }
}
