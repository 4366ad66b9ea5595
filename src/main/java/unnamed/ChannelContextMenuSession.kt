package unnamed

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import kotlinx.coroutines.channels.Channel

class ChannelContextMenuSession(dataProvider: TextContextMenuDataProvider) : TextContextMenuSession {
    private val closeSignal = Channel<Unit>()
    val dataProvider: TextContextMenuDataProvider = dataProvider

    override fun close() {
        // trySend never suspends; with no receiver waiting on this rendezvous channel, the signal
        // is dropped.
        closeSignal.trySend(Unit)
    }
}
