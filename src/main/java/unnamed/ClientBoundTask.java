/*
 * Abstract base that keeps a final client reference; subclasses supply the work in dispatchEvent.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaba;

public abstract class ClientBoundTask {
    public final zaba client;

    public ClientBoundTask(zaba client) {
        this.client = client;
    }

    public abstract void dispatchEvent();
}
