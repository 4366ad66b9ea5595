/*
 * Plays a video on this surface and keeps two states: currentState for what the MediaPlayer has
 * reached, and targetState for what the caller asked for. Calls such as start, pause and seekTo
 * made before the player is prepared only record their request. onPlayerPrepared then applies the
 * pending seek and starts playback if targetState is STATE_PLAYING. The surface callbacks drive
 * the player's life: surfaceCreated opens the video and surfaceDestroyed releases it.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.VideoSizeListener;

/**
 * Surface that plays one video through a MediaPlayer. The player is opened as soon as both the
 * uri and the surface are there; setVideoURI may be called off the main thread.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    public int videoWidth;
    public int videoHeight;

    private Uri uri;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * Volatile so that a state written by openVideo on one thread is seen by readers on other
     * threads.
     */
    private volatile int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * A pending seek position in ms. Zero means no pending seek, so a seek to 0 made before
     * preparation is not replayed.
     */
    private int seekWhenPrepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public VideoView(Context context) {
        super(context);
        initVideoView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    public void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(this);
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec size for AT_MOST and EXACTLY, and the video size only when
        // the spec is UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Shrinks one side to keep the video's aspect ratio. For example, a 1920x1080 video in
            // 1000x1000 gives 1920000 > 1080000, so the height becomes 1000*1080/1920 = 562, with
            // integer division.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        openVideo();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    private synchronized void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // Passing false keeps targetState, so a start() requested before the surface existed still
        // plays once the player is prepared.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this::onPlayerPrepared);
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            mediaPlayer.setOnErrorListener(this::onPlayerError);
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; onPlayerPrepared or onPlayerError runs later.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            // A failure in any setup call leaves isInPlaybackState false, so start, pause and
            // seekTo do nothing to the player until openVideo runs again.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    private void onPlayerPrepared(MediaPlayer mp) {
        currentState = STATE_PREPARED;
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        // The seek is applied before start, so playback begins at the requested position.
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    private boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (onErrorListener != null) {
            onErrorListener.onError(mp, what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }

    private synchronized void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Only PREPARED, PLAYING and PAUSED count, which are the states where the player accepts
     * start, pause and seekTo.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public boolean isStateError() {
        return currentState == STATE_ERROR;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Recorded even when the player isn't ready, so onPlayerPrepared or surfaceChanged starts
        // playback later.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // The isPlaying check skips pausing a player that is prepared but not started.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public synchronized void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarts playback after a surface change, but only if the caller still wants it to play.
        if (mediaPlayer != null && targetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Passing true clears targetState, so when the surface is recreated the video is reopened
        // and prepared but does not start by itself.
        release(true);
    }
}
