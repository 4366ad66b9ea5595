/*
 * Plays an instructor's voice: each call reads the fade-music flag from the stored session config,
 * stops all SoundManager sounds, then plays through a new InstructorVoiceEngine built for that
 * instructor.
 */
package com.zenveria.seven.legacy.model.instructor

import android.content.Context

import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.instructor.InstructorVoiceEngine
import com.zenveria.seven.model.workoutsession.WSConfigPersistor

class AndroidInstructorSoundPlayer(
    private val context: Context,
    private val wsConfigPersistor: WSConfigPersistor,
    private val soundManager: SoundManager
) : InstructorSoundPlayer {

    /**
     * Starts at 0, so the first demo call plays sound 1, the next ones 2 and 3, then it wraps back
     * to 1; the value lives as long as this player.
     */
    private var currentDemoSound: Int = 0

    override suspend fun playDemoSound(instructor: Instructor, onComplete: () -> Unit) {
        // Cycles through demo sounds 1..3
        if (++currentDemoSound > 3) currentDemoSound = 1
        val fadeMusic = wsConfigPersistor.getWSConfig().isFadeMusicOn
        soundManager.stopAllSounds()
        InstructorVoiceEngine(context, instructor, fadeMusic)
            .playDemoSound(currentDemoSound) { onComplete() }
    }

    override suspend fun playSound(instructor: Instructor) {
        val fadeMusic = wsConfigPersistor.getWSConfig().isFadeMusicOn
        soundManager.stopAllSounds()
        InstructorVoiceEngine(context, instructor, fadeMusic).playSelectedSound()
    }

}
