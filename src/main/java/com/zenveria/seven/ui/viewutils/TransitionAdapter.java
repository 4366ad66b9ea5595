package com.zenveria.seven.ui.viewutils;

import android.transition.Transition;

/**
 * A transition listener that hands only the end of the transition on to its end listener; the
 * other callbacks do nothing.
 */
public class TransitionAdapter implements Transition.TransitionListener {

    private EndListener endListener;

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // A transition may end after its fragment has gone; remove ourselves so it runs once.
        transition.removeListener(this);
        if (endListener != null) {
            endListener.onEnd();
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }

    public interface EndListener {
        void onEnd();
    }
}
