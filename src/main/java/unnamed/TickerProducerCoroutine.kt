/*
 * Runs a producer's ticker loop into its own channel, handing off to the library's fixed-period or
 * fixed-delay ticker as mode selects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.fixedDelayTicker
import kotlinx.coroutines.channels.fixedPeriodTicker

/**
 * Both delays are in milliseconds; this suspends until the chosen loop returns.
 */
suspend fun ProducerScope<Unit>.tickerProducer(mode: TickerMode, delayMillis: Long, initialDelayMillis: Long): Unit {
    when (mode) {
        TickerMode.FIXED_PERIOD -> fixedPeriodTicker(delayMillis, initialDelayMillis, this.channel)
        TickerMode.FIXED_DELAY -> fixedDelayTicker(delayMillis, initialDelayMillis, this.channel)
    }
}
