/*
 * Plays a looping exercise video for a set-exercise id and instructor, with an overlay view and a
 * fallback thumbnail image. setupVideoPlayback resolves the video URI and sets it on a background
 * thread, then posts back to the main thread to attach the prepared and error listeners. While
 * that is running, isPreparing blocks a new setup. A new request only overwrites the stored id,
 * model and playWhenReady and sets setupPending, so the last request wins and is replayed once the
 * current preparation ends. The overlay covers the video until rendering starts. The fallback
 * image replaces the video when preparation or playback fails.
 */
package com.zenveria.seven.ui.customview.exercise;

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
import com.zenveria.seven.ui.customview.common.VideoView;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

public class ExerciseAnimationView extends FrameLayout {

    public static final String TAG = ExerciseAnimationView.class.getSimpleName();

    /**
     * volatile because the background setup thread reads this field as well as the main thread.
     */
    public volatile VideoView videoView;
    public View videoOverlay;
    public ImageView fallbackImage;
    /**
     * 0 means no exercise is set; resetVideo puts it back to 0.
     */
    public int currentSetExerciseId;
    public ROInstructorModel instructorModel;
    public boolean playWhenReady;
    public boolean useVideoOverlay = true;
    /**
     * When true, hideFallbackImage leaves the fallback image visible. It is set after a playback
     * error and cleared when a video prepares.
     */
    public boolean keepFallback = false;
    public boolean isPreparing = false;
    public boolean setupPending = false;

