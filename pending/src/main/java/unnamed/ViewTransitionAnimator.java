/*
 * Animates one view transition by hand. Each advance call turns the nanoseconds since the previous
 * call into milliseconds and scales them by inverseDuration. It moves progress toward 1, or toward
 * 0 after start, interpolates it and passes it to motionController.f with a KeyCache. The
 * constructor appends the animator to the controller's list e and takes a first step. On reaching
 * either end the animator stamps or clears the optional view tags and may add itself to f.
 * invalidate is called on a while progress remains or the f call returns true.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.Interpolator;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.widget.MotionController;
import androidx.constraintlayout.motion.widget.ViewTransitionController;

import java.util.ArrayList;

public final class ViewTransitionAnimator {
    // Duration applied by start(); -1 keeps the current rate.
    public final int duration;
    public final int endTagKey;
    /**
     * Set for mode 3; the animator then stays out of f when it reaches 1, while reaching 0 adds it
     * regardless.
     */
    public boolean holdAtEnd;

    public final Interpolator interpolator;
    public final int startTagKey;
    public final MotionController motionController;
    public final ViewTransitionController viewTransitionController;
    /**
     * Raw position before interpolation, clamped to 0..1 by advance.
     */
    public float progress;
    public long lastTime;

    public final KeyCache keyCache = new KeyCache();
    /**
     * Progress per elapsed millisecond, the inverse of a duration in ms; for example, 400 gives
     * 0.0025, so a 16 ms frame moves 0.04.
     */
    public float inverseDuration;
    /**
     * False while running forward; start sets it, after which advance runs progress back toward 0.
     */
    public boolean started = false;
    public final Rect tmpRect = new Rect();

    public ViewTransitionAnimator(
            final ViewTransitionController viewTransitionController,
            MotionController motionController,
            int initialDuration,
            int duration,
            int mode,
            Interpolator interpolator,
            int startTagKey,
            int endTagKey) {
        this.holdAtEnd = false;
        this.viewTransitionController = viewTransitionController;
        this.motionController = motionController;
        this.duration = duration;

        this.lastTime = System.nanoTime();
        // The list is created on first use so this animator can be added to it.
        ArrayList arrayList = viewTransitionController.e;

        if (arrayList == null) {
            arrayList = new ArrayList();
            viewTransitionController.e = arrayList;
        }

        arrayList.add(this);
        this.interpolator = interpolator;
        this.startTagKey = startTagKey;
        this.endTagKey = endTagKey;

        if (mode == 3) {
            this.holdAtEnd = true;
        }

        // A zero duration uses Float.MAX_VALUE, so any nonzero elapsed time overshoots and is
        // clamped straight to the end.
        if (initialDuration == 0) {
            this.inverseDuration = Float.MAX_VALUE;
        } else {
            this.inverseDuration = 1.0F / initialDuration;
        }

        // lastTime was just set, so this first step covers almost no time and mainly applies the
        // starting progress.
        advance();
    }

    public final void advance() {
        boolean started = this.started;
        final TimeInterpolator interpolator = this.interpolator;
        int startTagKey = this.startTagKey;
        int endTagKey = this.endTagKey;
        final MotionController motionController = this.motionController;
        final ViewTransitionController viewTransitionController = this.viewTransitionController;

        if (started) {
            long nanoTime = System.nanoTime();
            long duration = nanoTime - this.lastTime;
            this.lastTime = nanoTime;
            // Elapsed nanoseconds times 1e-6 gives milliseconds, subtracted here because the
            // started run goes back toward 0.
            float newProgress = this.progress - (((float) (1.0E-6d * duration)) * this.inverseDuration);
            this.progress = newProgress;

            if (newProgress < 0.0F) {
                this.progress = 0.0F;
                newProgress = 0.0F;
            }

            float interpolation;
            if (interpolator != null) {
                interpolation = interpolator.getInterpolation(newProgress);
            } else {
                interpolation = newProgress;
            }

            boolean needsRedraw = motionController.f(
                    motionController.b,
                    interpolation,
                    nanoTime,
                    this.keyCache);

            // At 0 the start tag gets the current nanoTime and the end tag is cleared; a tag key
            // of -1 is skipped.
            if (this.progress <= 0.0F) {
                if (startTagKey != -1) {
                    motionController.getView().setTag(startTagKey, Long.valueOf(System.nanoTime()));
                }

                if (endTagKey != -1) {
                    motionController.getView().setTag(endTagKey, null);
                }

                viewTransitionController.f.add(this);
            }

            // Another redraw is requested while progress remains or the f call returned true.
            if (this.progress > 0.0F || needsRedraw) {
                viewTransitionController.a.invalidate();
            }
        } else {
            long nanoTime2 = System.nanoTime();
            long duration2 = nanoTime2 - this.lastTime;
            this.lastTime = nanoTime2;
            float newProgress = this.progress;
            float duration3 = (float) (1.0E-6d * duration2);
            float inverseDuration = this.inverseDuration;
            newProgress += duration3 * inverseDuration;
            this.progress = newProgress;

            if (newProgress >= 1.0F) {
                this.progress = 1.0F;
                newProgress = 1.0F;
            }

            float interpolation2;
            if (interpolator != null) {
                interpolation2 = interpolator.getInterpolation(newProgress);
            } else {
                interpolation2 = newProgress;
            }

            boolean needsRedraw2 = motionController.f(
                    motionController.b,
                    interpolation2,
                    nanoTime2,
                    this.keyCache);

            if (this.progress >= 1.0F) {
                if (startTagKey != -1) {
                    motionController.getView().setTag(startTagKey, Long.valueOf(System.nanoTime()));
                }

                if (endTagKey != -1) {
                    motionController.getView().setTag(endTagKey, null);
                }

                // With holdAtEnd the animator stays out of f after finishing forward.
                if (!this.holdAtEnd) {
                    viewTransitionController.f.add(this);
                }
            }

            if (this.progress < 1.0F || needsRedraw2) {
                viewTransitionController.a.invalidate();
            }
        }
    }

    public final void start() {
        this.started = true;
        int i = this.duration;
        // 0 maps to Float.MAX_VALUE as in the constructor, so the backward run finishes in one
        // step.
        if (i != -1) {
            this.inverseDuration = i == 0 ? Float.MAX_VALUE : 1.0F / i;
        }

        this.viewTransitionController.a.invalidate();
        // Resetting lastTime makes the first backward step measure only from this call, not from
        // the last forward frame.
        this.lastTime = System.nanoTime();
    }
}
