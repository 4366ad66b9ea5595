/*
 * Bridges window-area status updates into a coroutine channel. Each status is first handed to the
 * controller, then the controller's current values are copied with toList and sent to the
 * producer's channel.
 */
package unnamed;

import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.extensions.area.ExtensionWindowAreaStatus;
import androidx.window.reflection.Consumer2;

import kotlin.collections.CollectionsKt___CollectionsKt;

import kotlinx.coroutines.channels.ProducerScope;

public final class WindowAreaStatusConsumer implements Consumer2 {
    public final WindowAreaControllerImpl controller;
    public final ProducerScope producer;

    public WindowAreaStatusConsumer(WindowAreaControllerImpl windowAreaControllerImpl, ProducerScope producerScope) {
        this.controller = windowAreaControllerImpl;
        this.producer = producerScope;
    }

    @Override // androidx.window.reflection.Consumer2
    public final void accept(Object obj) {
        WindowAreaControllerImpl windowAreaControllerImpl = this.controller;
        final ProducerScope producerScope = this.producer;
        windowAreaControllerImpl.d((ExtensionWindowAreaStatus) obj);
        // trySend does not suspend, so accept returns at once whether or not the list was
        // delivered; the toList copy keeps later changes to the map out of the list that was sent.
        producerScope.getChannel_2().trySend_JP2dKIU(CollectionsKt___CollectionsKt.toList(windowAreaControllerImpl.i.values()));
    }
}
