/*
 * Expose a window of length elements into a parent immutable list without copying. Each element
 * read adds offset to the index and delegates to the parent, which also supplies the backing
 * array. Sub-lists of a window are built directly on the parent with shifted bounds, so nesting
 * never stacks wrappers.
 */
package unnamed;

import com.google.android.gms.internal.identity_googleid.zza;
import com.google.android.gms.internal.identity_googleid.zzj;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzbs;

public final class ImmutableSubList extends zzj {
    public final zzj parentList;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(zzj zzjVar, int offset, int length) {
        super();
        this.parentList = zzjVar;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int b() {
        // End bound is the start bound plus length, e.g. parent start 0, offset 2, length 3 gives
        // 5.
        return this.parentList.c() + this.offset + this.length;
    }

    @Override
    public final int c() {
        return this.parentList.c() + this.offset;
    }

    @Override
    public final Object[] d() {
        return this.parentList.d();
    }

    @Override
    public final Object get(int i) {
        zza.zza(i, this.length, "index");
        // The index is checked against this window's length, not the parent's, before shifting.
        return this.parentList.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final zzj subList(int i, int i2) {
        zza.zzc(i, i2, this.length);
        int i3 = this.offset;
        return this.parentList.subList(i + i3, i2 + i3);
    }
}

/**
 * Same windowing as above over the location list type, using the source's b() as the base
 * position.
 */
final class LocationImmutableSubList extends zzbs {
    public final transient int length;
    public final transient int offset;
    public final zzbs source;

    public LocationImmutableSubList(zzbs source, int i, int i2) {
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
        // Always returns true for every window of this type.
        return true;
    }

    public final Object get(int i) {
        zzbm.zza(i, this.length, "index");
        return this.source.get(i + this.offset);
    }

    public final int size() {
        return this.length;
    }

    public final zzbs subList(int i, int i2) {
        zzbm.zzc(i, i2, this.length);
        int i3 = this.offset;
        return this.source.subList(i + i3, i2 + i3);
    }
}
