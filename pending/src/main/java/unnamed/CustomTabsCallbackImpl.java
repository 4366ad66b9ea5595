/*
 * Implements the Custom Tabs callback binder interface. Every event method is an empty body, so
 * each event that arrives over Binder is accepted and has no effect. The only answers given are
 * the binder itself, interface version 1, and a null result bundle.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsCallback;

public final class CustomTabsCallbackImpl extends ICustomTabsCallback.Stub {
    @Override
    public final IBinder asBinder() {
        // The Stub is itself the Binder object, so returning this hands out the local binder.
        return this;
    }

    @Override
    public final void extraCallback(String str, Bundle bundle) {
    }

    @Override
    public final Bundle extraCallbackWithResult(String str, Bundle bundle) {
        // Any extra callback that asks for a result gets null and no bundle.
        return null;
    }

    @Override
    public final int getInterfaceVersion() {
        // Reports interface version 1 to the other side of the connection.
        return 1;
    }

    @Override
    public final void onActivityLayout(int i, int i2, int i3, int i4, int i5, Bundle bundle) {
    }

    @Override
    public final void onActivityResized(int i, int i2, Bundle bundle) {
    }

    @Override
    public final void onMessageChannelReady(Bundle bundle) {
    }

    @Override
    public final void onMinimized(Bundle bundle) {
    }

    @Override
    public final void onNavigationEvent(int i, Bundle bundle) {
    }

    @Override
    public final void onPostMessage(String str, Bundle bundle) {
    }

    @Override
    public final void onRelationshipValidationResult(int i, Uri uri, boolean z, Bundle bundle) {
    }

    @Override
    public final void onUnminimized(Bundle bundle) {
    }

    @Override
    public final void onWarmupCompleted(Bundle bundle) {
    }
}
