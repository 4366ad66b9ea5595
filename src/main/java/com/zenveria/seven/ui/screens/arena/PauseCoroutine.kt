package com.zenveria.seven.ui.screens.arena

import kotlinx.coroutines.delay

/** Pauses for 250 ms. */
internal suspend fun pauseCoroutine() = delay(250L)
