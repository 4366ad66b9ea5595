package com.zenveria.seven

import android.net.Uri

/**
 * Represents the different types of sounds that can be played.
 */
sealed class SoundType {
    /**
     * This is a sound bundled with the app, played from its raw resource.
     */
    class SevenSound(val sound: SevenAppSound) : SoundType()
    /**
     * This is a sound from any Uri. It is never treated as a system sound.
     */
    class UriSound(val soundUri: Uri) : SoundType()

    companion object {
        /**
         * Creates a [SoundType] from a [SevenAppSound].
         *
         * @param sound The sound to convert to a [SoundType].
         * @return The corresponding [SoundType].
         */
        fun fromSevenAppSound(sound: SevenAppSound): SevenSound = SevenSound(sound)

        /**
         * Creates a [SoundType] from a [Uri].
         *
         * @param soundUri The Uri of the sound to convert to a [SoundType].
         * @return The corresponding [SoundType].
         */
        fun fromUriSound(soundUri: Uri): UriSound = UriSound(soundUri)
    }
}
