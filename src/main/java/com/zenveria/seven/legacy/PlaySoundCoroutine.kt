/*
 * Plays one sound on a new MediaPlayer and suspends until playback completes. While it plays, the
 * player sits in the manager's shared mediaPlayers list, guarded by playerListMutex. The finally
 * block always releases the player and removes it from that list. It also gives back audio focus
 * when this call took it.
 */
package com.zenveria.seven.legacy

import android.media.AudioManager
import android.media.MediaPlayer
import com.zenveria.seven.SoundManager
import com.zenveria.seven.SoundType
import com.zenveria.seven.awaitPlaybackCompletion
import com.zenveria.seven.isSevenSystemSound
import com.zenveria.seven.model.util.SoundLevel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import java.io.FileNotFoundException

class PlaySoundCoroutine(
   private val soundManager: SoundManager,
   private val type: SoundType,
   private val forcePlay: Boolean,
   private val level: SoundLevel,
   private val vibrateEnabled: Boolean,
   private val requestAudioFocus: Boolean,
   private val onComplete: () -> Unit
) {
   suspend operator fun invoke() {
      // Seven system sounds are skipped, unless forced, when tap sounds are off or the ringer is
      // not in normal mode.
      if (
         type.isSevenSystemSound() &&
         !forcePlay &&
         (!soundManager.appPreferences.wsConfig.isTapSoundsOn || soundManager.audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL)
      ) {
         return
      }

      val mediaPlayer = try {
         when (type) {
            is SoundType.UriSound -> MediaPlayer.create(soundManager.context, type.soundUri)
            is SoundType.SevenSound -> takeIf { type.sound.soundResId != 0 }
               ?.let { MediaPlayer.create(soundManager.context, type.sound.soundResId) }
         }
      } catch (e: FileNotFoundException) {
         null
      } ?: return

      var focusAcquired = false
      try {
         soundManager.playerListMutex.withLock { soundManager.mediaPlayers.add(mediaPlayer) }
         // wearSoundLevel, when set, overrides the level's volume on both channels.
         soundManager.wearSoundLevel?.toFloat()?.let { mediaPlayer.setVolume(it, it) } ?: mediaPlayer.setVolume(level.volume, level.volume)

         if (vibrateEnabled) {
            // Vibrates for half the clip length, so a 400 ms sound vibrates for 200 ms.
            soundManager.vibrate((mediaPlayer.duration / 2).toLong())
         }

         if (requestAudioFocus) {
            soundManager.acquireAudioFocus()
            focusAcquired = true
         }

         mediaPlayer.awaitPlaybackCompletion(onComplete)
      } catch (e: IllegalStateException) {
         // CancellationException is a subclass of IllegalStateException, so it is rethrown here to
         // let cancellation propagate.
         if (e is CancellationException) throw e
         // Player in an invalid state; ignored
      } finally {
         // NonCancellable lets the suspending mutex lock still run when cleanup follows a
         // cancellation.
         withContext(NonCancellable) {
            if (focusAcquired) {
               soundManager.releaseAudioFocus()
            }

            mediaPlayer.release()

            soundManager.playerListMutex.withLock { soundManager.mediaPlayers.remove(mediaPlayer) }
         }
      }
   }
}
