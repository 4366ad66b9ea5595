/*
 * Registers a RegistrationCallback as a device id change listener on a Context as soon as it is
 * constructed, running it through a DeviceIdHandler built on a HandlerWrapper obtained from the
 * player. The Context is held only weakly. unregister removes that same listener while the Context
 * is still reachable and does nothing once it has been collected.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.util.HandlerWrapper;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class DeviceIdRegistration {
    public final WeakReference contextRef;
    public final androidx.media3.exoplayer.l player;
    public final RegistrationCallback deviceIdListener;

    public DeviceIdRegistration(androidx.media3.exoplayer.l player, Context context) {
        this.player = player;
        this.contextRef = new WeakReference(context);
        RegistrationCallback registrationCallback = new RegistrationCallback(this);
        this.deviceIdListener = registrationCallback;
        HandlerWrapper createHandler = player.u.createHandler(player.s, null);
        // Fails here, before any listener is registered, if the player returned no handler.
        Objects.requireNonNull(createHandler);
        context.registerDeviceIdChangeListener(new DeviceIdHandler(createHandler, (byte) 0), registrationCallback);
    }

    public final void unregister() {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            context.unregisterDeviceIdChangeListener(this.deviceIdListener);
        }
    }
}
