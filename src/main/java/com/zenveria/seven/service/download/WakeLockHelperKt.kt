/*
 * Holds a ten-minute wake lock timeout in whole milliseconds, which is 600,000.
 */
package com.zenveria.seven.service.download

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val wakeLockTimeoutMillis = 10.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
