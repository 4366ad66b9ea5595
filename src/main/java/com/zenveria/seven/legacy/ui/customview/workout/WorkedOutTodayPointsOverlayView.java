/*
 * Holds child views for an animated points display and drives it from a java.util.Timer.
 * initLatestActivity first wipes any earlier run through clearAllScheduledActivity. For an
 * activity with at least one session, it then starts a fixed-rate PointsOverlayTimerTask that is
 * given this view and the activity. That task runs on the Timer's own thread rather than the UI
 * thread, which is why scheduledCount is volatile. setMapDimens records the map size, and listener
 * holds the callback set through setListener.
 */
package com.zenveria.seven.legacy.ui.customview.workout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity;
import com.zenveria.seven.util.CommonUtils;

import java.util.Timer;

import unnamed.PointsOverlayTimerTask;

public class WorkedOutTodayPointsOverlayView extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;

    public double mapHeight;
    public double mapWidth;

    public final int paddingPx;

    public int lastActivityHash = 0;

    public Timer timer;
    public volatile int scheduledCount = 0;

    public CountIncreasedListener listener;

    /**
     * Zero means leave that property as it is: a duration of 0 keeps the animation's own duration,
     * so a repeat count of 0 can never be set through this helper.
     */
    public static void applyAnimationParams(Animation animation, long startOffset, long duration, int repeatCount) {
        if (startOffset != DEFAULT_VALUE) animation.setStartOffset(startOffset);
        if (duration != DEFAULT_VALUE) animation.setDuration(duration);
        if (repeatCount != DEFAULT_VALUE) animation.setRepeatCount(repeatCount);
    }

    public WorkedOutTodayPointsOverlayView(Context context) {
        this(context, null);
    }

    public WorkedOutTodayPointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted once to pixels for the device density.
        paddingPx = CommonUtils.getPxFromDp(getContext(), 4);
    }

    public final void cancelScheduledTimer() {
        try {
            // The null check makes repeated calls harmless. The field is nulled because a
            // cancelled Timer cannot schedule again, so initLatestActivity always builds a new
            // one.
            if(timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception ex) {
        }
    }

    public void clearAllScheduledActivity() {
        cancelScheduledTimer();
        lastActivityHash = 0;
        scheduledCount = 0;
        try {
            // Each child's animation is cleared before the children are detached.
            for (int i=0; i<getChildCount(); i++) {
                getChildAt(i).clearAnimation();
            }
            removeAllViews();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    public long lastUpdateTime = 0;
    public void initLatestActivity(ROLatestActivity latestActivity) {

        clearAllScheduledActivity();
        if(latestActivity == null) return;
        // Null or session-less activities leave the view empty, since the clear above has already
        // run.
        if(latestActivity.getSessions() == null || latestActivity.getSessions().isEmpty()) return;

        int hash = latestActivity.hashCode();
        if(lastActivityHash == hash) return;
        lastActivityHash = hash;

        // Run the points task every 80 ms
        PointsOverlayTimerTask task = new PointsOverlayTimerTask(this, latestActivity);
        timer = new Timer();
        timer.scheduleAtFixedRate(task,0, 80);
    }

    public void setListener(CountIncreasedListener listener) {
        this.listener = listener;
    }

    public interface CountIncreasedListener {
        void onNewSession();
        void onAllPointsTriggered();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMapDimens(int width, int height) {
        // Non-positive sizes are ignored, so the previous dimensions stay in place.
        if (width <= 0 || height <= 0) return;
        // The caller (ActivityMapHeaderView) passes the map's height first, then its width.
        mapWidth = height;
        mapHeight = width;
        setMeasuredDimension(height, width);
    }
}
