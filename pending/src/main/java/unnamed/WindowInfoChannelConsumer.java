/*
 * Bridges a listener-style Consumer into a coroutine channel by pushing every accepted value into
 * the ProducerScope with trySend_JP2dKIU, which does not suspend. The kind byte fixes the cast
 * applied first: 0 for EmbeddedActivityWindowInfo, 1 for OverlayInfo, 2 for a List, and 3 or any
 * other value for WindowLayoutInfo.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.window.embedding.EmbeddedActivityWindowInfo;
import androidx.window.embedding.OverlayInfo;
import androidx.window.layout.WindowLayoutInfo;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

public final class WindowInfoChannelConsumer implements Consumer {
    public final byte kind;
    public final ProducerScope scope;

    public WindowInfoChannelConsumer(ProducerScope scope, byte kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        // A value that does not match the cast for this kind throws ClassCastException before it
        // reaches the channel.
        switch (this.kind) {
            case 0:
                this.scope.trySend_JP2dKIU((EmbeddedActivityWindowInfo) value);
                return;
            case 1:
                ProducerScope producerScope = this.scope;
                producerScope.trySend_JP2dKIU((OverlayInfo) value);
                return;
            case 2:
                this.scope.trySend_JP2dKIU((List) value);
                return;
            case 3:
                this.scope.trySend_JP2dKIU((WindowLayoutInfo) value);
                return;
            default:
                ProducerScope layoutScope = this.scope;
                layoutScope.trySend_JP2dKIU((WindowLayoutInfo) value);
                return;
        }
    }
}
