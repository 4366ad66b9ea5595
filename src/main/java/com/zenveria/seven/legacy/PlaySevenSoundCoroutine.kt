/*
 * Wraps one call to SoundManager.playSoundSuspending for a single seven sound, passing the force
 * flag through as the audio-focus request.
 */
package com.zenveria.seven.legacy

import com.zenveria.seven.SoundManager
import com.zenveria.seven.SoundType
import com.zenveria.seven.model.util.SoundLevel

class PlaySevenSoundCoroutine(
   private val manager: SoundManager,
   private val sound: SoundType.SevenSound,
   private val level: SoundLevel,
   private val force: Boolean
) {
   suspend operator fun invoke() = manager.playSoundSuspending(sound, soundLevel = level, acquireAudioFocus = force)
}
