/*
 * A zzaaw subclass that is also Closeable, with a close() that does nothing, so try-with-resources
 * releases nothing here.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaaw;

import java.io.Closeable;

public final class NoOpCloseable extends zzaaw implements Closeable {

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
