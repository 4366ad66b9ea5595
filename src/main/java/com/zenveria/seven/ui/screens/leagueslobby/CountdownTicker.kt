/*
 * Waits until five minutes before a closing time given in epoch seconds, fades in the closing-in
 * label and moves the lobby list down, then rewrites the label every second on the main thread
 * until that time has passed.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import android.view.View
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Shows the closing countdown five minutes before the timestamp (in seconds) and updates it every second
suspend fun LeaguesLobbyFragment.countdownTicker(timestamp: Long) {
    val fiveMinutesMillis = 300000
    // For example, a closing time ten minutes away gives a 300000 ms wait; if the closing time is
    // already within five minutes, the value is zero or negative and delay returns at once.
    val delayDuration = timestamp * 1000 - System.currentTimeMillis() - fiveMinutesMillis
    delay(delayDuration)
    withContext(Dispatchers.Main) {
        binding.closingIn.alpha = 0f
        binding.closingIn.visibility = View.VISIBLE
        binding.closingIn.animate().alpha(1f).start()
        val dp = CommonUtils.getPxFromDp(binding.root.context, 24f)
        binding.lobbyItems.setPadding(binding.lobbyItems.paddingLeft,dp, binding.lobbyItems.paddingRight,binding.lobbyItems.paddingBottom)
    }
    while (timestamp*1000 - System.currentTimeMillis() > 0) {
        withContext(Dispatchers.Main) {
            binding.closingIn.text = resources.getString(R.string.closing_in,
                DateTimeUtils.getCountdownFromTimestamp(
                    context,
                    ((timestamp * 1000 - System.currentTimeMillis()) / 1000).toInt()
                )
            )
        }
        delay(1000)
    }
}
