/*
 * Delivers one result to every consumer waiting under a key. The waiting list is taken out of a
 * shared static map while a shared lock is held. Once the key has been removed, a second call with
 * the same key finds no list and returns without delivering anything.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class PendingCallbackConsumer implements Consumer {
    public final String key;

    public PendingCallbackConsumer(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        ArrayList arrayList;
        int i;
        androidx.core.provider.g result = (androidx.core.provider.g) obj;
        synchronized (androidx.core.provider.h.c) {
            SimpleArrayMap pending = androidx.core.provider.h.d_2;
            arrayList = (ArrayList) pending.get(this.key);
            // A missing key means nothing is waiting, so the result is dropped.
            if (arrayList == null) {
                return;
            }
            pending.remove(this.key);
            i = 0;
        }
        // Deliver the result to every waiting consumer outside the lock
        while (i < arrayList.size()) {
            ((Consumer) arrayList.get(i)).accept(result);
            i++;
        }
    }
}
