/*
 * A Runnable that hands a name and a Bundle to its owner's callback: extraCallback for kind 0,
 * onPostMessage for every other kind. The callback is read from the owner when run, not when the
 * task is built.
 */
package unnamed;

import android.os.Bundle;

public final class PostMessageTask implements Runnable {
    public final byte kind;
    public final CustomTabsHolder owner;
    public final String name;
    public final Bundle extras;

    public PostMessageTask(CustomTabsHolder owner, String name, Bundle extras, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.callback.extraCallback(this.name, this.extras);
                return;
            default:
                this.owner.callback.onPostMessage(this.name, this.extras);
                return;
        }
    }
}
