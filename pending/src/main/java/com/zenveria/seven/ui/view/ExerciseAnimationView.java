/*
 * Shows a looping exercise video for an exercise id and instructor, covering it with an overlay
 * until frames render and showing a thumbnail image when loading or playback fails.
 * setupVideoPlayback resolves and sets the video URI on a background thread, then posts
 * preparePlayer to the main thread, which registers the prepared and error callbacks. The flags
 * playbackInProgress and playbackPending let only one setup run at a time: a setup call arriving
 * mid-flight only stores its arguments, and when the running setup finishes or fails it starts
 * again with the latest stored values. After an error, hasError keeps the fallback image visible
 * and useVideoOverlay is switched off.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

public class ExerciseAnimationView extends FrameLayout {

    public static final String TAG = ExerciseAnimationView.class.getSimpleName();

    /**
     * Exercise shown now or being set up; 0 after resetVideo.
     */
    public int currentSetExerciseId;

    /**
     * Volatile because the setup thread reads it through getVideoView.
     */
    public volatile VideoView videoView;

    public ImageView fallbackImage;
    public View overlayView;

    public ROInstructorModel instructorModel;

    public boolean autoPlay;
    public boolean useVideoOverlay = true;

    /**
     * While true, hideFallbackImage leaves the thumbnail visible; set by the error callback and
     * cleared when a video prepares.
     */
    public boolean hasError = false;

    public boolean playbackInProgress = false;
    public boolean playbackPending = false;

    public ExerciseAnimationView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ExerciseAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.exercise_video_layout, this);

        videoView = findViewById(R.id.video);
        overlayView = findViewById(R.id.video_overlay);
        fallbackImage = findViewById(R.id.image_fallback);
    }

    public int getCurrentSetExerciseId() {
        return currentSetExerciseId;
    }

    /**
     * Runs on the main thread after the URI was set. Clearing playbackInProgress first ends the
     * current setup, so a pending request can start a new one right away from the fields stored by
     * the latest setupVideoPlayback call.
     */
    public final void preparePlayer() {

        playbackInProgress = false;

        // In case setup was called again while the video URI was being set
        if (playbackPending) {
            Log.d(TAG, "Video prepared, but pending set, setting up video again.");
            playbackPending = false;

            stopVideoPlayback();
            setupVideoPlayback(currentSetExerciseId, instructorModel, autoPlay);
            return;
        }

        if (videoView.isStateError()) {
            showFallbackImage();
            return;
        }

        videoView.setOnPreparedListener(this::onVideoPrepared);
        videoView.setOnErrorListener(this::onVideoError);
    }

    /**
     * Without autoPlay the player is left at position 0 with the overlay and fallback hidden; with
     * autoPlay the overlay is hidden later, when rendering starts.
     */
    private void onVideoPrepared(MediaPlayer player) {
        player.setLooping(true);
        player.setOnInfoListener(this::onVideoInfo);
        hasError = false;
        if (autoPlay) {
            startPlayback();
        } else {
            videoView.seekTo(0);
            hideFallbackImage();
            setOverlayVisible(false);
        }
    }

    /**
     * Only the rendering-start event is handled; returning false for the others leaves them
     * unhandled.
     */
    private boolean onVideoInfo(MediaPlayer mediaPlayer, int i, int i1) {
        switch(i) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                setOverlayVisible(false);
                return true;

            default:
                break;

        }

        return false;
    }

    public final void pausePlayback() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            Log.d(TAG, "video play paused");
        }
    }

    public final void startPlayback() {
        if (videoView != null && !videoView.isPlaying()) {
            hideFallbackImage();
            videoView.start();
            Log.d(TAG, "video play started");
        }
    }

    /**
     * Does nothing after an error, so the thumbnail stays up until a later video prepares and
     * clears hasError.
     */
    public final void hideFallbackImage() {
        if (fallbackImage.getVisibility() == View.VISIBLE && !hasError) {
            fallbackImage.setVisibility(View.GONE);
        }
    }

    /**
     * Turning off useVideoOverlay stops later setOverlayVisible(true) calls from covering the
     * fallback image; returning true marks the error as handled.
     */
    private boolean onVideoError(MediaPlayer mediaPlayer, int i, int i1) {
        showFallbackImage();
        hasError = true;
        useVideoOverlay = false;
        return true;
    }

    public final void showFallbackImage() {
        Log.e(TAG, "Video player failed. Setting up image instead.");

        fallbackImage.setVisibility(View.VISIBLE);
        fallbackImage.setImageURI(AssetsManager.getExerciseThumbnailUri(getContext(), currentSetExerciseId, instructorModel));
    }

    /**
     * Showing works only while useVideoOverlay is true and hiding always works: with the overlay
     * disabled, setOverlayVisible(true) is ignored and setOverlayVisible(false) sets GONE.
     */
    public final void setOverlayVisible(boolean visible) {
        if (useVideoOverlay || !visible) {
            overlayView.setVisibility(useVideoOverlay && visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stops playback, forgets the exercise and instructor and reinitializes the video view; the
     * pending and in-progress flags are left as they are.
     */
    public void resetVideo() {
        stopVideoPlayback();
        currentSetExerciseId = 0;
        instructorModel = null;
        if (videoView != null) {
            videoView.initVideoView();
        }
    }

    public void setUseVideoOverlay(boolean showVideoOverlay) {
        this.useVideoOverlay = showVideoOverlay;
    }

    public void setupVideoPlayback(int currentSetExerciseId,
                                   ROInstructorModel instructorModel) {
        setupVideoPlayback(currentSetExerciseId, instructorModel, true);
    }

    /**
     * Arguments are stored before the in-progress check so a deferred call is later replayed with
     * them; of several deferred calls only the newest survives.
     */
    public void setupVideoPlayback(final int currentSetExerciseId, final ROInstructorModel instructorModel, boolean autoPlay) {

        this.currentSetExerciseId = currentSetExerciseId;
        this.instructorModel = instructorModel;
        this.autoPlay = autoPlay;

        if (playbackInProgress) {
            Log.d(TAG, "Playback in progress. Pending set");
            playbackPending = true;
            return;
        }

        // When videoView is null nothing starts and playbackInProgress is not set.
        if (this.videoView != null) {
            hideFallbackImage();
            setOverlayVisible(true);
            playbackInProgress = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Resolving and setting the URI run off the main thread; any exception
                        // here is logged and then handled on the main thread.
                        Uri videoUri = AssetsManager.getExerciseVideoUri(getContext(), currentSetExerciseId, instructorModel);

                        getVideoView(ExerciseAnimationView.this).setVideoURI(videoUri);

                        // Continue preparing the player on the main thread.
                        new Handler(Looper.getMainLooper())
                                .post(this::preparePlayerOnMain);


                    } catch (Exception ex) {
                        ErrorHandler.logError(ex, getLogTag(), true);
                        new Handler(Looper.getMainLooper())
                                .post(this::onSetupFailedOnMain);
                    }
                }

                // Ends the failed setup and either replays a pending request with the latest
                // stored values or shows the thumbnail.
                private void onSetupFailedOnMain() {
                    playbackInProgress = false;
                    if (playbackPending) {
                        playbackPending = false;
                        setupVideoPlayback(ExerciseAnimationView.this.currentSetExerciseId,
                                ExerciseAnimationView.this.instructorModel, ExerciseAnimationView.this.autoPlay);
                    } else {
                        showFallbackImage();
                    }
                }

                private void preparePlayerOnMain() {
                    invokePreparePlayer(ExerciseAnimationView.this);
                }

            }.start();
        }
    }

    /**
     * The overlay is shown before stopping so the stopped video is covered; any exception is
     * printed and swallowed.
     */
    public void stopVideoPlayback() {
        try {
            if (videoView != null) {
                setOverlayVisible(true);
                videoView.stopPlayback();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void togglePlay(boolean play) {
        try {
            if (play) {
                startPlayback();
            } else {
                pausePlayback();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * These static helpers let the anonymous setup thread reach the outer view's members.
     */
    public static VideoView getVideoView(ExerciseAnimationView animationView) {
        return animationView.videoView;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void invokePreparePlayer(ExerciseAnimationView animationView) {
        animationView.preparePlayer();
    }
}
