/*
 * Relays animator start and end events to the AnimationCallback objects registered on a progress
 * indicator. kind selects the event: kind 0 reacts only to starts and kind 1 only to ends, and
 * every other pairing just calls the adapter's default. Callbacks are read from the indicator's
 * list m and are skipped when that list is null or n is true.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

public final class ProgressIndicatorAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final com.google.android.material.progressindicator.a indicator;

    public ProgressIndicatorAnimatorListener(com.google.android.material.progressindicator.a indicator, byte kind) {
        this.kind = kind;
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                super.onAnimationEnd(animator);
                com.google.android.material.progressindicator.a indicator = this.indicator;
                // Runs the indicator's static a before any callback sees the end.
                com.google.android.material.progressindicator.a.a(indicator);
                ArrayList arrayList = indicator.m;
                if (arrayList != null && !indicator.n) {
                    // Size is read once before the loop, so callbacks appended during dispatch are
                    // not reached in this pass; each callback receives the indicator itself, not
                    // the Animator.
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((Animatable2Compat.AnimationCallback) arrayList.get(i)).onAnimationEnd(indicator);
                    }
                    break;
                }
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationStart(animator);
                com.google.android.material.progressindicator.a indicator = this.indicator;
                ArrayList arrayList = indicator.m;
                if (arrayList != null && !indicator.n) {
                    int size = arrayList.size();
                    // Same dispatch as the end branch, but with no call to a beforehand.
                    for (int i = 0; i < size; i++) {
                        ((Animatable2Compat.AnimationCallback) arrayList.get(i)).onAnimationStart(indicator);
                    }
                    break;
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
