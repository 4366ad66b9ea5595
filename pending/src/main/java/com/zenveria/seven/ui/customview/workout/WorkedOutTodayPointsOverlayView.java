/*
 * Animates workout activity on a map: each session point is projected from longitude and latitude
 * to pixels and drawn as a pulsing pair of dots. initLatestActivity starts a java.util.Timer that
 * ticks every 80ms on its own thread. Each tick walks the sessions in order from lastSessionIndex
 * and queues at most one due point. queuePoint grades a point by age and posts the drawing to the
 * main thread, and the listener hears about fresh points and about the end of the list.
 * setMapDimens must supply positive map sizes first, otherwise no dots are drawn.
 */
package com.zenveria.seven.ui.customview.workout;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityPoint;
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WorkedOutTodayPointsOverlayView extends FrameLayout {
    /**
     * Hash of the activity last scheduled; zero means none.
     */
    public int lastActivityHash = 0;
    /**
     * Next session to examine. It is written by the timer thread and reset from other callers,
     * hence volatile.
     */
    public volatile int lastSessionIndex = 0;
    /**
     * Final fire date of the last list that finished. A restarted timer for a list with the same
     * final date cancels itself without notifying again. clearAllScheduledActivity does not reset
     * it.
     */
    public long lastFireDate = 0L;
    /**
     * Map size in pixels, set only through setMapDimens; both stay zero until then.
     */
    public double mapHeight;
    public double mapWidth;
    /**
     * 4dp in pixels: the base size of each dot and the unit for the dot offsets.
     */
    public int dotSize;
    public Timer timer;
    public CountIncreasedListener listener;

    public WorkedOutTodayPointsOverlayView(Context context) {
        this(context, null);
    }

    public WorkedOutTodayPointsOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDotSize();
    }

    public final void initDotSize() {
        dotSize = CommonUtils.getPxFromDp(getContext(), 4);
    }

    /**
     * Stops the timer, resets progress and hash, and removes every dot after clearing its running
     * animation. Exceptions here are only printed.
     */
    public void clearAllScheduledActivity() {
        cancelTimer();
        lastSessionIndex = 0;
        lastActivityHash = 0;

        try {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).clearAnimation();
            }
            removeAllViews();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    public void initLatestActivity(ROLatestActivity activity) {
        clearAllScheduledActivity();
        // A null activity or an empty session list leaves the view cleared with no timer running.
        if (activity != null && activity.getSessions() != null && !activity.getSessions().isEmpty()) {
            int hash = activity.hashCode();
            // clearAllScheduledActivity has just reset lastActivityHash to zero, so this
            // comparison only skips an activity whose hashCode is zero.
            if (hash != lastActivityHash) {
                lastActivityHash = hash;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread, so all view work goes through queuePoint and
                        // postAllPointsTriggered, which post to the main looper.
                        List<ROActivityPoint> sessions = activity.getSessions();
                        long fireDate = sessions.get(sessions.size() - 1).getFireDate(false);
                        // Once the last session's fire date is under 10 seconds ahead or already
                        // past, the whole list is finished at once and the remaining points are
                        // not drawn. For example, a last fire date 4000ms ahead already counts.
                        if (System.currentTimeMillis() + 10000 > fireDate) {
                            if (lastFireDate != fireDate) {
                                lastFireDate = fireDate;
                                postAllPointsTriggered();
                            } else {
                                cancelTimer();
                            }
                        } else {
                            // Expects sessions in fire-date order. The scan stops at the first one
                            // still in the future and queues at most one point per tick. Points
                            // that queuePoint rejects as too old are passed over, and the next one
                            // is tried in the same tick.
                            for (int i = lastSessionIndex; i < sessions.size(); i++) {
                                ROActivityPoint p = sessions.get(i);
                                if (p.getFireDate(false) > System.currentTimeMillis()) {
                                    break;
                                }

                                if (queuePoint(p.getFireDate(true), p.getLongitude(), p.getLatitude())) {
                                    // Reaching the final index by this route also finishes the
                                    // list.
                                    if (i == sessions.size() - 1) {
                                        postAllPointsTriggered();
                                    }
                                    // Stored after queuing, so the next tick resumes past this
                                    // point.
                                    lastSessionIndex = i + 1;
                                    break;
                                }
                            }
                        }
                    }
                };
                timer = new Timer();
                // Runs first with no delay, then every 80ms at a fixed rate.
                timer.scheduleAtFixedRate(task, 0, 80);
            }
        }
    }

    /**
     * Called from the timer thread. The listener callback is posted to the main looper so that it
     * runs on the UI thread.
     */
    public final void postAllPointsTriggered() {
        cancelTimer();
        lastSessionIndex = 0;
        new Handler(Looper.getMainLooper()).post(this::notifyAllPointsTriggered);
    }

    /**
     * Can be called repeatedly: after cancel and purge the field is nulled, so later calls do
     * nothing.
     */
    public final void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception ex) {
            //ignored
        }
    }

    public final void notifyAllPointsTriggered() {
        if (listener != null) {
            listener.onAllPointsTriggered();
        }
    }

    @Override
    public void onMeasure(int parentWidth, int parentHeight) {
        super.onMeasure(parentWidth, parentHeight);
    }

    /**
     * Rejects future points and points 5100ms old or more, and returns true only when a dot was
     * posted. The clock is read again for each age test.
     */
    public final synchronized boolean queuePoint(long fireDate, final double longitude, final double latitude) {
        if (fireDate > System.currentTimeMillis()) {
            return false; // Don't fire future points
        }

        final int type;
        // Example: a point 1500ms old fails this test and passes the 2100ms one, so type is 2. The
        // type becomes the repeat count of every dot animation, and only type 3 signals
        // onNewSession, so newer points pulse more.
        if (fireDate > System.currentTimeMillis() - 1000) {
            type = 3;
        } else if (fireDate > System.currentTimeMillis() - 2100) {
            type = 2;
        } else if (fireDate > System.currentTimeMillis() - 3600) {
            type = 1;
        } else {
            if (fireDate > System.currentTimeMillis() - 5100) {
                type = 0;
            } else {
                return false;
            }
        }

        // Views may only be touched on the main thread, so the dot is added there.
        new Handler(Looper.getMainLooper()).post(() -> showPointAndNotify(longitude, latitude, type));
        return true;
    }

    public final void showPointAndNotify(final double longitude, final double latitude, final int type) {
        addPointDots(longitude, latitude, type);
        if (type == 3 && listener != null) {
            listener.onNewSession();
        }
    }

    public final void addPointDots(final double longitude, final double latitude, int type) {
        // Coordinates of exactly zero are treated as missing, and nothing is drawn until
        // setMapDimens has given positive sizes.
        if (longitude != 0F && latitude != 0F && hasMapDimensions()) {
            Point point = projectToPixel(longitude, latitude);
            // The projected point is shifted left and down by fixed fractions of the map size,
            // then back by half a dot so the dot centres on it.
            float x = (float) (point.x - mapWidth * 0.032f);
            float y = (float) (point.y + mapHeight * 0.127f);

            x -= dotSize / 2f;
            y -= dotSize / 2f;

            ImageView outerDot = new ImageView(getContext());
            outerDot.setMinimumHeight(dotSize);
            outerDot.setMinimumWidth(dotSize);
            RelativeLayout.LayoutParams outerDotLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            outerDot.setLayoutParams(outerDotLayoutParams);
            outerDot.setImageResource(R.drawable.activity_map_dot);
            outerDot.setVisibility(View.VISIBLE);

            ImageView innerDot = new ImageView(getContext());
            innerDot.setMinimumHeight(dotSize);
            innerDot.setMinimumWidth(dotSize);
            RelativeLayout.LayoutParams innerDotLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            innerDot.setLayoutParams(innerDotLayoutParams);
            innerDot.setImageResource(R.drawable.activity_map_dot);
            innerDot.setVisibility(View.VISIBLE);

            // The inner dot is added first, so the outer, expanding dot draws on top.
            addView(innerDot);
            addView(outerDot);

            // The scale pivots at the dot's top-left corner. The translation below therefore moves
            // the dot up and left by 1.45 dot sizes to keep the growing ring roughly centred.
            Animation scaleOuter = new ScaleAnimation(
                    1f, 4f, // Start and end values for the X axis scaling
                    1f, 4f // Start and end values for the Y axis scaling
            );
            // The outer ring waits 500ms, then grows fourfold and fades out over 1600ms.
            applyAnimationData(scaleOuter, 500, 1600, type);

            float shiftX = x - (dotSize * 1.45f);
            float shiftY = y - (dotSize * 1.45f);
            // Both dots sit at the frame's origin; this ABSOLUTE translation from (x, y) is what
            // places them on the map.
            Animation translateOuter = new TranslateAnimation(TranslateAnimation.ABSOLUTE, x, TranslateAnimation.ABSOLUTE, shiftX, TranslateAnimation.ABSOLUTE, y, TranslateAnimation.ABSOLUTE, shiftY);
            applyAnimationData(translateOuter, 500, 1600, type);

            Animation fadeOuter = new AlphaAnimation(1f, 0f);
            applyAnimationData(fadeOuter, 500, 1600, type);

            final AnimationSet setOuter = new AnimationSet(false);
            setOuter.addAnimation(scaleOuter);
            setOuter.addAnimation(translateOuter);
            setOuter.addAnimation(fadeOuter);
            setOuter.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end of the outer animation retires both dots. Removal waits 100ms on a
                    // Handler for the current thread, where the animation callback runs.
                    outerDot.setVisibility(View.GONE);
                    innerDot.setVisibility(View.GONE);
                    new Handler().postDelayed(() -> {
                        removeView(outerDot);
                        removeView(innerDot);
                    }, 100);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //ignored
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    //ignored
                }
            });

            Animation scaleInner = new ScaleAnimation(
                    1f, 0.8f, // Start and end values for the X axis scaling
                    1f, 0.8f // Start and end values for the Y axis scaling
            );
            // The inner dot starts at once and, over 2100ms, shrinks to 0.8, drifts 0.15 dot sizes
            // down and right, and fades to 0.75 alpha.
            applyAnimationData(scaleInner, 0, 2100, type);

            shiftX = x + (dotSize * 0.15f);
            shiftY = y + (dotSize * 0.15f);
            Animation translateInner = new TranslateAnimation(TranslateAnimation.ABSOLUTE, x, TranslateAnimation.ABSOLUTE, shiftX, TranslateAnimation.ABSOLUTE, y, TranslateAnimation.ABSOLUTE, shiftY);
            applyAnimationData(translateInner, 0, 2100, type);

            Animation fadeInner = new AlphaAnimation(1f, 0.75f);
            applyAnimationData(fadeInner, 0, 2100, type);

            final AnimationSet setInner = new AnimationSet(false);
            setInner.addAnimation(scaleInner);
            setInner.addAnimation(translateInner);
            setInner.addAnimation(fadeInner);

            outerDot.startAnimation(setOuter);
            innerDot.startAnimation(setInner);
        }
    }

    /**
     * Zero leaves the Animation default in place, so type 0 plays once and no start offset is set.
     */
    public final void applyAnimationData(Animation ga, long startOffset, long duration, int repeatCount) {
        if (startOffset != 0) {
            ga.setStartOffset(startOffset);
        }
        if (duration != 0) {
            ga.setDuration(duration);
        }
        if (repeatCount != 0) {
            ga.setRepeatCount(repeatCount);
        }
    }

    /**
     * x is linear in longitude: -180 maps to 0 and 180 to mapWidth. y uses the Miller cylindrical
     * form of Mercator, with latitude scaled by 0.4 and the log by 1.25. Latitude 0 gives
     * tan(pi/4) = 1 and a log of 0, so y = mapHeight / 2. Results are truncated to whole pixels.
     */
    public final Point projectToPixel(double lon, double lat) {
        Point out = new Point();

        double x = (lon + 180) * (mapWidth / 360);
        double latRad = lat * Math.PI / 180;

        double mercN = Math.log(Math.tan(latRad * 0.4 + Math.PI / 4)) * 1.25;
        double y = (mapHeight / 2) - mapWidth * mercN / (2 * Math.PI);

        out.x = (int) x;
        out.y = (int) y;
        return out;
    }

    public final boolean hasMapDimensions() {
        return mapWidth > 0.0f && mapHeight > 0.0f;
    }

    public void setListener(CountIncreasedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes height first. Both values must be positive, or the call is ignored.
     */
    public void setMapDimens(int h, int w) {
        if (h > 0 && w > 0) {
            this.mapHeight = h;
            this.mapWidth = w;
            setMeasuredDimension(w, h);
        }
    }

    /**
     * Both callbacks are delivered on the main thread.
     */
    public interface CountIncreasedListener {
        void onNewSession();

        void onAllPointsTriggered();
    }
}
