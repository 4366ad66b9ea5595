/*
 * Per-subscriber channel of a BroadcastChannelImpl that keeps at most one element, dropping the
 * older one when a newer one arrives, and unregisters itself when cancelled.
 */
package unnamed;

import kotlinx.coroutines.channels.BroadcastChannelImpl;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public final class BroadcastSubscriberChannel extends ConflatedBufferedChannel {
    public final BroadcastChannelImpl impl;

    public BroadcastSubscriberChannel(BroadcastChannelImpl broadcastChannelImpl) {
        super(1, BufferOverflow.DROP_OLDEST, null);
        this.impl = broadcastChannelImpl;
    }

    @Override
    public final boolean cancelImpl$kotlinx_coroutines_core(Throwable cause) {
        // Unregistering comes before the normal cancel so that a cancelled subscriber is removed
        // from the broadcaster first.
        BroadcastChannelImpl._access$removeSubscriber(this.impl, this);
        return super.cancelImpl$kotlinx_coroutines_core(cause);
    }
}
