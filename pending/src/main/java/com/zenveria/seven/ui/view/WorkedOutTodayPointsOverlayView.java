/*
 * Replays a list of activity sessions as animated dots on a map that fills this frame.
 * initLatestActivity starts a java.util.Timer that ticks every 80 ms on its own thread. Each tick
 * finds the next session whose fire date has passed and hands it to schedulePoint. schedulePoint
 * posts showPoint to the main looper, which projects longitude and latitude to pixels and adds a
 * dot and a shadow that animate and then remove themselves. nextSessionIndex, lastFireDate and
 * lastActivityHash are written from both threads. setMapDimens must receive a positive size before
 * any dot is drawn, and the listener hears onNewSession for fresh points and onAllPointsTriggered
 * when the list runs out.
 */
package com.zenveria.seven.ui.view;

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
     * Index of the first session not yet shown, written by the timer thread;
     * clearAllScheduledActivity and finishAllPoints reset it to 0.
     */
    public volatile int nextSessionIndex = 0;
    /**
     * Fire date of the last session for which finishAllPoints ran, so a later tick that sees the
     * same date only cancels the timer instead of notifying again; the clear method does not reset
     * it.
     */
    public long lastFireDate = 0;
    public int lastActivityHash = 0;
    public int dotSize;
    /**
     * Map size in pixels used by projectToPoint and the dot offsets; hasMapDimens needs both above
     * 0.
     */
    public double mapWidth, mapHeight;

    public CountIncreasedListener listener;
    public Timer timer;

    public interface CountIncreasedListener {
        void onNewSession();
        void onAllPointsTriggered();
    }

    public WorkedOutTodayPointsOverlayView(Context context) {
        this(context, null);
    }

    public WorkedOutTodayPointsOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initDotSize();
    }

    public void setListener(CountIncreasedListener listener) {
        this.listener = listener;
    }

    private void notifyAllPointsTriggered() {
        if (listener != null) {
            listener.onAllPointsTriggered();
        }
    }

    /**
     * Calls with a zero or negative side are ignored, so hasMapDimens stays false until a positive
     * pair arrives. The width argument is stored in mapHeight and the height argument in mapWidth,
     * and setMeasuredDimension gets them in that same crossed order.
     */
    public void setMapDimens(int width, int height) {
        // Minimal valid width and height is 1, 1, otherwise - don't do anything
        if (width > 0 && height > 0) {
            this.mapHeight = width;
            this.mapWidth = height;
            setMeasuredDimension(height, width);
        }
    }

    public final boolean hasMapDimens() {
        return mapWidth > 0 && mapHeight > 0;
    }

    /**
     * x is linear in longitude: with mapWidth 720 and longitude 0, x = 2 * 180 = 360. y uses a
     * Mercator-style log(tan(0.4 * lat + pi/4)) scaled by 1.25 and mapWidth / 2pi, subtracted from
     * mid-height; at latitude 0 the tan is 1, the log is 0, and y = mapHeight / 2.
     */
    public final Point projectToPoint(double longitude, double latitude) {
        double longitudePoint = (mapWidth / 360) * (longitude + 180);
        double latitudeRes = latitude * Math.PI / 180;
        double mercator = Math.log(Math.tan(0.4 * latitudeRes + Math.PI / 4));
        double mercatorPoint = mercator * 1.25;
        double referencePoint = (mapHeight / 2) - (mapWidth * mercatorPoint / (2 * Math.PI));
        return new Point((int)longitudePoint, (int) referencePoint);
    }

    public final void initDotSize() {
        dotSize = CommonUtils.getPxFromDp(getContext(), 4);
    }

    /**
     * Stops the timer first so no tick posts new dots, then resets the replay state, clears every
     * child's animation and removes the dots. Exceptions are only printed.
     */
    public void clearAllScheduledActivity() {
        cancelTimer();
        nextSessionIndex = 0;
        lastActivityHash = 0;
        try {
            for (int i = 0 ; i < this.getChildCount() ; i++) {
                this.getChildAt(i).clearAnimation();
            }
            this.removeAllViews();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public final void cancelTimer() {
        // cancel stops future ticks and purge drops the cancelled task. timer is nulled so a
        // second call, from either thread, does nothing.
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public void initLatestActivity(ROLatestActivity latestActivity) {
        clearAllScheduledActivity();
        // A null activity, a null session list or an empty one leaves the overlay cleared with no
        // timer running.
        if ((latestActivity == null || latestActivity.getSessions() == null) ||
                (latestActivity.getSessions().isEmpty())) {
            return;
        }
        // Compared against lastActivityHash, which clearAllScheduledActivity has just set to 0.
        int newHash = latestActivity.hashCode();
        if (newHash == lastActivityHash) {
            return;
        }
        lastActivityHash = newHash;
        final ROLatestActivity activity = latestActivity;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                List<ROActivityPoint> sessions = activity.getSessions();
                // The last session in the list is taken as the latest one, so the list must be
                // ordered by fire date.
                long lastFireDateTemp = sessions.get(sessions.size()-1).getFireDate(false);
                // The replay ends once the last session is less than 10 s in the future or already
                // past. Example: with the last fire date at T, a tick at T - 9000 ms gives T +
                // 1000 > T and finishes. If lastFireDate already holds T, as after an earlier
                // replay of a list ending at the same date, the timer is just cancelled without
                // notifying.
                if (System.currentTimeMillis() + 10000 > lastFireDateTemp) {
                    if (lastFireDate != lastFireDateTemp) {
                        lastFireDate = lastFireDateTemp;
                        finishAllPoints();
                    } else {
                        cancelTimer();
                    }
                    return;
                }
                // Scans from the first session not yet shown and schedules at most one point
                // per tick. The early return on the first future session assumes sessions are
                // sorted by fire date.
                for (int i = nextSessionIndex; i < sessions.size(); i++) {
                    ROActivityPoint p = sessions.get(i);
                    // The due check uses getFireDate(false), while schedulePoint is given
                    // getFireDate(true).
                    if (p.getFireDate(false) > System.currentTimeMillis()) {
                        return;
                    } else if (schedulePoint(p.getFireDate(true), p.getLongitude(), p.getLatitude())) {
                        // A session that schedulePoint rejects as too old lets the loop move on
                        // within this tick, but nextSessionIndex does not move past it, so later
                        // ticks scan it again.
                        if (i == sessions.size() - 1) {
                            finishAllPoints();
                        }
                        // Assigned after finishAllPoints has written 0, so after the last session
                        // nextSessionIndex ends at sessions.size().
                        nextSessionIndex = i + 1;
                        return;
                    }
                }
            }
        };

        timer = new Timer();
        // The first tick runs at once and then every 80 ms on the Timer's own thread, which is why
        // every view change is posted to the main looper.
        timer.scheduleAtFixedRate(timerTask, 0, 80);
    }

    /**
     * Can run on the timer thread, so only the reset happens here and the listener call is posted
     * to the main looper.
     */
    public final void finishAllPoints() {
        cancelTimer();
        nextSessionIndex = 0;
        new Handler(Looper.getMainLooper()).post(WorkedOutTodayPointsOverlayView.this::notifyAllPointsTriggered);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A zero argument keeps the animation's own default. A fadeGroup of 0 therefore leaves the
     * repeat count at its default and the dot plays once.
     */
    public final void applyAnimationParams(Animation animation, long startOffset, long duration, int repeatCount) {
        if (startOffset != 0) {
            animation.setStartOffset(startOffset);
        }
        if (duration != 0) {
            animation.setDuration(duration);
        }
        if (repeatCount != 0) {
            animation.setRepeatCount(repeatCount);
        }
    }

    /**
     * Returns true only when a dot was posted. The age of fireDate picks the repeat count: under
     * 1000 ms gives 3, under 2100 gives 2, under 3600 gives 1, under 5100 gives 0, and anything
     * older or in the future is rejected. Example: a fire date 1500 ms ago gives 2, so the dot
     * animation repeats twice. Each bound calls currentTimeMillis again.
     */
    public final synchronized boolean schedulePoint(long fireDate, double longitude, double latitude) {
        if (fireDate > System.currentTimeMillis()) {
            return false;
        }
        int fadeGroup;
        if (fireDate > System.currentTimeMillis() - 1000) {
            fadeGroup = 3;
        } else if (fireDate > System.currentTimeMillis() - 2100) {
            fadeGroup = 2;
        } else if (fireDate > System.currentTimeMillis() - 3600) {
            fadeGroup = 1;
        } else if (fireDate > System.currentTimeMillis() - 5100) {
            fadeGroup = 0;
        } else {
            return false;
        }
        final int fadeGroupFinal = fadeGroup;
        // Views may be changed only on the main thread, and this method is called from the timer
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> WorkedOutTodayPointsOverlayView.this.showPoint(longitude, latitude, fadeGroupFinal));
        return true;
    }

    public final void animatePoint(double longitude, double latitude, int fadeGroup) {
        // A zero longitude or latitude is treated as no location, and nothing is drawn until the
        // map has a size.
        if (longitude == 0 || latitude == 0 || !hasMapDimens()) {
            return;
        }
        Point referencePoint = projectToPoint(longitude, latitude);
        // Shifts the projected point left by 3.2% of mapWidth and down by 12.7% of mapHeight. The
        // margins then subtract half a dot so the dot is centred on that spot.
        float xVal = (float) (referencePoint.x - mapWidth * 0.032f);
        float yVal = (float) (referencePoint.y + mapHeight * 0.127f);
        float leftMargin = xVal - dotSize / 2f;
        float topMargin = yVal - dotSize / 2f;

        final ImageView dot = new ImageView(this.getContext());
        dot.setMinimumHeight(dotSize);
        dot.setMinimumWidth(dotSize);
        dot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dot.setImageResource(R.drawable.activity_map_dot);
        dot.setVisibility(View.VISIBLE);

        final ImageView shadow = new ImageView(this.getContext());
        shadow.setMinimumHeight(dotSize);
        shadow.setMinimumWidth(dotSize);
        shadow.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        shadow.setImageResource(R.drawable.activity_map_dot);
        shadow.setVisibility(View.VISIBLE);

        // The shadow is added first so the dot draws above it, because a FrameLayout draws
        // children in the order they were added.
        addView(shadow);
        addView(dot);

        //create animation for drop of water
        ScaleAnimation scale = new ScaleAnimation(1f, 4f, 1f, 4f);
        // The dot waits 500 ms, then over 1600 ms grows four times around its top-left corner and
        // fades to fully transparent, repeating fadeGroup times.
        applyAnimationParams(scale,500,1600, fadeGroup);
        // Both ends are absolute pixel offsets from the child's layout position at the frame's
        // top-left, so this animation is what places the dot on the map. Moving it up and left by
        // 1.45 dot sizes offsets the growth that the default corner pivot gives to the scale.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.ABSOLUTE, leftMargin,
                Animation.ABSOLUTE, (float)(leftMargin - dotSize * 1.45f),
                Animation.ABSOLUTE, topMargin,
                Animation.ABSOLUTE, (float)(topMargin - dotSize * 1.45f));
        applyAnimationParams(translate,500,1600, fadeGroup);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        applyAnimationParams(fade,500,1600, fadeGroup);

        AnimationSet as = new AnimationSet(false);
        as.addAnimation(scale);
        as.addAnimation(translate);
        as.addAnimation(fade);
        as.setAnimationListener(new Animation.AnimationListener() {

            private void removeDots(ImageView dot, ImageView shadow) {
                removeView(dot);
                removeView(shadow);
            }

            // Animation callbacks arrive on the main thread, so new Handler() binds to it. The
            // views are hidden at once and removed 100 ms later, and the shadow is removed here
            // together with the dot.
            public void onAnimationEnd(Animation animation) {
                dot.setVisibility(View.GONE);
                shadow.setVisibility(View.GONE);
                new Handler().postDelayed(()->{ removeDots(dot, shadow); }, 100);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

        });


        //create animation for shadow
        ScaleAnimation scaleShadow = new ScaleAnimation(1f, 0.8f,1f,0.8f);
        // The shadow has no start offset and runs 2100 ms, the dot's 500 + 1600 ms, so both first
        // passes end at the same moment. Meanwhile the shadow shrinks to 0.8, drifts slightly
        // down-right and dims to 0.75 alpha.
        applyAnimationParams(scaleShadow,0,2100, fadeGroup);
        TranslateAnimation translateShadow = new TranslateAnimation(
                Animation.ABSOLUTE, leftMargin,
                Animation.ABSOLUTE, leftMargin + dotSize * 0.15f,
                Animation.ABSOLUTE, topMargin,
                Animation.ABSOLUTE, topMargin + dotSize * 0.15f);
        applyAnimationParams(translateShadow,0,2100, fadeGroup);
        AlphaAnimation fadeShadow = new AlphaAnimation(1f, 0.75f);
        applyAnimationParams(fadeShadow,0,2100, fadeGroup);

        AnimationSet asShadow = new AnimationSet(false);
        asShadow.addAnimation(scaleShadow);
        asShadow.addAnimation(translateShadow);
        asShadow.addAnimation(fadeShadow);

        //start animations
        dot.startAnimation(as);
        shadow.startAnimation(asShadow);
    }

    private void showPoint(double longitude, double latitude, int fadeGroup) {
        animatePoint(longitude, latitude, fadeGroup);
        // Only points less than a second old, fadeGroup 3, count as a new session, so catching up
        // on older sessions does not raise the count.
        if (fadeGroup == 3 && listener != null) {
            listener.onNewSession();
        }
    }

}
