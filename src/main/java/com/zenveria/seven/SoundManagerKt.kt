package com.zenveria.seven

import android.media.MediaPlayer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A UriSound is never a system sound.
 */
internal fun SoundType.isSevenSystemSound() = this is SoundType.SevenSound && sound.isSystemSound()

internal suspend fun MediaPlayer.awaitPlaybackCompletion(onCompletion: () -> Unit): Unit = suspendCancellableCoroutine { continuation ->
    try {
        // The listener is set before start() so a completion is never missed. The isActive check
        // skips the callback and resume once the caller is cancelled, though playback itself keeps
        // going.
        setOnCompletionListener { _ ->
            if (continuation.isActive) {
                onCompletion()
                // Resume the coroutine once playback has completed
                continuation.resume(Unit)
            }
        }
        // Start playback
        start()
    } catch (e: IllegalStateException) {
        // start() throws this when the player is not in a playable state, and the error is passed
        // to the awaiting caller.
        continuation.resumeWithException(e)
    }
}
