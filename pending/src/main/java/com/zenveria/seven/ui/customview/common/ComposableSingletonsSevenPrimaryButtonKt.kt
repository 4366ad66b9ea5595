/*
 * Holds four prebuilt composable lambdas that each render SevenPrimaryButton with a string
 * resource and an empty click handler, changing one state at a time: default, downloading,
 * disabled, and arena-joined. As object properties, each is built once and the same instance is
 * handed to every caller.
 */
package com.zenveria.seven.ui.customview.common

import androidx.compose.runtime.Composable

import com.zenveria.seven.R

object ComposableSingletonsSevenPrimaryButtonKt {

    internal val continueButton: @Composable () -> Unit = {
        SevenPrimaryButton(
            text = R.string.continue_title,
            onClick = {},
        )
    }

    internal val downloadingButton: @Composable () -> Unit = {
        SevenPrimaryButton(
            text = R.string.downloading,
            isDownloading = true,
            onClick = {},
        )
    }

    internal val fitDisabledButton: @Composable () -> Unit = {
        SevenPrimaryButton(
            text = R.string.fit_disabled,
            enabled = false,
            onClick = {},
        )
    }

    internal val arenaJoinedButton: @Composable () -> Unit = {
        SevenPrimaryButton(
            text = R.string.arena_joined,
            isArenaJoined = true,
            enabled = false,
            onClick = {},
        )
    }
}
