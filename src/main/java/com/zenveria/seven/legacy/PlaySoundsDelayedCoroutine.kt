/*
 * Starts each app sound in its own coroutine launched in the caller's scope, so sounds may
 * overlap. Start times are staggered by a fixed delay. This function returns after the last delay
 * while playback may still be running.
 */
package com.zenveria.seven.legacy

import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.SoundType
import com.zenveria.seven.model.util.SoundLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlaySoundsDelayedCoroutine(
   private val list: List<SevenAppSound>,
   private val soundManager: SoundManager,
   private val level: SoundLevel,
   private val forceFlag: Boolean
) {
   private companion object {
      private const val INTER_SOUND_DELAY_MS = 130L
   }

   suspend operator fun invoke(scope: CoroutineScope) {
      list
         .map(SoundType::fromSevenAppSound)
         .forEach { sevenSound ->
            scope.launch { PlaySevenSoundCoroutine(soundManager, sevenSound, level, forceFlag)() }
            // With 130 ms spacing, three sounds start at 0, 130 and 260 ms.
            delay(INTER_SOUND_DELAY_MS)
         }
   }
}