    public ExerciseAnimationView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ExerciseAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.exercise_video_layout, this);
        videoView = (VideoView)findViewById(R.id.video);
        videoOverlay = findViewById(R.id.video_overlay);
        fallbackImage = (ImageView) findViewById(R.id.image_fallback);
    }

    public int getCurrentSetExerciseId() {
        return currentSetExerciseId;
    }

    /**
     * Stops playback, clears the stored exercise and instructor, then re-initialises the video
     * view.
     */
    public void resetVideo() {
        stopVideoPlayback();
        currentSetExerciseId = 0;
        instructorModel = null;
        if (videoView != null) {
            videoView.initVideoView();
        }
    }

    public void setUseVideoOverlay(boolean useVideoOverlay) {
        this.useVideoOverlay = useVideoOverlay;
    }

    public void setupVideoPlayback(int setExerciseId, ROInstructorModel instructorModel) {
        setupVideoPlayback(setExerciseId, instructorModel, true);
    }

    /**
     * Three calls made during one preparation leave only the third call's values, and those are
     * played once the current preparation finishes.
     */
    public void setupVideoPlayback(final int setExerciseId, final ROInstructorModel instructorModel, boolean playWhenReady) {
        currentSetExerciseId = setExerciseId;
        this.instructorModel = instructorModel;
        this.playWhenReady = playWhenReady;

        if (isPreparing) {
            Log.d(TAG, "Playback in progress. Pending set");
            setupPending = true;
            return;
        }

        if (videoView != null) {
            hideFallbackImage();
            setOverlayVisible(true);
            // Set on the main thread before the worker starts, so a call that arrives before the
            // worker finishes is deferred instead of starting a second worker.
            isPreparing = true;

            new Thread() {
                @Override
                public void run() {
                    try {
                        Uri uriFromAssets = AssetsManager.getExerciseVideoUri(getContext(), setExerciseId, instructorModel);
                        videoView.setVideoURI(uriFromAssets);

                        // Attach listeners on the main thread.
                        new Handler(Looper.getMainLooper()).post(this::attachVideoListenersOnMain);
                    } catch (Exception e) {
                        ErrorHandler.logError(e, TAG, true);
                        new Handler(Looper.getMainLooper()).post(this::onSetupFailedOnMain);
                    }
                }

                // Runs on the main thread after the URI could not be resolved or set. A pending
                // request is retried first; otherwise the thumbnail replaces the video.
                private void onSetupFailedOnMain() {
                    isPreparing = false;
                    if (setupPending) {
                        setupPending = false;
                        setupVideoPlayback(currentSetExerciseId, ExerciseAnimationView.this.instructorModel, ExerciseAnimationView.this.playWhenReady);
                        return;
                    }
                    showFallbackImage();
                    setOverlayVisible(false);
                }

                private void attachVideoListenersOnMain() {
                    attachVideoListeners();
                }
            }.start();
        }
    }

    /**
     * The overlay is shown before stopping so the stopped video stays covered. Exceptions from
     * stopping are printed and not rethrown.
     */
    public void stopVideoPlayback() {
        try {
            if (videoView != null) {
                setOverlayVisible(true);
                videoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread once the URI is set, and ends the preparing phase. A request that
     * arrived meanwhile stops this video and restarts setup with the newest stored values.
     */
    public final void attachVideoListeners() {
        isPreparing = false;
        if (setupPending) {
            Log.d(TAG, "Video prepared, but pending set, setting up video again.");
            setupPending = false;
            stopVideoPlayback();
            setupVideoPlayback(currentSetExerciseId, instructorModel, playWhenReady);
             return;
        }

        // If the video view is already in an error state, the thumbnail is shown and no listeners
        // are attached.
        if (videoView.isStateError()) {
            showFallbackImage();
            return;
        }

        videoView.setOnPreparedListener(this::onVideoPrepared);
        videoView.setOnErrorListener(this::onVideoError);
    }

    /**
     * The video loops. When playWhenReady is false, it seeks to 0 and removes the overlay and
     * fallback so the first frame is shown while paused.
     */
    public final void onVideoPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        mp.setOnInfoListener(this::onPlaybackInfo);
        keepFallback = false;
        if (playWhenReady) {
            startPlayback();
        } else {
            videoView.seekTo(0);
            hideFallbackImage();
            setOverlayVisible(false);
        }
    }

    /**
     * When playback starts, the overlay stays up until the first video frame renders, and only
     * then is hidden.
     */
    public final boolean onPlaybackInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            setOverlayVisible(false);
            return true;
        }
        return false;
    }

    /**
     * After an error the fallback stays visible and the overlay can no longer be shown, until
     * setUseVideoOverlay turns it back on.
     */
    public final boolean onVideoError(MediaPlayer mediaPlayer, int what, int extra) {
        showFallbackImage();
        keepFallback = true;
        useVideoOverlay = false;
        return true;
    }

    /**
     * Exceptions from starting or pausing are printed and swallowed.
     */
    public void togglePlay(boolean play) {
        try {
            if (play) {
                startPlayback();
            } else {
                pausePlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the video is playing, so repeated calls are harmless.
     */
    public final void pausePlayback() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                Log.d(TAG, "video play paused");
            }
        }
    }

    /**
     * Does nothing if the video is already playing.
     */
    public final void startPlayback() {
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                hideFallbackImage();
                videoView.start();
                Log.d(TAG, "video play started");
            }
        }
    }

    public final void hideFallbackImage() {
        if (fallbackImage.getVisibility() == VISIBLE) {
            if (!keepFallback) {
                fallbackImage.setVisibility(GONE);
            }
        }
    }

    public final void showFallbackImage() {
        Log.e(TAG, "Video player failed. Setting up image instead.");
        fallbackImage.setVisibility(VISIBLE);
        // The thumbnail is looked up with the same id and instructor that were used for the video.
        fallbackImage.setImageURI(AssetsManager.getExerciseThumbnailUri(getContext(), currentSetExerciseId, instructorModel));
    }

    /**
     * Hiding is always allowed, but showing is skipped once useVideoOverlay is false.
     */
    public final void setOverlayVisible(boolean visible) {
        if (!useVideoOverlay && visible)
            return;

        videoOverlay.setVisibility(visible ? VISIBLE : GONE);
    }
}
