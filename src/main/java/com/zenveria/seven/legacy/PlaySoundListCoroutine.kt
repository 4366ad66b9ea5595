/*
 * Plays the given app sounds in list order, each converted to a SoundType, with the same flags and
 * level. Each suspending call returns before the next one starts.
 */
package com.zenveria.seven.legacy

import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.SoundType
import com.zenveria.seven.model.util.SoundLevel

class PlaySoundListCoroutine(
   private val list: List<SevenAppSound>,
   private val soundManager: SoundManager,
   private val forcePlay: Boolean,
   private val level: SoundLevel,
   private val vibrateEnabled: Boolean
) {
   suspend operator fun invoke() {
      list.map(SoundType::fromSevenAppSound)
         .forEach { soundManager.playSoundSuspending(it, forcePlay, level, vibrateEnabled) }
   }
}
