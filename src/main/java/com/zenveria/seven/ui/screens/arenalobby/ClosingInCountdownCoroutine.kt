/*
 * Waits until five minutes before endSeconds, read as epoch seconds, then fades in the closing-in
 * label on the main thread and pushes the list down. After that it rewrites the countdown once a
 * second until the end passes.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import android.view.View
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ClosingInCountdownCoroutine(endSeconds: Long, fragment: ArenaLobbyFragment) {
    // Reveal the countdown five minutes before the end
    delay(endSeconds * 1000 - System.currentTimeMillis() - 1000 * 60 * 5)

    withContext(Dispatchers.Main) {
        fragment.binding.run {
            // Alpha starts at 0 so the label fades in instead of popping up.
            closingIn.alpha = 0f
            closingIn.visibility = View.VISIBLE
            closingIn.animate().alpha(1f).start()

            // Only the top padding changes, to 24dp in pixels; the other sides keep their values.
            lobbyItems.setPadding(
                lobbyItems.paddingLeft,
                CommonUtils.getPxFromDp(root.context, 24f),
                lobbyItems.paddingRight,
                lobbyItems.paddingBottom
            )
        }
    }

    // If the end has already passed, the label is revealed but its text is never set here.
    while (endSeconds * 1000 - System.currentTimeMillis() > 0L) {
        withContext(Dispatchers.Main) {
            fragment.binding.run {
                // Remaining seconds truncate, so 90,500 ms left shows as 90.
                closingIn.text = fragment.resources.getString(
                    R.string.closing_in, DateTimeUtils.getCountdownFromTimestamp(fragment.context,
                        ((endSeconds *1000 - System.currentTimeMillis()) / 1000).toInt()
                    ))
            }
        }
        delay(1000)
    }
}
