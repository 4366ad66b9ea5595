package com.zenveria.seven.ui.compose.components

import android.content.Context
import android.os.Build
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW
import androidx.media3.ui.compose.modifiers.resizeWithContentScale
import androidx.media3.ui.compose.state.rememberPresentationState
import coil3.compose.AsyncImage
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.util.AssetsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.VideoWithFallbackImage

@OptIn(UnstableApi::class)
@Composable
fun ExerciseAnimation(
    exerciseId: Int,
    instructorModel: ROInstructorModel,
    playWhenReady: Boolean,
    modifier: Modifier = Modifier,
) {
    // ── Player management ─────────────────────────────────────────────────────

    val playerState = remember { mutableStateOf<Player?>(null) }
    var player by playerState

    val playerErrorState = remember { mutableStateOf(false) }
    var playerError by playerErrorState

    val mediaUrisState = remember { mutableStateOf<VideoWithFallbackImage?>(null) }
    val (mediaUris, setMediaUris) = mediaUrisState

    // ExoPlayer communicates its video size asynchronously — we use presentationState
    // to get this information and resize PlayerSurface appropriately.
    val presentationState = rememberPresentationState(player)

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // ── Player lifecycle ──────────────────────────────────────────────────────
    // On API 24+ the player is created on START and released on STOP.
    // On API 23 and below it is created on RESUME and released on PAUSE.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        // On API 24+ an activity can stay visible while paused in multi-window mode, so the player
        // is tied to start/stop there. Older versions use resume/pause.
        LifecycleStartEffect(Unit) {
            scope.launch {
                // Any player still held is released before a new one is assigned, so only one
                // instance stays alive.
                player?.release()
                player = createPlayer(context)
            }
            // Clearing the reference also removes the surface and detaches listeners through the
            // effects keyed on player.
            onStopOrDispose {
                player?.release()
                player = null
            }
        }
    } else {
        LifecycleResumeEffect(Unit) {
            scope.launch {
                player?.release()
                player = createPlayer(context)
            }
            onPauseOrDispose {
                player?.release()
                player = null
            }
        }
    }

    // ── Resolve media URIs (video + thumbnail asset paths) ───────────────────

    LaunchedEffect(exerciseId, instructorModel) {
        // Asset lookups run off the main thread. The result is written to snapshot state, which
        // may be set from this context.
        withContext(Dispatchers.IO) {
            setMediaUris(
                VideoWithFallbackImage(
                    AssetsManager.getExerciseVideoUri(context, exerciseId, instructorModel),
                    AssetsManager.getExerciseThumbnailUri(context, exerciseId, instructorModel),
                )
            )
        }
    }

    // ── Feed the player whenever URIs change ──────────────────────────────────

    LaunchedEffect(player, mediaUris) {
        // A new player or new media starts without an error shown.
        playerError = false
        // Without a video URI, the first item is removed so a previous exercise's video does not
        // keep playing.
        if (mediaUris == null || mediaUris.videoUri == null)
            player?.removeMediaItem(0)
        else
            player?.apply { setMediaItem(MediaItem.fromUri(mediaUris.videoUri)); prepare() }
    }

    // ── Track player errors and apply playWhenReady ───────────────────────────

    DisposableEffect(player, playWhenReady) {
        // This runs again for each new player or playWhenReady value. The onDispose below detaches
        // the old listener, so listeners never accumulate.
        val listener = object : Player.Listener {
            // The error flag is cleared again when the player reports no error.
            override fun onPlayerErrorChanged(error: PlaybackException?) { playerError = error != null  }
        }
        player?.addListener(listener)
        // Because player is a key, each newly created player also receives the current
        // playWhenReady.
        player?.playWhenReady = playWhenReady
        onDispose { player?.removeListener(listener) }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // When there's an error, show the thumbnail if available
        if (playerError) {
            // If there is an error but no thumbnail, the box stays empty.
            mediaUris?.fallbackImageUri?.let {
                AsyncImage(model = it, contentDescription = null)
            }
        }
        // When there's no error and there's a player meant to play
        else if (player != null && mediaUris?.videoUri != null) {
            // Apply ContentScale.Fit to correctly scale the video in the viewport
            PlayerSurface(
                player = player,
                modifier = Modifier.resizeWithContentScale(ContentScale.Fit, presentationState.videoSizeDp),
                surfaceType = SURFACE_TYPE_TEXTURE_VIEW,
            )
        }
    }
}

@PreviewLightDark
@Composable
fun ExerciseAnimation_Preview() {
    SevenTheme {
        ExerciseAnimation(
            exerciseId = 3001,
            instructorModel = ROInstructorModel.Male,
            playWhenReady = true,
        )
    }
}

// Creates a prepared player that repeats the current item.
fun createPlayer(context: Context): Player =
    ExoPlayer.Builder(context).build().apply {
        // The player is prepared while its playlist is still empty, so media items set later load
        // without calling prepare again.
        prepare()
        // REPEAT_MODE_ONE loops the exercise animation.
        repeatMode = Player.REPEAT_MODE_ONE
    }
