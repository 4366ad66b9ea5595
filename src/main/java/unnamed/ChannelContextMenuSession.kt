package unnamed

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import kotlinx.coroutines.channels.Channel

class ChannelContextMenuSession(dataProvider: TextContextMenuDataProvider) : TextContextMenuSession {
    val closeSignal = Channel<Unit>()
    val dataProvider: TextContextMenuDataProvider = dataProvider

    override fun close() {
        // trySend never suspends: the provider that shows the menu waits on this rendezvous
        // channel, and a signal sent while nothing waits is dropped.
        closeSignal.trySend(Unit)
    }
}
