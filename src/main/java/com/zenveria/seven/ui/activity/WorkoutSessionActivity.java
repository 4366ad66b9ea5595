package com.zenveria.seven.ui.activity;

import com.zenveria.seven.legacy.model.workoutsession.WSScene;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.legacy.ui.activity.WSActivity;

/**
 * The workout session screen as the earlier session pages (ui/fragment/WorkoutSessionFragment)
 * ask it: scenes by index, the countdown, pause and the next/back/play-pause controls. The
 * session runs in WSActivity; this keeps the state of its latest update to answer them.
 */
public class WorkoutSessionActivity extends WSActivity {

    private WSState state;

    @Override
    public void sceneChanged(WSState wsState) {
        state = wsState;
        super.sceneChanged(wsState);
    }

    @Override
    public void sceneUpdated(WSState wsState) {
        state = wsState;
        super.sceneUpdated(wsState);
    }

    @Override
    public void countDownUpdated(WSState wsState) {
        state = wsState;
        super.countDownUpdated(wsState);
    }

    @Override
    public void pauseStatusChanged(WSState wsState) {
        state = wsState;
        super.pauseStatusChanged(wsState);
    }

    public boolean isSceneFirst(int sceneIndex) {
        return sceneIndex == 0;
    }

    public boolean isSceneLast(int sceneIndex) {
        return state != null && sceneIndex == state.getNumOfScenes() - 1;
    }

    public boolean isInCountDown() {
        return state != null && state.isInCountDown();
    }

    /**
     * Seconds the countdown started from.
     */
    public double getCountDownStartValue() {
        return state != null ? state.getTotalCountDownTime() : 0;
    }

    public WSScene getSceneForIndex(int sceneIndex) {
        return state.getSceneAt(sceneIndex);
    }

    public boolean isMainPaused() {
        return state != null && state.isPaused();
    }

    public void nextPressed() {
        onNextButtonClicked();
    }

    public void backPressed() {
        onPreviousButtonClicked();
    }

    public void togglePlayPause() {
        onPlayPauseButtonClicked();
    }
}
