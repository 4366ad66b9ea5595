/*
 * Plays instructor voice clips: each call halts running sounds through SoundManager, then builds a
 * fresh InstructorVoiceEngine whose fade-music flag is read from the stored workout-session config
 * at call time.
 */
package com.zenveria.seven.model.instructor

import android.content.Context
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.workoutsession.WSConfigPersistor

class AndroidInstructorSoundPlayer(
    private val context: Context,
    private val wsConfigPersistor: WSConfigPersistor,
    private val soundManager: SoundManager
) : InstructorSoundPlayer {
    override suspend fun playDemoSound(instructor: Instructor, demoSound: Int) {
        // Stopping first keeps the new clip from playing over sounds already running.
        soundManager.stopAllSounds()
        InstructorVoiceEngine(
            context,
            instructor,
            wsConfigPersistor.getWSConfig().isFadeMusicOn
        ).playDemoSound(demoSound) {}
    }

    override suspend fun playSound(instructor: Instructor) {
        soundManager.stopAllSounds()
        InstructorVoiceEngine(
            context,
            instructor,
            wsConfigPersistor.getWSConfig().isFadeMusicOn
        ).playSelectedSound()
    }
}
