/*
 * Drives the workout-session main screen: a circular progress ring with the exercise video placed
 * inside it, scene labels, countdown and calories indicators, pause-time navigation buttons and
 * live-session reactions. A controller calls setupScene with a WSState when the scene changes and
 * updateScene on later updates. Both calls run updateIndicators and updateButtons, which set every
 * indicator's and button's visibility from that state. Taps go out through ClickListener. Restart
 * and next set sceneChangePending, which makes updateScene do nothing until setupScene has
 * animated the ring into the new scene. setFitBodyData must come before any update, because
 * bodyDetails is read without a null check, and the bottom-margin animations expect the
 * LinearLayout params that onParentViewsLaidOut installs.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsession;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.legacy.model.workoutsession.WSScene;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.service.fit.FitCalorieCalculator;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseAnimationView;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WSMainView extends FrameLayout implements View.OnClickListener {
    public static final int NONE = 0;

    public final ImageView endButton;
    public final TextView exerciseSequenceText;
    public final TextView exerciseNameText;
    public final WSOverlayWithHoleView overlayWithHole;
    public final ExerciseAnimationView exerciseAnimationView;
    public final CircleProgressView progressView;
    public final View navigationButtonsHolder;
    public final ImageView restartButton;
    public final ImageView previousButton;
    public final ImageView playPauseButton;
    public final ImageView nextButton;
    public final WSCountdownIndicator countdownIndicator;
    public final WSCaloriesBurnedView caloriesBurnedView;
    public final WSLiveSessionView liveSessionView;
    public final View countdownHolder;
    public final FrameLayout animatedReactionsHolder;

    public ClickListener clickListener;
    public BodyDetailsData bodyDetails;
    public int navigationBarHeight;
    public int firstItemHeight;

    /**
     * True while the ring is running a long animation down to zero, so repeated updates don't
     * restart it. Any paused update or new scene clears it so the animation starts again.
     */
    public boolean progressAnimating = false;
    public boolean collapsed = false;
    /**
     * Set by the restart and next taps. While set, updateScene returns at once and
     * updateIndicators leaves the ring alone. The delayed runnable posted by setupScene clears it.
     */
    public boolean sceneChangePending = false;

    /**
     * Scene time in the ring's units. setupScene takes it from the state, and updateScene reads it
     * back from the ring so that a pause holds the value currently shown.
     */
    public float currentProgress = 0;
    public float maxProgress = 0;
    /**
     * Read only by updateButtons, so the end button shows or hides on the next update after the
     * flag changes.
     */
    public boolean endButtonTemporarilyVisible = false;
    public Handler endButtonHandler = null;
    /**
     * Kept so that a new margin animation can detach the running one's listeners instead of
     * letting both write bottomMargin.
     */
    public ValueAnimator heightAnimator;
    public WSLiveSessionView.OnReactionSelectedListener reactionSelectedListener = null;

    public interface ClickListener {
        void onEndButtonClicked();
        void onMainViewClick();
        void onRestartButtonClicked();
        void onPreviousButtonClicked();
        void onPlayPauseButtonClicked();
        void onNextButtonClicked();
    }

    public void setFitBodyData(BodyDetailsData bodyDetails) {
        this.bodyDetails = bodyDetails;
    }

    /**
     * Video playback is reloaded when the exercise changes or the session is paused. It autoplays
     * only when the session is neither paused nor in ready status. sendReactionClicked is unboxed
     * in the REST case.
     */
    public void setupScene(WSState state, int caloriesBurnBuffer, Boolean sendReactionClicked) {
        long now = System.currentTimeMillis();
        progressView.setTimeAnimationStarted(now);
        WSScene scene = state.getCurrentScene();

        if (scene != null) {
            if (exerciseAnimationView.getCurrentSetExerciseId() != scene.getSTExercise().getId()
                    || state.isPaused()) {
                exerciseAnimationView.setupVideoPlayback(scene.getSTExercise().getId(), scene.getInstructorModel(),
                        !(state.isPaused() || state.isInReadyStatus()));
            }

            // Stays 0 if the scene type matches none of the three cases below.
            int drawableResource = 0;
            switch (scene.getSceneType()) {
                case EXERCISE:
                    drawableResource = R.drawable.workout_session_active;
                    progressView.setBarColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_from), ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_to));
                    progressView.setRimColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_passive));
                    progressView.setShadowColour(getResources().getColor(R.color.shadow_blue));
                    exerciseSequenceText.setText(getContext().getString(R.string.title_one_of, scene.getCurrentSegmentGlobal(), scene.getTotalSegmentsGlobal()));
                    exerciseNameText.setText(scene.getSTExercise().getName());
                    // The reactions picker is offered only during rest, and only while the user
                    // hasn't already sent a reaction.
                    liveSessionView.toggleReactionsPicker(false);
                    break;
                case REST:
                    drawableResource = R.drawable.workout_session_inactive;
                    progressView.setBarColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_from), ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_to));
                    progressView.setRimColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_passive));
                    progressView.setShadowColour(getResources().getColor(R.color.shadow_red));
                    exerciseSequenceText.setText(getContext().getString(R.string.title_one_of, scene.getCurrentSegmentGlobal(), scene.getTotalSegmentsGlobal()));
                    exerciseNameText.setText(getResources().getString(R.string.title_next_up_info) + " " + scene.getSTExercise().getName());
                    liveSessionView.toggleReactionsPicker(!sendReactionClicked);
                    break;
                // Circuit-complete reuses the rest colours for the bar and shadow but leaves the
                // rim colour from the previous scene.
                case CIRCUIT_COMPLETE:
                    drawableResource = R.drawable.workout_session_inactive;
                    progressView.setBarColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_from), ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_to));
                    progressView.setShadowColour(getResources().getColor(R.color.shadow_red));
                    // getCurrentCircuit is compared as zero-based. With 3 circuits, index 2 gives
                    // 2 + 1 == 3 and shows the final-circuit text.
                    if (scene.getCurrentCircuit() + 1 == scene.getTotalCircuits()) {
                        exerciseSequenceText.setText(getContext().getString(R.string.circuit_done_last));
                    } else {
                        exerciseSequenceText.setText(getContext().getString(R.string.circuit_done_mid, scene.getCurrentCircuit(), scene.getTotalCircuits()));
                    }
                    exerciseNameText.setText(getResources().getString(R.string.title_next_up_info) + " " + scene.getSTExercise().getName());
                    liveSessionView.toggleReactionsPicker(false);
                    break;
            }
            overlayWithHole.setBackground(drawableResource);

            progressAnimating = false;
            // The old maximum is kept so that the ring's displayed value can be rescaled onto the
            // new scene's range.
            float prevMaxProgress = maxProgress;
            currentProgress = (float) state.getCurrentSceneTime();
            maxProgress = state.getTotalSceneTime();
            progressView.setMaxValue(maxProgress);
            progressView.setMaxValueAllowed(maxProgress);
            if (sceneChangePending) {
                // Example: old max 30 with the ring at 15 and a new max of 40 gives 15 / 30 * 40 =
                // 20. The duration is then max((40 - 20) * 25, 50) = 500 ms, and indicators resume
                // 550 ms later.
                float progressValueNow = (progressView.getCurrentValue() / prevMaxProgress) * maxProgress;
                long animationDuration = (long) Math.max((maxProgress - progressValueNow) * 25, 50);

                progressView.setValueAnimated(progressValueNow, currentProgress, animationDuration); //just for a smooth transition
                Runnable runnable = () -> {
                    sceneChangePending = false;
                    updateIndicators(state, caloriesBurnBuffer);
                };
                // The extra 50 ms lets the transition animation finish before updateIndicators may
                // start the countdown animation from currentProgress.
                postDelayed(runnable, animationDuration + 50);
            } else {
                progressView.setValue(currentProgress);
                updateIndicators(state, caloriesBurnBuffer);
            }

            updateButtons(state, caloriesBurnBuffer);

            // Pausing mid-workout slides the view down once. The collapsed flag stops a repeat
            // call from replaying the animation and sound.
            if (state.isPausedInWorkout() && !collapsed) {
                animateHeightCollapse();
            }
        }
    }

    /**
     * true animates the ring's alpha from 1 to 0.6 and false from 0.6 to 1, each over 90 ms. The
     * call is skipped when alpha already equals that target. Any other alpha, such as one
     * mid-animation, starts a new animation from the fixed start value.
     */
    public final void setProgressAlpha(boolean setFullAlpha) {
        View view = progressView;
        if ((setFullAlpha && view.getAlpha() == 0.6f)
                || (!setFullAlpha && view.getAlpha() == 1f)) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", setFullAlpha ? 1f : 0.6f, setFullAlpha ? 0.6f : 1f);
        anim.setDuration(90);
        anim.start();
    }

    public void updateScene(WSState state, int caloriesBurnBuffer) {
        // While a restart or next tap is waiting for setupScene, updates would fight the
        // transition animation, so they are dropped.
        if (sceneChangePending) return;

        long now = System.currentTimeMillis();
        progressView.setTimeAnimationStarted(now);

        exerciseAnimationView.togglePlay(!state.isPaused());

        // Reading the ring's animated value means a later pause holds the ring where it visibly
        // is, not at the last whole second.
        currentProgress = progressView.getCurrentValue();
        updateIndicators(state, caloriesBurnBuffer);
        updateButtons(state, caloriesBurnBuffer);
        liveSessionView.setVisibility((!state.isInCountDown() && state.getLiveSessionState() != null)?VISIBLE:GONE);
    }

    public final void updateButtons(WSState state, int caloriesBurnBuffer) {
        // Elapsed seconds: total countdown minus remaining, plus the buffer. Example: total 300,
        // remaining 297, buffer 0 gives 3, which is under 5, so the end button shows during the
        // first seconds.
        double timeInWorkout = state.getTotalCountDownTime() - state.getCurrentCountDownTime() + caloriesBurnBuffer;

        endButton.setVisibility(((state.isPaused() && !state.isInSwitchSidePause()) || timeInWorkout < 5 || endButtonTemporarilyVisible  ) ? VISIBLE : GONE);
        navigationButtonsHolder.setVisibility(state.isPausedInWorkout() ? VISIBLE : GONE);
        playPauseButton.setVisibility((state.isInReadyStatus() || !state.isPaused() || state.isInSwitchSidePause()) ? GONE : VISIBLE);
        // Restart is hidden unless paused mid-workout with some of the current scene already
        // elapsed, meaning its remaining time differs from the scene's full length.
        restartButton.setVisibility((!state.isPausedInWorkout() || state.getCurrentScene() == null || state.getCurrentSceneTime() == state.getCurrentScene().getTotalSceneTime()) ? INVISIBLE : VISIBLE);
        previousButton.setVisibility((!state.isPausedInWorkout() || state.isFirstScene()) ? INVISIBLE : VISIBLE);

        // Restart and previous share one slot. When restart qualifies, previous is removed, so
        // restart wins. The second check can hide restart only when restart was not visible
        // already.
        if (restartButton.getVisibility() == VISIBLE) {
            previousButton.setVisibility(GONE);
        }

        if (previousButton.getVisibility() == VISIBLE) {
            restartButton.setVisibility(GONE);
        }

        nextButton.setVisibility((!state.isPausedInWorkout() || state.isInLastScene()) ? INVISIBLE : VISIBLE);

        // A missing scene counts as exercise, so the exercise border drawable is the fallback.
        boolean isExercise = state.getCurrentScene() == null || state.getCurrentScene().getSceneType() != WSScene.SceneType.REST;
        @DrawableRes int drawable = isExercise ? R.drawable.ws_profile_exercise : R.drawable.ws_profile_rest;

        liveSessionView.updateBorderColor(drawable);
    }

    /**
     * Updates the timer as well as calories burned counter
     */
    public final void updateIndicators(WSState state, int caloriesBurnBuffer) {
        // A paused session or a switch-side pause holds the ring still and clears
        // progressAnimating, so resuming starts a fresh animation from currentProgress.
        if(state.isPaused() || state.isInSwitchSidePause()){
            if (state.isInCountDown()) {
                // Pause the countdown timer
                countdownIndicator.pauseCountdownTimer(state);
            }
            if (!state.isInCountDown()){
                this.setProgressAlpha(state.isPaused());
            }
            if (!sceneChangePending) {
                // Hold the circular progress at its current value
                progressView.setValue(currentProgress);
            }
            progressAnimating = false;
        }else{
            if (!progressAnimating && !state.isInCountDown()) {
                long now = System.currentTimeMillis();
                // Milliseconds left until the next one-second tick, measured from the state's last
                // tick time.
                long msToNextSec = 1000 - (now - state.getTimeOfLastTick());
                this.setProgressAlpha(false);
                // One animation runs the ring to 0 over the whole remaining scene. Example: 10 s
                // left with the last tick 300 ms ago gives 9 * 1000 + 700 = 9700 ms.
                progressView.setValueAnimated(currentProgress, 0, (long) (1000 * ((float) state.getCurrentSceneTime() - 1.0)) + msToNextSec);
                progressAnimating = true;
            }
        }

        if (state.isInCountDown()) {
            // Pause the countdown timer
            countdownIndicator.pauseCountdownTimer(state);
            this.setProgressAlpha(state.isPaused());
        }

        // In landscape the countdown always shows. In portrait it hides while paused mid-workout,
        // and calories also hide during countdown or pause. In both layouts calories need complete
        // body details and no live session.
        boolean landscape = getResources().getBoolean(R.bool.is_landscape);
        if (landscape) {
            countdownIndicator.setVisibility(VISIBLE);
            caloriesBurnedView.setVisibility((!state.isInCountDown() && bodyDetails.areAllRequiredFieldsSet() && state.getLiveSessionState() == null) ? VISIBLE : GONE);
            liveSessionView.setPeopleTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        } else {
            countdownIndicator.setVisibility(!state.isPausedInWorkout() ? VISIBLE : GONE);
            caloriesBurnedView.setVisibility((state.isInCountDown() || state.isPausedInWorkout() || !bodyDetails.areAllRequiredFieldsSet() || state.getLiveSessionState() != null) ? GONE : VISIBLE);
            liveSessionView.setPeopleTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // With a live session running after the countdown, the countdown holder is no longer
            // pinned to the parent's bottom. countdownHolder is null-checked because the layout
            // may not contain it.
            if (countdownHolder != null && state.getLiveSessionState() != null && !state.isInCountDown()) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) countdownHolder.getLayoutParams();
                param.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        }
        liveSessionView.setVisibility(state.isInCountDown()?GONE:state.getLiveSessionState() == null? GONE:VISIBLE);

        // During the pre-start countdown the indicator shows the countdown seconds. Otherwise it
        // shows remaining scene time against the scene total, truncated to whole seconds.
        if (!state.isInCountDown()) {
            countdownIndicator.updateIndicatorTimerRegular(state.getTotalSceneTime(), (int) state.getCurrentSceneTime());
        } else {
            countdownIndicator.updateIndicatorTimerCountdown((int) state.getCurrentCountDownTime());
        }

        if(bodyDetails.areAllRequiredFieldsSet()){
            // Calories are computed from body details, the fixed factor 0.85, the workout
            // intensity and caloriesBurnBuffer, and only when all required body fields are set.
            caloriesBurnedView.setCaloriesText(FitCalorieCalculator.getCaloriesUsed(bodyDetails, 0.85f, state.getWorkout().getIntensity(), caloriesBurnBuffer));
        }
    }

    public void prepareForSceneChange() {
        exerciseAnimationView.setUseVideoOverlay(false);
    }

    public WSMainView(Context context) {
        this(context, null);
    }

    public WSMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this FrameLayout, so every findViewById below resolves
        // inside ws_main. The MATCH_PARENT FrameLayout params are replaced later by
        // onParentViewsLaidOut.
        inflate(getContext(), R.layout.ws_main, this);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        endButton = findViewById(R.id.end_button);
        exerciseSequenceText = findViewById(R.id.text_exercise_sequence);
        exerciseNameText = findViewById(R.id.text_exercise_name);
        overlayWithHole = findViewById(R.id.overlay_with_hole);
        exerciseAnimationView = findViewById(R.id.video_view);
        progressView = findViewById(R.id.progress_main);
        navigationButtonsHolder = findViewById(R.id.navigation_buttons_holder);
        restartButton = findViewById(R.id.restart_button);
        previousButton = findViewById(R.id.previous_button);
        playPauseButton = findViewById(R.id.play_pause_button);
        nextButton = findViewById(R.id.next_button);
        countdownIndicator = findViewById(R.id.countdown_indicator);
        caloriesBurnedView = findViewById(R.id.calories_burned_indicator);
        liveSessionView = findViewById(R.id.liveSessionView);
        countdownHolder = findViewById(R.id.countdown_holder);
        animatedReactionsHolder = findViewById(R.id.animated_reactions_holder);

        endButton.setOnClickListener(this);
        // The tap is reported on ACTION_DOWN only. Returning false leaves the event unconsumed for
        // other handlers.
        overlayWithHole.setOnTouchListener((touchedView, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && clickListener != null) {
                clickListener.onMainViewClick();
            }
            return false;
        });
        restartButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Reactions are relayed through a field, so a listener set later via
        // setOnReactionSelectedListener still receives them.
        liveSessionView.setOnReactionSelectedListener(reaction -> {
            if (reactionSelectedListener != null) reactionSelectedListener.onReactionSelected(reaction);
        });
        endButton.setVisibility(GONE);
        exerciseAnimationView.setUseVideoOverlay(true);
        // Linear interpolators make the ring's value change at a constant rate, which keeps it in
        // step with the per-second timer.
        progressView.setMinValueAllowed(0);
        progressView.setValue(0);
        progressView.setLengthChangeInterpolator(new LinearInterpolator());
        progressView.setValueInterpolator(new LinearInterpolator());
        progressView.setShadowColour(getResources().getColor(R.color.shadow_blue));
        caloriesBurnedView.setVisibility(GONE);

    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * Each call cancels the pending reset and opens a fresh 5-second window. Only the latest call
     * decides when the flag clears.
     */
    public void setEndButtonTemporarilyVisible() {
        Handler handler = endButtonHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        endButtonTemporarilyVisible = true;
        endButtonHandler = new Handler();
        endButtonHandler.postDelayed(() -> endButtonTemporarilyVisible = false, 5000);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps make no sound and have no effect.
        if (clickListener == null) return;
        int id = view.getId();
        if (id == endButton.getId()) {
            SoundManager.getInstance().playDismissModalSound();
        } else {
            SoundManager.getInstance().playTapSound();
        }

        if (id == endButton.getId()) {
            clickListener.onEndButtonClicked();
        } else if (id == restartButton.getId()) {
            // Setting the pending flag before notifying means the setupScene that follows animates
            // into the restarted scene. The restart button is hidden at once so it can't be tapped
            // twice. Next does the same below, but previous does not.
            sceneChangePending = true;
            restartButton.setVisibility(INVISIBLE);
            clickListener.onRestartButtonClicked();
        } else if (id == previousButton.getId()) {
            clickListener.onPreviousButtonClicked();
        } else if (id == playPauseButton.getId()) {
            clickListener.onPlayPauseButtonClicked();
        } else if (id == nextButton.getId()) {
            sceneChangePending = true;
            clickListener.onNextButtonClicked();
        }
    }

    /**
     * Collapse distance is the navigation bar plus the taller of the first list item and the
     * minimum item height. Example: bar 48 and first item 120, larger than the minimum, give 168
     * px.
     */
    private int getCollapseMargin() {
        return navigationBarHeight + Math.max(firstItemHeight, getResources().getDimensionPixelSize(R.dimen.ws_exercises_list_item_min_height));
    }

    /**
     * Collapse uses a negative bottom margin, which moves the view down by the collapse distance
     * over 280 ms. animateHeightFull reverses it in 100 ms.
     */
    public void animateHeightCollapse() {
        collapsed = true;
        SoundManager.getInstance().playSheetSlideAndPopCombination(true);

        animateBottomMargin(0, -getCollapseMargin(), 280);
    }

    public void animateHeightFull() {
        collapsed = false;
        animateBottomMargin(-getCollapseMargin(), 0, 100);
    }

    public final void animateBottomMargin(int fromMargin, int toMargin, int duration) {
        // A running animator is not cancelled, only detached, so it stops changing the margin
        // while the new one takes over.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.removeAllUpdateListeners();
        }
        // This cast needs LinearLayout params, which onParentViewsLaidOut installs. Animating to
        // the current margin does nothing.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        if (params.bottomMargin == toMargin) return;

        heightAnimator = ValueAnimator.ofInt(fromMargin, toMargin);
        // The overshoot bounce is applied only when moving away from margin 0, which is the
        // collapse.
        if (toMargin != 0) {
            heightAnimator.setInterpolator(new OvershootInterpolator());
        }
        heightAnimator.addUpdateListener(new AvatarAnimatorUpdateListener(params));
        heightAnimator.setDuration(duration);
        heightAnimator.start();
    }

    /**
     * Sets the view's height to maxY, fits the overlay hole to the ring, then sizes and places the
     * video view in the ring's padded inner area so the video sits inside the ring. Measured sizes
     * and positions must already be known when this runs.
     */
    public void onParentViewsLaidOut(int maxY) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxY);
        setLayoutParams(params);
        overlayWithHole.setupBounds(progressView);

        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(progressView.getMeasuredWidth() - progressView.getPaddingStart() - progressView.getPaddingEnd(), progressView.getMeasuredHeight() - progressView.getPaddingTop() - progressView.getPaddingBottom());
        exerciseAnimationView.setLayoutParams(videoViewParams);

        float x = progressView.getX() + progressView.getPaddingStart();
        exerciseAnimationView.setX(x);
        float y = progressView.getY() + progressView.getPaddingTop();
        exerciseAnimationView.setY(y);

        boolean landscape = getResources().getBoolean(R.bool.is_landscape);
        if(landscape) {
            previousButton.setImageResource(R.drawable.btn_workoutsession_previous_landscape);
            nextButton.setImageResource(R.drawable.btn_workoutsession_next_landscape);
            restartButton.setImageResource(R.drawable.btn_workoutsession_reset_landscape);
            countdownIndicator.setVisibility(VISIBLE);
        } else {
            previousButton.setImageResource(R.drawable.btn_workoutsession_previous);
            nextButton.setImageResource(R.drawable.btn_workoutsession_next);
            restartButton.setImageResource(R.drawable.btn_workoutsession_reset);
        }
    }

    public void setFirstItemHeight(int firstItemHeight) {
        this.firstItemHeight = firstItemHeight;
    }

    public int getGradientColorAtTop() {
        return overlayWithHole.getGradientColorAtTop();
    }

    private class AvatarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final LinearLayout.LayoutParams params;

        private AvatarAnimatorUpdateListener(LinearLayout.LayoutParams params) {
            this.params = params;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Each frame writes the animated value into the same params object and sets it again.
            // Setting it again is what makes the layout apply the new margin.
            int animatedValue = (int) valueAnimator.getAnimatedValue();
            params.bottomMargin = animatedValue;
            WSMainView.this.setLayoutParams(params);
        }
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public void setOnReactionSelectedListener(WSLiveSessionView.OnReactionSelectedListener listener) {
        reactionSelectedListener = listener;
    }

    public void updateLiveSession(int liveSessionPeopleCount, List<String> users) {
        int maxSize;
        if (getResources().getBoolean(R.bool.is_landscape)) {
            // Landscape limits live-session info to a third of the width minus two S spacings and
            // 1.5 times DP16. Portrait allows half the width. getWidth is 0 before layout, which
            // makes the portrait limit 0.
            maxSize = ((getWidth() / 3) - Spacing.S.get(getContext()) * 2 - (int) (Spacing.DP16.get(getContext()) * 1.5f));
        } else {
            maxSize = getWidth() / 2;
        }
        liveSessionView.updateInfo(liveSessionPeopleCount, users, maxSize, false);
    }

    public void toggleReactionPicker(Boolean show) {
        liveSessionView.toggleReactionsPicker(show);
    }

    public void setLiveSessionReactions(HashMap<ROReactionType, Integer> reactionSelections, int liveSessionPeopleCount) {
        // A null count in the map would fail when unboxed here.
        int totalReactions = 0;
        for (Integer reactionCount: reactionSelections.values()) {
            totalReactions += reactionCount;
        }
        final int maxReactions = 50;

        //Calculate the number of reactions we want to show
        int numberOfReactionsToShow = Math.min((totalReactions * 5), Math.min(maxReactions, (5 * liveSessionPeopleCount)));

        //calculate the duration of the animation according to the number of reactions
        int minDurationMs = 1700;
        int diffDuration = 800;
        // Duration grows linearly from 1700 ms at 5 images to 2500 ms at 50. Example: 20 images
        // gives 15 / 45 * 800 + 1700 = 1966 ms. Fewer than 5 images gives less than 1700, such as
        // 1611 ms for 0.
        int animationDuration = (int) (((float) (numberOfReactionsToShow-5)/(maxReactions-5))*diffDuration + minDurationMs);

        //create an array with all reactions
        ArrayList<ROReactionType> animationReactions = new ArrayList<>();

        // Each type gets its share of the images, truncated. Example: 3 of 4 reactions are likes
        // with 20 to show, giving 15 likes and 5 fire. Truncation can leave the total short: three
        // types at 1 each with 5 to show gives 1 each, 3 in all. With no reactions, 0 / 0 is NaN
        // in float, and casting NaN to int gives 0.
        int numberOfReactions = (int) (((float) (reactionSelections.get(ROReactionType.LIKE) == null ? 0 : reactionSelections.get(ROReactionType.LIKE))/totalReactions)*numberOfReactionsToShow);
        for(int i =0; i<numberOfReactions; i++) {
            animationReactions.add(ROReactionType.LIKE);
        }

        numberOfReactions = (int) (((float) (reactionSelections.get(ROReactionType.FIRE) == null ? 0: reactionSelections.get(ROReactionType.FIRE))/totalReactions)*numberOfReactionsToShow);
        for(int i =0; i<numberOfReactions; i++) {
            animationReactions.add(ROReactionType.FIRE);
        }

        numberOfReactions = (int) (((float) (reactionSelections.get(ROReactionType.ASTONISHED_FACE) == null ? 0 : reactionSelections.get(ROReactionType.ASTONISHED_FACE))/totalReactions)*numberOfReactionsToShow);
        for(int i =0; i<numberOfReactions; i++) {
            animationReactions.add(ROReactionType.ASTONISHED_FACE);
        }

        numberOfReactions = (int) (((float) (reactionSelections.get(ROReactionType.HOT_FACE) == null ? 0 : reactionSelections.get(ROReactionType.HOT_FACE))/totalReactions)*numberOfReactionsToShow);
        for(int i =0; i<numberOfReactions; i++) {
            animationReactions.add(ROReactionType.HOT_FACE);
        }

        numberOfReactions = (int) (((float) (reactionSelections.get(ROReactionType.FLEXED_BICEP) == null ? 0 : reactionSelections.get(ROReactionType.FLEXED_BICEP))/totalReactions)*numberOfReactionsToShow);
        for(int i =0; i<numberOfReactions; i++) {
            animationReactions.add(ROReactionType.FLEXED_BICEP);
        }

        // Images from any previous burst are removed before the new burst is added.
        animatedReactionsHolder.removeAllViews();
        for(ROReactionType type : animationReactions) {
            ImageView imageView = new ImageView(getContext());
            imageView.setId(View.generateViewId());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtils.getPxFromDp(getContext(), 50), CommonUtils.getPxFromDp(getContext(), 50));
            imageView.setAlpha(0f);
            layoutParams.gravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(layoutParams);
            if(type == ROReactionType.LIKE) {
                imageView.setImageResource(R.drawable.reaction_like);
            } else if (type == ROReactionType.FLEXED_BICEP) {
                imageView.setImageResource(R.drawable.reaction_flexed);
            }else if (type == ROReactionType.FIRE) {
                imageView.setImageResource(R.drawable.reaction_fire);
            }else if (type == ROReactionType.ASTONISHED_FACE) {
                imageView.setImageResource(R.drawable.reaction_astonished);
            }else if (type == ROReactionType.HOT_FACE) {
                imageView.setImageResource(R.drawable.reaction_hot);
            }

            animatedReactionsHolder.addView(imageView);
            // Each image gets a random scale in (2/3, 1] and a random horizontal offset within
            // ±40% of the holder's measured width.
            float scale = (1-new Random().nextFloat()/3);
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
            imageView.setTranslationX(((0.8f*new Random().nextFloat())-0.4f)*animatedReactionsHolder.getMeasuredWidth());

            //alpha animation
            ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofKeyframe("alpha",
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.7f, 1f),
                    Keyframe.ofFloat(0.8f+new Random().nextFloat()/6, 0f),
                    Keyframe.ofFloat(1f, 0f)
            ));

            scaleAnimation.setDuration(animationDuration);

            //Vertical animation
            imageView.setTranslationY(100);
            // Each image rises from 100 px below its resting point to the holder's measured height
            // divided by 1.7 above it.
            ObjectAnimator lateralAnimator = ObjectAnimator.ofFloat(imageView, "translationY", 100f, -1 * (animatedReactionsHolder.getMeasuredHeight()/1.7f));
            lateralAnimator.setDuration(animationDuration);

            //AnimationSet
            AnimatorSet animatorSet  = new AnimatorSet();
            animatorSet.playTogether(lateralAnimator, scaleAnimation);
            animatorSet.setInterpolator(new DecelerateInterpolator(2));
            // A random start delay of up to half the duration spreads the images out, so they
            // don't all rise at once.
            animatorSet.setStartDelay((long) ((animationDuration*new Random().nextFloat())/2));
            animatorSet.start();
        }
    }
}
