/*
 * Drives the main workout-session screen: it inflates the ws_main layout, binds its child views
 * and refreshes them from a WSState. setupScene runs when a scene starts and sets colours, texts,
 * background and the progress ring; updateScene runs on later state updates. Both end in
 * updateControlsState, which runs the ring animation, dimming, countdown indicator and calories,
 * and in updateButtonVisibility, which decides which controls show. Clicks go to a ClickListener.
 * Restart and next set sceneSkipPending, which blocks updateScene until the ring transition that
 * setupScene posts has finished. setFitBodyData must be called before any update, and
 * onParentViewsLaidOut before the collapse and expand animations.
 */
package com.zenveria.seven.ui.view;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.workoutsession.WSScene;
import com.zenveria.seven.model.workoutsession.WSState;
import com.zenveria.seven.service.fit.FitBodyData;
import com.zenveria.seven.service.fit.FitCalorieCalculator;
import com.zenveria.seven.ui.customview.workoutsession.WSCaloriesBurnedView;
import com.zenveria.seven.ui.customview.workoutsession.WSCountdownIndicator;
import com.zenveria.seven.ui.view.circleprogress.CircleProgressView;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WSMainView
    extends FrameLayout
    implements View.OnClickListener {

    //Views
    public FrameLayout animatedReactionsHolder;
    public ImageView endButton;
    public TextView sequenceText;
    public TextView exerciseNameText;
    public WSOverlayWithHoleView overlayView;
    public ExerciseAnimationView exerciseAnimationView;
    public CircleProgressView progressView;

    public WSCountdownIndicator countdownIndicator;
    public WSCaloriesBurnedView caloriesBurnedView;
    public WSLiveSessionView liveSessionView;

    public ClickListener clickListener;
    public FitBodyData fitBodyData;

    /**
     * True while the ring is counting down toward 0, so that repeated updates do not restart that
     * animation. Pausing or a new scene resets it to false.
     */
    public boolean progressAnimationRunning = false;
    /**
     * Set by animateHeightCollapse and cleared by animateHeightFull. setupScene reads it so it
     * only collapses the view once.
     */
    public boolean collapsed = false;
    public boolean sceneSkipPending = false; //true after the user pressed restart or next, until the progress transition ends

    /**
     * Ring value in scene-time units. setupScene sets it to the scene's current time, and
     * updateScene copies in the ring's live value so a pause freezes the ring where it is shown.
     */
    public float progressValue = 0;
    /**
     * Kept between scenes so setupScene can rescale the ring's value from the previous scene's
     * total to the new one.
     */
    public float totalSceneTime = 0;

    public View navigationButtonsHolder;
    public ImageView restartButton;
    public ImageView previousButton;
    public ImageView playPauseButton;
    public ImageView nextButton;

    public View countdownHolder;

    public WSMainView(@NonNull Context context) {
        this(context, null);
    }

    public WSMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * One twentieth of the measured height. For example, a height of 1000 px gives a 50 px
     * collapse.
     */
    private int getCollapseMargin(){
        return getMeasuredHeight()/20;
    }

    /**
     * Pulls the bottom margin from 0 down to minus the collapse margin over 280 ms. The non-zero
     * target gives it an overshoot, and a slide-and-pop sound plays with it.
     */
    public void animateHeightCollapse() {
        collapsed = true;
        SoundManager.getInstance().playSheetSlideAndPopCombination(true);
        animateBottomMargin(0, -getCollapseMargin(), 280);
    }

    /**
     * Reverses the collapse over 100 ms with no overshoot, because the target margin is 0.
     */
    public void animateHeightFull() {
        collapsed = false;
        animateBottomMargin(-getCollapseMargin(), 0, 100);
    }

    /**
     * Called on each animator frame. Setting the params again is what makes the parent lay out the
     * new margin.
     */
    private void applyAnimatedBottomMargin(LinearLayout.LayoutParams layoutParams, ValueAnimator valueAnimator) {
        int animatedBottomMargin = (int) valueAnimator.getAnimatedValue();
        layoutParams.bottomMargin = animatedBottomMargin;
        setLayoutParams(layoutParams);
    }

    /**
     * Passes a reaction picked in the live-session view on to the listener registered on this
     * view, if there is one.
     */
    private void notifyReactionSelected(ROReactionType type) {
        if (reactionSelectedListener != null) {
            reactionSelectedListener.onReactionSelected(type);
        }
    }

    /**
     * Runs 5 s after setEndButtonTemporarilyVisible. It only clears the flag, so the end button
     * hides at the next updateButtonVisibility call.
     */
    private void clearEndButtonTemporarilyVisible() {
        endButtonTemporarilyVisible = false;
    }

    /**
     * Runs once the skip transition's ring animation has had time to finish. It lets updateScene
     * work again and starts the normal countdown animation from the new scene's state.
     */
    private void onSceneValueAnimationEnd(WSState state, int stopDurationPassed) {
        sceneSkipPending = false;
        updateControlsState(state, stopDurationPassed);
    }

    /**
     * Ignored while a restart or next transition is running, so that state updates do not
     * interrupt the ring's rescale animation.
     */
    public void updateScene(WSState state, int stopDurationPassed) {
        if (sceneSkipPending) return;

        progressView.setTimeAnimationStarted(System.currentTimeMillis());
        exerciseAnimationView.togglePlay(!state.isPaused());

        // Takes the ring's value as currently shown, so that a pause in updateControlsState
        // freezes the ring there and does not jump it.
        progressValue = progressView.getCurrentValue();

        updateControlsState(state, stopDurationPassed);
        updateButtonVisibility(state, stopDurationPassed);

        // Same rule as in updateControlsState: the live-session panel shows only outside the
        // countdown and only while a live session state exists.
        if (state.isInCountDown() || state.getLiveSessionState() == null) {
            liveSessionView.setVisibility(View.GONE);
        } else {
            liveSessionView.setVisibility(View.VISIBLE);
        }
    }

    public int getGradientColorAtTop() {
        return overlayView.getGradientColorAtTop();
    }

    /**
     * Inflates the layout into this FrameLayout, binds every child view, wires listeners and sets
     * the first state. The constructor calls it, so it runs before any other method.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {

        inflate(getContext(), R.layout.ws_main, this);

        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        endButton = findViewById(R.id.end_button);
        sequenceText = findViewById(R.id.text_exercise_sequence);
        exerciseNameText = findViewById(R.id.text_exercise_name);
        overlayView = findViewById(R.id.overlay_with_hole);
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
        // Touches on the overlay go to onOverlayTouch and not to a click listener, so the tap
        // sound plays on finger-up.
        overlayView.setOnTouchListener((v, event) -> onOverlayTouch(v, event));

        restartButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        liveSessionView.setOnReactionSelectedListener(type -> notifyReactionSelected(type));

        // The end button will be visible if user paused workout
        endButton.setVisibility(View.GONE);

        exerciseAnimationView.setUseVideoOverlay(true);

        // Linear interpolators make the ring move at a constant rate, so its value falls in step
        // with the seconds left in the scene.
        progressView.setMinValueAllowed(0);
        progressView.setValue(0);
        progressView.setLengthChangeInterpolator(new LinearInterpolator());
        progressView.setValueInterpolator(new LinearInterpolator());
        progressView.setShadowColour(getResources().getColor(R.color.shadow_blue));

        // Kept hidden until updateControlsState knows whether body data is complete and whether a
        // countdown or live session is active.
        caloriesBurnedView.setVisibility(View.GONE);
    }

    /**
     * With no listener it returns false and leaves the touch to others. Otherwise it consumes the
     * whole gesture so ACTION_UP arrives, and it reports a tap only on that up event.
     */
    public final boolean onOverlayTouch(View v, MotionEvent event) {
        if (clickListener == null) {
            return false;
        }

        if (v.getId() == overlayView.getId() && event.getAction() == MotionEvent.ACTION_UP) {
            SoundManager.getInstance().playTapSound();
            clickListener.onMainViewClick();
        }
        return true;
    }

    /**
     * Reconciles ring animation, dimming, indicators and calories with the state. It dereferences
     * fitBodyData, so setFitBodyData must have been called first.
     */
    public final void updateControlsState(WSState state, int stopDurationInSeconds) {

        // A normal pause and a switch-side pause both stop the ring. The ring is dimmed only for a
        // real pause, and only outside the countdown.
        if (state.isPaused() || state.isInSwitchSidePause()) {
            if (state.isInCountDown()) {
                countdownIndicator.pauseCountdownTimer(state);
            }

            if (!state.isInCountDown()) {
                setProgressDimmed(state.isPaused());
            }

            // During a skip transition the ring is animating to the new scene's value, so forcing
            // progressValue here would cut that animation short.
            if (!sceneSkipPending) {
                progressView.setValue(progressValue);
            }

            progressAnimationRunning = false;
        } else {
            // Starts the countdown animation only once per run. The flag is cleared again on a
            // pause or a new scene.
            if (!progressAnimationRunning && !state.isInCountDown()) {

                // Time left until the next one-second tick. For example, if the last tick was 300
                // ms ago, the delay is 700 ms.
                final long animationDelay =
                        1000 - (System.currentTimeMillis() - state.getTimeOfLastTick());

                setProgressDimmed(false);

                // Animates from progressValue to 0, timed to end with the last tick. For example,
                // with 10 s of scene time and the 700 ms delay, the duration is 9000 + 700 = 9700
                // ms.
                progressView.setValueAnimated(
                        progressValue,
                        0,
                        (long)(((float)state.getCurrentSceneTime() - 1.0) * 1000.0) + animationDelay
                        );

                progressAnimationRunning = true;
            }
        }

        // During the countdown the indicator is synced with the state on every call, and the ring
        // is dimmed only if paused.
        if (state.isInCountDown()) {
            countdownIndicator.pauseCountdownTimer(state);
            setProgressDimmed(state.isPaused());
        }

        // In landscape the countdown indicator always shows. In portrait it hides while paused
        // inside the workout, and so does the calories view.
        if (getResources().getBoolean(R.bool.is_landscape)) {

            countdownIndicator.setVisibility(View.VISIBLE);

            // Calories show only after the countdown, with complete body data and with no live
            // session, because the live-session panel takes that space.
            caloriesBurnedView.setVisibility(
                    !state.isInCountDown() && fitBodyData.areAllRequiredFieldsSet() && state.getLiveSessionState() == null ?
                            View.VISIBLE : View.GONE
            );

            liveSessionView.setPeopleTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        } else {
            countdownIndicator.setVisibility(
                    !state.isPausedInWorkout() ? View.VISIBLE : View.GONE
            );

            caloriesBurnedView.setVisibility(
                    !state.isInCountDown() && !state.isPausedInWorkout() && fitBodyData.areAllRequiredFieldsSet() && state.getLiveSessionState() == null ?
                            View.VISIBLE : View.GONE
            );

            liveSessionView.setPeopleTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            // In portrait during a live session, the countdown holder is released from the bottom
            // of its RelativeLayout parent.
            if (state.getLiveSessionState() != null && !state.isInCountDown() && null != countdownHolder) {
                ((RelativeLayout.LayoutParams) countdownHolder.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        }

        // This rule matches the one in updateScene. It is repeated here because setupScene and
        // onSceneValueAnimationEnd reach this method without going through updateScene.
        liveSessionView.setVisibility(state.isInCountDown() || state.getLiveSessionState() == null ? View.GONE : View.VISIBLE);

        // Outside the countdown the indicator shows scene time against the scene total. During the
        // countdown it shows the whole seconds left in the countdown.
        if (!state.isInCountDown()) {
             countdownIndicator.updateIndicatorTimerRegular(
                     state.getTotalSceneTime(),
                     (int) state.getCurrentSceneTime());
        } else {
            countdownIndicator.updateIndicatorTimerCountdown((int) state.getCurrentCountDownTime());
        }

        // Calories are recomputed from the body data, a fixed 0.85 factor, the workout intensity
        // and the seconds passed in. They are skipped while body data is incomplete.
        if (fitBodyData.areAllRequiredFieldsSet()) {
            caloriesBurnedView.setCaloriesText(FitCalorieCalculator.getCaloriesUsed(
                    fitBodyData,
                    0.85f,
                    state.getWorkout().getIntensity(),
                    stopDurationInSeconds));
        }
    }

    /**
     * Fades the ring between full alpha and 0.6 over 90 ms.
     */
    public final void setProgressDimmed(boolean dimmed) {
        // Returns early when the alpha is already at the target, so repeated calls do not restart
        // the fade.
        if ((dimmed && progressView.getAlpha() == 0.6f) ||
                (!dimmed && progressView.getAlpha() == 1f)) {
            return;
        }
        ObjectAnimator.ofFloat(
                progressView,
                "alpha",
                dimmed ? 1f : 0.6f,
                dimmed ? 0.6f : 1f
        ).setDuration(90)
                .start();
    }

    /**
     * Plays a dismiss sound for the end button and a tap sound for the other buttons, then calls
     * the matching listener method. Nothing happens while no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }

        int vId = v.getId();

        if (vId == endButton.getId()) {
            SoundManager.getInstance().playDismissModalSound();
        } else {
            SoundManager.getInstance().playTapSound();
        }

        if(vId == endButton.getId()) {
            clickListener.onEndButtonClicked();
        } else if(vId == restartButton.getId()) {
            // Marks a skip so that the next setupScene animates the ring into the new scene. The
            // restart button is hidden at once so it cannot be pressed twice during the
            // transition.
            sceneSkipPending = true;
            restartButton.setVisibility(View.INVISIBLE);
            clickListener.onRestartButtonClicked();
        } else if(vId == previousButton.getId()) {
            clickListener.onPreviousButtonClicked();
        } else if(vId == playPauseButton.getId()) {
            clickListener.onPlayPauseButtonClicked();
        } else if(vId == nextButton.getId()) {
            // Next also animates the ring transition. Previous does not set the flag, so after
            // previous the ring is set directly by setupScene.
            sceneSkipPending = true;
            clickListener.onNextButtonClicked();
        }
    }

    /**
     * Gives this view the parent's measured height through LinearLayout params.
     * animateBottomMargin depends on this, because it casts the params to that type.
     */
    public void onParentViewsLaidOut(int mainHeight) {

        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mainHeight));

        // Fits the overlay's hole around the progress ring, using the ring's current layout.
        overlayView.setupBounds(progressView);

        // Sizes the exercise animation to the ring's area inside its padding and places it at the
        // same offset, so the video sits inside the ring.
        exerciseAnimationView.setLayoutParams(new RelativeLayout.LayoutParams(
                progressView.getMeasuredWidth() - progressView.getPaddingStart() - progressView.getPaddingEnd(),
                progressView.getMeasuredHeight() - progressView.getPaddingTop() - progressView.getPaddingBottom()));
        exerciseAnimationView.setX(progressView.getX() + progressView.getPaddingStart());
        exerciseAnimationView.setY(progressView.getY() + progressView.getPaddingTop());

        // Landscape uses its own icons for previous, next and restart, and always shows the
        // countdown indicator.
        if (getResources().getBoolean(R.bool.is_landscape)) {
            // Landscape controls
            previousButton.setImageResource(R.drawable.btn_workoutsession_previous_landscape);
            nextButton.setImageResource(R.drawable.btn_workoutsession_next_landscape);
            restartButton.setImageResource(R.drawable.btn_workoutsession_reset_landscape);
            countdownIndicator.setVisibility(View.VISIBLE);
        } else {
            previousButton.setImageResource(R.drawable.btn_workoutsession_previous);
            nextButton.setImageResource(R.drawable.btn_workoutsession_next);
            restartButton.setImageResource(R.drawable.btn_workoutsession_reset);
        }
    }

    /**
     * Turns off the video overlay before the scene changes. initViews turns it on at start.
     */
    public void prepareForSceneChange() {
        exerciseAnimationView.setUseVideoOverlay(false);
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Holds the pending 5 s hide task, so a new request can cancel the previous one and restart
     * the timer.
     */
    public Handler hideEndButtonHandler = null;
    public boolean endButtonTemporarilyVisible = false;
    /**
     * Each call restarts a 5 s window. During that window updateButtonVisibility keeps the end
     * button visible whatever the pause state.
     */
    public void setEndButtonTemporarilyVisible() {
        if (hideEndButtonHandler != null) {
            hideEndButtonHandler.removeCallbacksAndMessages(null);
        }
        endButtonTemporarilyVisible = true;
        hideEndButtonHandler = new Handler();
        hideEndButtonHandler.postDelayed(this::clearEndButtonTemporarilyVisible, 5000);
    }

    public void setFitBodyData(FitBodyData fitBodyData) {
        this.fitBodyData = fitBodyData;
    }

    public WSLiveSessionView.OnReactionSelectedListener reactionSelectedListener = null;
    public void setOnReactionSelectedListener(WSLiveSessionView.OnReactionSelectedListener listener) {
        this.reactionSelectedListener = listener;
    }

    /**
     * Applies a new scene: video, colours, texts, background and ring range, then either sets the
     * ring directly or animates the skip transition. After that it updates controls and buttons.
     */
    @SuppressLint("SetTextI18n")
    public void setupScene(WSState state, int stopDurationInSeconds, Boolean isPausedInWorkout) {

        // The start time is stamped before the null check, so the ring gets it even when there is
        // no scene to show.
        progressView.setTimeAnimationStarted(System.currentTimeMillis());
        WSScene currentScene = state.getCurrentScene();

        if (currentScene == null) return;

        // The video is set up again when the exercise changes or the session is paused. It
        // autoplays only when the session is neither paused nor in ready status.
        if (exerciseAnimationView.getCurrentSetExerciseId() != currentScene.getSTExercise().getId() || state.isPaused()) {
            exerciseAnimationView.setupVideoPlayback(
                    currentScene.getSTExercise().getId(),
                    currentScene.getInstructorModel(),
                    !state.isPaused() && !state.isInReadyStatus()
            );
        }

        // Only the branches below assign a drawable. For any other scene type, 0 is passed to the
        // overlay.
        int newBackgroundId = 0;

        // Exercise scenes use the exercise colours and show the exercise name. Rest and
        // circuit-complete scenes use the rest colours and show the next exercise's name.
        switch (currentScene.getSceneType()) {
            case EXERCISE:
                progressView.setBarColor(
                        ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_from),
                        ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_to)
                );

                progressView.setRimColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_passive));
                progressView.setShadowColour(getResources().getColor(R.color.shadow_blue));

                sequenceText.setText(
                        getContext().getString(R.string.title_one_of,
                                currentScene.getCurrentSegmentGlobal(), currentScene.getTotalSegmentsGlobal())
                );

                exerciseNameText.setText(currentScene.getSTExercise().getName());

                liveSessionView.toggleReactionsPicker(false);
                newBackgroundId = R.drawable.workout_session_active;

                break;
            case REST:
                newBackgroundId = R.drawable.workout_session_inactive;

                progressView.setBarColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_from),
                        ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_to));
                progressView.setRimColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_passive));
                progressView.setShadowColour(getResources().getColor(R.color.shadow_red));

                sequenceText.setText(
                        getContext().getString(R.string.title_one_of,
                                currentScene.getCurrentSegmentGlobal(), currentScene.getTotalSegmentsGlobal())
                );

                exerciseNameText.setText(getResources().getString(R.string.title_next_up_info) +" "+ currentScene.getSTExercise().getName());

                // The reaction picker opens only during rest, and stays closed while the workout
                // is paused. Exercise and circuit-complete scenes always close it.
                liveSessionView.toggleReactionsPicker(!isPausedInWorkout);
                break;
            case CIRCUIT_COMPLETE:
                newBackgroundId = R.drawable.workout_session_inactive;
                progressView.setBarColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_from),
                        ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_to));
                progressView.setShadowColour(getResources().getColor(R.color.shadow_red));

                // Shows the last-circuit message when the current circuit plus one equals the
                // total. For example, a current circuit of 2 with 3 in total counts as the last
                // one.
                if (currentScene.getCurrentCircuit() + 1 == currentScene.getTotalCircuits()) {
                    sequenceText.setText(getContext().getString(R.string.circuit_done_last));
                } else {
                    sequenceText.setText(getContext().getString(R.string.circuit_done_mid, currentScene.getCurrentCircuit(), currentScene.getTotalCircuits()));
                }

                exerciseNameText.setText(getResources().getString(R.string.title_next_up_info) +" "+ currentScene.getSTExercise().getName());

                liveSessionView.toggleReactionsPicker(false);
                break;
        }

        this.overlayView.setBackground(newBackgroundId);

        // A new scene must start its own countdown animation, so the guard in updateControlsState
        // is reset here.
        progressAnimationRunning = false;

        // The old total is saved before it is overwritten, because the skip transition rescales
        // the ring's value against it.
        float oldTotalSceneTime = totalSceneTime;
        progressValue =  (float)state.getCurrentSceneTime();
        totalSceneTime = state.getTotalSceneTime();

        progressView.setMaxValue(totalSceneTime);
        progressView.setMaxValueAllowed(totalSceneTime);

        if (sceneSkipPending) {
            // Keeps the same fraction of the ring. For example, a value of 15 out of an old total
            // of 30, with a new total of 40, gives 20.
            float newValue = (progressView.getCurrentValue() / oldTotalSceneTime) * totalSceneTime;
            // Takes 25 ms for each unit left to the new maximum, and at least 50 ms. For example,
            // (40 - 20) × 25 gives 500 ms.
            long duration = (long) Math.max((totalSceneTime - newValue)*25, 50);
            progressView.setValueAnimated(newValue, progressValue, duration);
            // Waits 50 ms beyond the animation before clearing sceneSkipPending and resuming
            // normal updates. With the example above that is 550 ms.
            postDelayed(() -> onSceneValueAnimationEnd(state, stopDurationInSeconds), duration+50);
        } else {
            progressView.setValue(progressValue);
            updateControlsState(state, stopDurationInSeconds);
        }

        updateButtonVisibility(state, stopDurationInSeconds);

        // A scene that starts paused inside the workout collapses the view, but only if it is not
        // already collapsed.
        if (state.isPausedInWorkout() && !collapsed){
            animateHeightCollapse();
        }
    }

    /**
     * Decides which buttons show from pause, countdown and scene position. It is called after each
     * setupScene and updateScene.
     */
    public final void updateButtonVisibility(WSState state, int stopDurationInSeconds){

        // Seconds of countdown already passed. For example, a total of 10 with 7 left gives 3, and
        // with stopDurationInSeconds 2 the sum is 5.
        double countdownTime = state.getTotalCountDownTime() - state.getCurrentCountDownTime();
        double totalStopDuration = stopDurationInSeconds + countdownTime;


        // The end button shows when paused (but not for a side switch), when fewer than 5 seconds
        // have passed in total, or during the temporary window. With the sum of 5 above, the
        // second condition fails.
        endButton.setVisibility((state.isPaused() && !state.isInSwitchSidePause())
                || totalStopDuration < 5 || endButtonTemporarilyVisible ? View.VISIBLE : View.GONE);
        navigationButtonsHolder.setVisibility(state.isPausedInWorkout() ? View.VISIBLE : View.GONE);
        playPauseButton.setVisibility(state.isInReadyStatus() || !state.isPaused() || state.isInSwitchSidePause() ? View.GONE : View.VISIBLE);
        // Restart shows only once the current scene time differs from the scene's total, meaning
        // some of the scene has passed.
        restartButton.setVisibility(state.isPausedInWorkout() && state.getCurrentScene() != null && state.getCurrentSceneTime() != state.getCurrentScene().getTotalSceneTime() ? View.VISIBLE : View.INVISIBLE);
        previousButton.setVisibility(state.isPausedInWorkout() && !state.isFirstScene() ? View.VISIBLE : View.INVISIBLE);

        // If no reset on current segment exists anymore, but previous button is there, we take the place of restart button
        if (restartButton.getVisibility() == View.VISIBLE) previousButton.setVisibility(View.GONE);
        // Restart and previous share one slot. Because restart is checked first, it wins when both
        // could show.
        if (previousButton.getVisibility() == View.VISIBLE) restartButton.setVisibility(View.GONE);

        nextButton.setVisibility(state.isPausedInWorkout() && !state.isInLastScene() ? View.VISIBLE : View.INVISIBLE);

        // The live-session border uses the rest drawable only in REST scenes. With no scene it
        // uses the exercise drawable.
        boolean isRest = state.getCurrentScene() != null && state.getCurrentScene().getSceneType() == WSScene.SceneType.REST;
        liveSessionView.updateBorderColor(isRest ? R.drawable.ws_profile_rest : R.drawable.ws_profile_exercise);
    }

    public void toggleReactionPicker(Boolean show) {
        liveSessionView.toggleReactionsPicker(show);
    }

    public void updateLiveSession(int totalPeopleCount, List<String> twoNamesToRender) {

        // In landscape the panel gets a third of the width, minus twice spacing S and one and a
        // half DP16. In portrait it gets half the width.
        int liveSessionWidth = getResources().getBoolean(R.bool.is_landscape) ? (this.getWidth() / 3) - (Spacing.S.get(getContext())*2) - (int)(Spacing.DP16.get(getContext()) * 1.5f): this.getWidth()/2;

        liveSessionView.updateInfo(totalPeopleCount, twoNamesToRender, liveSessionWidth, false);
    }

    /**
     * Spawns floating reaction icons in proportion to the recent counts, capped by audience size.
     * Each icon rises and fades with random size, position and delay.
     */
    public void setLiveSessionReactions(HashMap<ROReactionType, Integer> recentReactions, int totalPeopleCount) {

        int totalContributionsCount = 0;

        for (Integer value: recentReactions.values()) {
            totalContributionsCount += value;
        }

        // The cap is 5 icons per person, up to 50. For example, 4 people allow min(50, 20) = 20
        // icons, and 4 contributions ask for 20, so 20 are drawn.
        int maximumReactionsToRender = Math.min(50, totalPeopleCount*5);
        int reactionsToRender = Math.min(totalContributionsCount * 5, maximumReactionsToRender);

        int maxDurationMs = 2500;
        int minDurationMs = 1700;

        float durationMsPerReaction = 45;
        // The duration grows with the number of icons, from 1700 ms at 5 icons to 2500 ms at 50.
        // For example, 20 icons give 1700 + (15 / 45) × 800 = 1966 ms.
        int reactionAnimationDurationMs = (int) (minDurationMs + ((float)((reactionsToRender - 5) / durationMsPerReaction)*(maxDurationMs - minDurationMs)));

        ArrayList<ROReactionType> reactionTypesToAnimate = new ArrayList<>();

        // A reaction type missing from the map counts as 0.
        int likeN = recentReactions.get(ROReactionType.LIKE)  == null ? 0 : recentReactions.get(ROReactionType.LIKE) ;
        int fireN = recentReactions.get(ROReactionType.FIRE) == null ? 0 : recentReactions.get(ROReactionType.FIRE);
        int astonishedN = recentReactions.get(ROReactionType.ASTONISHED_FACE) == null ? 0 : recentReactions.get(ROReactionType.ASTONISHED_FACE);
        int hotN = recentReactions.get(ROReactionType.HOT_FACE) == null ? 0 : recentReactions.get(ROReactionType.HOT_FACE);
        int flexedN = recentReactions.get(ROReactionType.FLEXED_BICEP) == null ? 0 : recentReactions.get(ROReactionType.FLEXED_BICEP);

        // Each type gets its share of the icons, rounded down. For example, 3 likes out of 4 with
        // 20 icons gives 15. With zero contributions the float ratio is NaN, which casts to 0, so
        // no icons are made.
        int likesToRender = (int)(((float)likeN/(float)totalContributionsCount) * (float)reactionsToRender);
        int fireToRender =  (int)(((float)fireN/(float)totalContributionsCount) * (float)reactionsToRender);
        int astonishedToRender =   (int)(((float)astonishedN/(float)totalContributionsCount) * (float)reactionsToRender);
        int hotToRender =    (int)(((float)hotN/(float)totalContributionsCount) * (float)reactionsToRender);
        int flexedToRender =    (int)(((float)flexedN/(float)totalContributionsCount) * (float)reactionsToRender);

        for(int i = 0; i<likesToRender; i++) {
            reactionTypesToAnimate.add(ROReactionType.LIKE);
        }

        for(int i = 0; i<fireToRender; i++) {
            reactionTypesToAnimate.add(ROReactionType.FIRE);
        }

        for(int i = 0; i<astonishedToRender; i++) {
            reactionTypesToAnimate.add(ROReactionType.ASTONISHED_FACE);
        }

        for(int i = 0; i<hotToRender; i++) {
            reactionTypesToAnimate.add(ROReactionType.HOT_FACE);
        }

        for(int i = 0; i<flexedToRender; i++) {
            reactionTypesToAnimate.add(ROReactionType.FLEXED_BICEP);
        }

        // Icons from the previous call are removed first, so each call replaces the whole set.
        animatedReactionsHolder.removeAllViews();

        for (ROReactionType currentReactionType:reactionTypesToAnimate) {
            ImageView view = new ImageView(getContext());

            view.setId(generateViewId());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    CommonUtils.getPxFromDp(getContext(), 50),
                    CommonUtils.getPxFromDp(getContext(), 50));


            // Icons start invisible, so they do not flash at full opacity before their delayed
            // animation starts.
            view.setAlpha(0f);

            layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

            view.setLayoutParams(layoutParams);
            if (currentReactionType == ROReactionType.LIKE) {
                view.setImageResource(R.drawable.reaction_like);
            } else if (currentReactionType == ROReactionType.FLEXED_BICEP) {
                view.setImageResource(R.drawable.reaction_flexed);
            } else if (currentReactionType == ROReactionType.FIRE) {
                view.setImageResource(R.drawable.reaction_fire);
            } else if (currentReactionType == ROReactionType.ASTONISHED_FACE) {
                view.setImageResource(R.drawable.reaction_astonished);
            } else if (currentReactionType == ROReactionType.HOT_FACE) {
                view.setImageResource(R.drawable.reaction_hot);
            }


            animatedReactionsHolder.addView(view);

            // The scale is random between about 0.67 and 1.
            float scaleValue = 1f - new Random().nextFloat()/3f;

            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);

            // The horizontal offset is random within ±40% of the holder's width, measured from its
            // bottom-centre gravity.
            float xTranslation = (0.8f*new Random().nextFloat() - 0.4f) * animatedReactionsHolder.getMeasuredWidth();

            view.setTranslationX(xTranslation);

            // Icons stay fully opaque until 70% of the animation, then fade to 0 at a random point
            // between 80% and about 97%.
            PropertyValuesHolder pvhZx = PropertyValuesHolder.ofKeyframe("alpha",
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.7F, 1f),
                    Keyframe.ofFloat(0.8f + new Random().nextFloat()/6f, 0f),
                    Keyframe.ofFloat(1f, 0f));

            ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhZx);
            alphaAnim.setDuration(reactionAnimationDurationMs);

            // Icons start 100 px below their resting position and rise by 1/1.7 of the holder's
            // height.
            view.setTranslationY(100);

            ObjectAnimator moveAnim = ObjectAnimator.ofFloat(view, "translationY", 100f, ((animatedReactionsHolder.getMeasuredHeight() * -1)/1.7f));
            moveAnim.setDuration(reactionAnimationDurationMs);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(moveAnim, alphaAnim);
            animatorSet.setInterpolator(new DecelerateInterpolator(2));
            // A random start delay of up to half the duration spreads the icons out, so they do
            // not rise together.
            animatorSet.setStartDelay((long) (new Random().nextFloat()*reactionAnimationDurationMs / 2f));
            animatorSet.start();
        }
    }

    /**
     * Receives the view's user actions. Every method is called only while a listener is set.
     */
    public interface ClickListener {
        void onEndButtonClicked();
        void onMainViewClick();
        void onRestartButtonClicked();
        void onPreviousButtonClicked();
        void onPlayPauseButtonClicked();
        void onNextButtonClicked();
    }

    /**
     * Kept so that a new margin animation can detach the previous one's updates.
     */
    public ValueAnimator heightAnimator;

    /**
     * Animates this view's bottom margin. It needs LinearLayout params, which onParentViewsLaidOut
     * installs.
     */
    public final void animateBottomMargin(int fromMargin, int toMargin, int durationMs){

        // Removing the update listeners stops a running animation from writing its margin while
        // the new one runs.
        if (heightAnimator != null && heightAnimator.isRunning()){
            heightAnimator.removeAllUpdateListeners();
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();

        // Does nothing if the margin already matches the target, for example when collapsing
        // twice.
        if (layoutParams.bottomMargin == toMargin) return;

        heightAnimator = ValueAnimator.ofInt(fromMargin, toMargin);

        // Only a non-zero target, which here means collapsing, gets the overshoot bounce.
        if (toMargin != 0) {
            heightAnimator.setInterpolator(new OvershootInterpolator());
        }

        // The listener keeps this params object and sets it on each frame, so all frames modify
        // the same instance.
        heightAnimator.addUpdateListener(valueAnimator -> applyAnimatedBottomMargin(layoutParams, valueAnimator));

        heightAnimator.setDuration(durationMs);
        heightAnimator.start();
    }

}
