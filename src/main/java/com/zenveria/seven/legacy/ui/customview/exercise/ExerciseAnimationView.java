/*
 * Shows an exercise video with an overlay and a still image fallback. setupVideoPlayback stores
 * the exercise id, instructor model and autoplay flag, shows the overlay and hands the work to an
 * ExerciseAnimationHolder. It marks playbackInProgress, so a second request while that runs only
 * raises pendingSetup. The playback methods start, pause, stop or reset the VideoView after
 * checking it for null, and switch the overlay and fallback image.
 */
package com.zenveria.seven.legacy.ui.customview.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.ui.customview.common.VideoView;
import com.zenveria.seven.util.AssetsManager;

import timber.log.Timber;

import unnamed.ExerciseAnimationHolder;

public class ExerciseAnimationView extends FrameLayout {
    public volatile VideoView videoView;
    public ImageView imageFallback;

    public int exerciseId;
    public ROInstructorModel instructorModel;
    public boolean autoPlay;

    public View videoOverlay;

    public static final int DEFAULT_ID = 0;

    public boolean useVideoOverlay = true;
    public boolean keepImageFallback = false;

    /**
     * Raised when a setup is handed to the holder; while set, further setup calls are deferred.
     */
    public boolean playbackInProgress = false;
    // Set when a new exercise arrives while playback setup is still running
    public boolean pendingSetup = false;

    public ExerciseAnimationView(Context context) {
        super(context);
        initViews(context);
    }

    public ExerciseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.exercise_video_layout, this);
        videoView = findViewById(R.id.video);
        videoOverlay = findViewById(R.id.video_overlay);
        imageFallback = findViewById(R.id.image_fallback);
    }

    public final void startVideo() {
        if (videoView != null && !videoView.isPlaying()) {
            hideImageFallback();
            videoView.start();
            Timber.d("video play started");
        }
    }

    /**
     * keepImageFallback pins the image on screen even once video starts.
     */
    public final void hideImageFallback() {
        if (imageFallback.getVisibility() == VISIBLE && !keepImageFallback) {
            imageFallback.setVisibility(GONE);
        }
    }

    /**
     * Loads the thumbnail for the currently stored exerciseId and instructorModel, so those must
     * already be set by setupVideoPlayback.
     */
    public final void showImageFallback() {
        Timber.d("Video player failed. Setting up image instead.");
        imageFallback.setVisibility(VISIBLE);
        imageFallback.setImageURI(AssetsManager.getExerciseThumbnailUri(getContext(), exerciseId, instructorModel));
    }

    public final void setOverlayVisible(boolean visible) {
        // With the overlay disabled, requests to show it are dropped, but requests to hide it
        // still go through.
        if(!useVideoOverlay && visible) {
            return;
        }
        videoOverlay.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getCurrentSetExerciseId(){
       return exerciseId;
    }

    /**
     * Stops playback first, then clears the stored exercise back to DEFAULT_ID with no instructor
     * model before reinitialising the video view.
     */
    public void resetVideo(){
        stopVideoPlayback();
        exerciseId = DEFAULT_ID;
        instructorModel = null;
        if(videoView != null) {
            videoView.initVideoView();
        }
    }

    public void setUseVideoOverlay(boolean useVideoOverlay) {
        this.useVideoOverlay = useVideoOverlay;
    }

    public void setupVideoPlayback(int exerciseId, ROInstructorModel instructorModel) {
        setupVideoPlayback(exerciseId, instructorModel, true);
    }

    public void setupVideoPlayback(int exerciseId, ROInstructorModel instructorModel, boolean autoPlay) {
        // The fields are written before the in-progress check, so a deferred request still leaves
        // its id, model and autoplay flag stored.
        this.exerciseId = exerciseId;
        this.instructorModel = instructorModel;
        this.autoPlay = autoPlay;

        if(playbackInProgress) {
            Timber.d("Playback in progress. Pending set");
            pendingSetup = true;
            return;
        }

        if(videoView != null) {
            hideImageFallback();
            setOverlayVisible(true);
            playbackInProgress = true;

            ExerciseAnimationHolder holder = new ExerciseAnimationHolder(this, exerciseId, instructorModel);
            holder.start();
        }
    }

    /**
     * Shows the overlay, then stops the player; any exception from the player is printed and
     * swallowed.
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
     * Playing goes through startVideo, which does nothing if already playing, and pausing happens
     * only while playing; exceptions are printed, not rethrown.
     */
    public void togglePlay(boolean play) {
        try {
            if (play) {
                startVideo();
            } else {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    Timber.d("video play paused");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
