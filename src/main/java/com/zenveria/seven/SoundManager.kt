/*
 * Plays app sounds and URI sounds through MediaPlayer on background coroutines, using one
 * process-wide instance held by the companion object. Most public play methods launch in
 * GlobalScope and hand off to playSoundSuspending. That method filters system sounds by the
 * tap-sound setting and ringer mode, creates a player, registers it in mediaPlayers, sets its
 * volume, optionally takes audio focus, waits for completion, then releases everything. Audio
 * focus is reference-counted under focusMutex, so overlapping sounds request it once and abandon
 * it when the last one ends. initialize, or the two-argument getInstance, must run before the
 * no-argument getInstance.
 */
package com.zenveria.seven

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.annotation.FloatRange
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.util.AndroidUtils
import java.io.FileNotFoundException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SoundManager
@OptIn(DelicateCoroutinesApi::class)
constructor(
    internal val context: Context,
    internal val appPreferences: AppPreferences
) {
    // Used both for the ringer-mode check before playback and for requesting and abandoning focus.
    internal val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    internal val playerListMutex = Mutex()
    // Holds each player from just after creation until release, guarded by playerListMutex, so
    // stopAllSounds can reach players that are still playing.
    internal val mediaPlayers = mutableListOf<MediaPlayer>()
    private val focusMutex = Mutex() // To synchronize the acquisition/release of audio focus
    // Focus is requested on the 0 to 1 step and abandoned on the 1 to 0 step; two overlapping
    // sounds go 1 (request), 2, 1, 0 (abandon).
    private var audioFocusCount = 0 // To count the number of active sounds

    // When non-null, this replaces the per-call SoundLevel volume for every sound played through
    // playSoundSuspending.
    @FloatRange(from = 0.0, to = 1.0)
    var wearSoundLevel: Float? = null
        set(value) {
            field = value
        }

    fun vibrate(duration: Long) {
        AndroidUtils.vibrate(context, duration)
    }

    // Each call must be paired with one releaseAudioFocus, which playSoundSuspending ensures
    // through its focusAcquired flag.
    internal suspend fun acquireAudioFocus() {
        focusMutex.withLock {
            audioFocusCount++
            if (audioFocusCount == 1) {
                audioManager.requestAudioFocus(
                    null,
                    android.media.AudioManager.STREAM_MUSIC,
                    android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                )
            }
        }
    }

    internal suspend fun releaseAudioFocus() {
        focusMutex.withLock {
            audioFocusCount--
            if (audioFocusCount == 0) {
                audioManager.abandonAudioFocus(null)
            }
        }
    }

    /**
     * Play sound using Seven enum or custom Uri
     * Should never be called directly - use playSound() to queue the audio to another thread
     */
    internal suspend fun playSoundSuspending(
        soundType: SoundType,
        acquireAudioFocus: Boolean = false,
        soundLevel: SoundLevel = SoundLevel.TAP_SOUNDS,
        vibrate: Boolean = false,
        overrideRingerMode: Boolean = false,
        onComplete: () -> Unit = {}
    ) {
        // MediaPlayer.create loads and prepares the source synchronously, so it runs off the
        // caller's thread.
        withContext(Dispatchers.IO) {
            // Only Seven system sounds are gated; URI sounds and non-system Seven sounds always
            // play. overrideRingerMode skips both the tap-sound setting and the ringer check.
            if (soundType.isSevenSystemSound() && !overrideRingerMode) {
                if (!appPreferences.wsConfig.isTapSoundsOn || audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                    return@withContext
                }
            }

            // A resource id of 0, a null from MediaPlayer.create, or a FileNotFoundException all
            // end the call before anything is registered, so onComplete is not called.
            val sound = try {
                when (soundType) {
                    is SoundType.SevenSound -> if (soundType.sound.soundResId != 0) {
                        MediaPlayer.create(context, soundType.sound.soundResId)
                    } else null
                    is SoundType.UriSound -> {
                        MediaPlayer.create(context, soundType.soundUri)
                    }
                }
            } catch (e: FileNotFoundException) {
                null
            } ?: return@withContext

            // Records whether this call raised the focus count, so the finally block only releases
            // focus it took itself, for example when cancellation arrives before the acquire step.
            var focusAcquired = false
            try {
                playerListMutex.withLock {
                    mediaPlayers.add(sound)
                }
                // With wearSoundLevel at 0.5, both channels get 0.5 whatever soundLevel was
                // passed.
                wearSoundLevel.let {
                    if (it != null) {
                        sound.setVolume(it, it)
                    } else {
                        sound.setVolume(soundLevel.volume, soundLevel.volume)
                    }
                }

                if (vibrate) {
                    // MediaPlayer duration is in milliseconds, so a 400 ms clip vibrates for 200.
                    vibrate(sound.duration / 2L)
                }

                if (acquireAudioFocus) {
                    acquireAudioFocus()
                    focusAcquired = true
                }
                // Suspends until the completion listener fires, so the finally block runs only
                // after playback ends, fails or is cancelled.
                sound.awaitPlaybackCompletion(onCompletion = onComplete)
            } catch (e: IllegalStateException) {
                // Kotlin's CancellationException extends IllegalStateException, so without this
                // rethrow cancellation would be swallowed here.
                if (e is CancellationException) throw e
                // Catch and ignore the exception
            } finally {
                // Without NonCancellable, the suspending mutex and focus calls would throw in a
                // cancelled coroutine, leaving the player unreleased and still in the list.
                withContext(NonCancellable) {
                    if (focusAcquired) {
                        releaseAudioFocus()
                    }
                    sound.release()
                    playerListMutex.withLock {
                        mediaPlayers.remove(sound)
                    }
                }
            }
        }
    }

    // Function to play sounds with a delay between their starts
    fun playSoundsStaggered(
        sounds: List<SevenAppSound>,
        delayBetweenStartsInMillis: Long,
        soundLevel: SoundLevel,
        overrideRingerMode: Boolean
    ) {
        // Each sound runs in its own child coroutine, so sounds overlap. The delay separates start
        // times, not end times: with 130 ms, the second sound starts 130 ms after the first
        // starts.
        GlobalScope.launch {
            val soundTypes = sounds.map { SoundType.fromSevenAppSound(it) }

            soundTypes.forEach { soundType ->
                launch {
                    playSoundSuspending(soundType, soundLevel = soundLevel, overrideRingerMode = overrideRingerMode)
                }
                delay(delayBetweenStartsInMillis) // Wait before starting the next sound
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun playSoundsSequentially(
        sounds: List<SevenAppSound>,
        fadeMusic: Boolean = false,
        soundLevel: SoundLevel = SoundLevel.TAP_SOUNDS,
        vibrate: Boolean = false
    ) {
        // Each playSoundSuspending call suspends until its sound finishes, so sounds play back to
        // back. With fadeMusic, focus is released and requested again around each sound.
        GlobalScope.launch {
            val soundTypes = sounds.map { SoundType.fromSevenAppSound(it) }
            for (soundType in soundTypes) {
                playSoundSuspending(soundType, fadeMusic, soundLevel, vibrate)
            }
        }
    }

    /**
     * Ensures incl. tap sound button setting and ringer mode
     */
    @JvmOverloads
    fun playSound(
        sound: SevenAppSound,
        fadeMusic: Boolean = false,
        soundLevel: SoundLevel = SoundLevel.TAP_SOUNDS,
        vibrate: Boolean = false
    ) {
        // Returns at once; the ringer and tap-setting checks happen later on the IO dispatcher.
        GlobalScope.launch {
            playSoundSuspending(
                soundType = SoundType.fromSevenAppSound(sound),
                acquireAudioFocus = fadeMusic,
                soundLevel = soundLevel,
                vibrate = vibrate
            )
        }
    }

    /**
     * Ensures incl. tap sound button setting and ringer mode
     */
    @JvmOverloads
    fun playSound(
        sound: Uri,
        fadeMusic: Boolean = false,
        soundLevel: SoundLevel = SoundLevel.TAP_SOUNDS,
        vibrate: Boolean = false,
        onComplete: () -> Unit = {}
    ) {
        // onComplete runs only if playback reaches its end, not when the sound is skipped, fails
        // to load or is cancelled.
        GlobalScope.launch {
            playSoundSuspending(
                soundType = SoundType.fromUriSound(sound),
                acquireAudioFocus = fadeMusic,
                soundLevel = soundLevel,
                vibrate = vibrate,
                onComplete = onComplete
            )
        }
    }

    /**
     * Plays [sound] at [volume] percent (0 to 100), as the oldest sound settings preview their
     * volume slider.
     */
    fun playSound(context: Context, sound: SevenAppSound, volume: Int) {
        // Goes around playSoundSuspending: no ringer or tap-setting check, no focus, no
        // wearSoundLevel, and no entry in mediaPlayers, so stopAllSounds cannot stop it.
        GlobalScope.launch(Dispatchers.IO) {
            val player = MediaPlayer.create(context, sound.soundResId) ?: return@launch
            // A volume of 40 becomes 0.4 on both channels.
            player.setVolume(volume / 100f, volume / 100f)
            try {
                player.awaitPlaybackCompletion {}
            } catch (e: IllegalStateException) {
                // Not playable: nothing to wait for
            }
            player.release()
        }
    }

    /**
     * Takes the volume the oldest sound settings keep (percent, "pref_sound_volume") as the level
     * of every later sound.
     */
    fun updateVolume(context: Context) {
        // A stored 70 gives 0.7; a missing key gives 100, so 1.0.
        wearSoundLevel = AppPreferences.getInstance(context).sharedPreferences.getInt("pref_sound_volume", 100) / 100f
    }

    fun playSheetSlideAndPopCombination(
        overrideRingerMode: Boolean = false
    ) {
        // Both sounds start 130 ms apart at UI level, without focus or vibration.
        playSoundsStaggered(
            sounds = listOf(SevenAppSound.SHEET_SLIDE, SevenAppSound.SHEET_POP),
            delayBetweenStartsInMillis = 130,
            soundLevel = SoundLevel.UI_SOUNDS,
            overrideRingerMode = overrideRingerMode
        )
    }

    fun playTapSound() {
        playSound(SevenAppSound.GENERAL_TAP, soundLevel = SoundLevel.TAP_SOUNDS)
    }

    // Same sound and level as playTapSound.
    fun playNavigationBackSound() {
        playSound(SevenAppSound.GENERAL_TAP, soundLevel = SoundLevel.TAP_SOUNDS)
    }

    fun playMenuOptionsClickSound() {
        playSound(SevenAppSound.GENERAL_TAP, soundLevel = SoundLevel.TAP_SOUNDS)
    }

    fun playBottomNavigationClickSound() {
        playSound(SevenAppSound.TAB_SELECTION, soundLevel = SoundLevel.TAP_SOUNDS)
    }

    fun playDialogSound() {
        playSound(SevenAppSound.ALERT, soundLevel = SoundLevel.UI_SOUNDS)
    }

    fun playDismissModalSound() {
        playSound(SevenAppSound.WHITE_BUTTON, soundLevel = SoundLevel.TAP_SOUNDS)
    }

    fun playLongSuccessSound() {
        playSound(SevenAppSound.SUCCESS_LONG, soundLevel = SoundLevel.UI_SOUNDS)
    }

    fun stopAllSounds() {
        // to avoid blocking, we launch a coroutine to do this operation
        GlobalScope.launch {
            // Releases and unregisters every player under the same lock that playSoundSuspending
            // uses to add and remove them.
            playerListMutex.withLock {
                val iterator = mediaPlayers.iterator()
                while (iterator.hasNext()) {
                    iterator.next().release()
                    iterator.remove()
                }
            }
            focusMutex.withLock {
                // Forces the count to zero and abandons focus once, whatever the count was.
                audioFocusCount = 0 // Reset the counter
                // Abandon audio focus once when all sounds are stopped
                audioManager.abandonAudioFocus(null)
            }
        }
    }

    companion object {
        /**
         * Volatile makes a write from initialize visible to the unlocked reads in getInstance on
         * other threads.
         */
        @Volatile
        private var INSTANCE: SoundManager? = null

        /**
         * Throws exception if SoundManager is not initialized
         */
        @JvmStatic
        fun getInstance(): SoundManager {
            // Throws NullPointerException until initialize has run.
            if (INSTANCE == null) {
                throw NullPointerException("SoundManager must be initialized")
            }
            return INSTANCE ?: throw NullPointerException("SoundManager must be initialized")
        }

        @JvmStatic
        fun getInstance(
            context: Context?,
            appPreferences: AppPreferences?
        ): SoundManager {
            // An existing instance is returned and the arguments are ignored; a new one is created
            // only when both arguments are non-null.
            if (INSTANCE != null) {
                return INSTANCE!!
            } else {
                return if (context != null && appPreferences != null) {
                    initialize(context, appPreferences)
                } else {
                    INSTANCE ?: throw NullPointerException("SoundManager must be initialized")
                }
            }
        }

        @JvmStatic
        fun initialize(context: Context, appPreferences: AppPreferences): SoundManager {
            // The second null check inside synchronized stops two threads from both creating
            // instances. Keeping applicationContext avoids holding on to a shorter-lived context.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SoundManager(context.applicationContext, appPreferences).also {
                    INSTANCE = it
                }
            }
        }
    }
}

/**
 * URI sounds are never system sounds, so only Seven sounds can be gated by the ringer and tap
 * checks.
 */
internal fun SoundType.isSevenSystemSound() = this is SoundType.SevenSound && sound.isSystemSound()

/**
 * The isActive check skips onCompletion and resume once the coroutine has been cancelled. On
 * cancellation the player is not stopped here; the caller's release does that.
 */
internal suspend fun MediaPlayer.awaitPlaybackCompletion(onCompletion: () -> Unit): Unit = suspendCancellableCoroutine { continuation ->
    try {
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
        // An IllegalStateException from setting the listener or from start is passed to the
        // awaiting caller, which catches it.
        continuation.resumeWithException(e)
    }
}
