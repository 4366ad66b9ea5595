/*
 * Declares nothing itself; implementers only satisfy the inherited zzbf interface.
 */
package unnamed;

import com.google.android.gms.internal.wearable.zzbf;

public interface LibraryBinding extends zzbf {
}
