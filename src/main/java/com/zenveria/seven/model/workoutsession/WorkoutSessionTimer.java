package com.zenveria.seven.model.workoutsession;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a countdown in whole seconds until a time in the future, with
 * a notification every second along the way. The countdown can be paused
 * and resumed.
 * <p/>
 * The calls to {@link #onTick(int)} are synchronized to this object so that
 * one call to {@link #onTick(int)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(int)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */
public abstract class WorkoutSessionTimer {
    private static final long COUNTDOWN_INTERVAL = 1000;
    /**
     * Boolean representing if the timer was cancelled
     */
    boolean cancelled = false;
    boolean paused = false;
    /**
     * The duration of the countdown in millis
     */
    private long millisInFuture;
    /**
     * The elapsed realtime in millis at which the countdown finishes
     */
    long stopTimeInFuture;
    long pausedMilliesLeft;
    /**
     * Message type used for internal countdown ticks
     */
    private static final int TICK = 1;
    private static final int RESUME = 2;

    public WorkoutSessionTimer() {

    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        cancelled = true;
        this.paused = false;
        handler.removeMessages(TICK);
        handler.removeMessages(RESUME);
    }

    /**
     * Start the countdown.
     */
    public final synchronized WorkoutSessionTimer start(int secondsInFuture) {
        // The long multiply keeps large second counts from overflowing int.
        this.millisInFuture = secondsInFuture * 1000L;
        cancelled = false;
        paused = false;
        // Zero or negative seconds call onFinish at once, without any tick.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            handler.removeMessages(RESUME);
            handler.removeMessages(TICK);
            handler.sendMessage(handler.obtainMessage(TICK));
        }
        return this;
    }

    /**
     * Stores the remaining millis. resume(int) ignores this value; only a RESUME message reads it.
     */
    public final synchronized void pause() {
        paused = true;
        pausedMilliesLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
        handler.removeMessages(RESUME);
        handler.removeMessages(TICK);
    }

    /**
     * Restarts from the given seconds, and the first tick comes one second later rather than
     * immediately.
     */
    public final synchronized void resume(int secondsLeft) {
        paused = false;
        this.millisInFuture = secondsLeft * 1000L;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeMessages(RESUME);
        handler.removeMessages(TICK);
        handler.sendMessageDelayed(handler.obtainMessage(TICK), 1000);
    }

    /**
     * Timed pause that leaves queued ticks in place. The next tick sees paused, records the time
     * left and stops rescheduling, and RESUME restarts the countdown from that value.
     */
    public final synchronized void pause(int seconds){

        paused = true;
        handler.sendMessageDelayed(handler.obtainMessage(RESUME), seconds * 1000L);

    }

    /**
     * Callback fired on regular interval.
     *
     * @param secondsUntilFinished The number of seconds until finished, rounded up.
     */
    public abstract void onTick(int secondsUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * The no-argument Handler uses the constructing thread's Looper, so the timer must be created
     * on a thread that has one.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (WorkoutSessionTimer.this) {
                // RESUME clears the pause and moves the stop time, then falls through, so the
                // countdown continues from this same message.
                if (msg.what == RESUME) {
                    paused = false;
                    stopTimeInFuture = SystemClock.elapsedRealtime() + pausedMilliesLeft;
                }
                if (cancelled) {
                    return;
                }
                // A paused tick does not reschedule, so the tick chain stops here until RESUME or
                // resume.
                if (paused) {
                    pausedMilliesLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                } else {
                    final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                    // Rounds up, so 1500 ms left reports 2 seconds.
                    final int secondsLeft = (int) Math.ceil(millisLeft / 1000f);

                    if (millisLeft <= 0) {
                        onFinish();
                    } else if (millisLeft < COUNTDOWN_INTERVAL) {
                        onTick(secondsLeft);
                        sendMessageDelayed(obtainMessage(TICK), COUNTDOWN_INTERVAL);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(secondsLeft);

                        // take into account user's onTick taking time to execute
                        long delay = lastTickStart + COUNTDOWN_INTERVAL - SystemClock.elapsedRealtime();

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += COUNTDOWN_INTERVAL;

                        sendMessageDelayed(obtainMessage(TICK), delay);
                    }
                }
            }

        }
    };
}
