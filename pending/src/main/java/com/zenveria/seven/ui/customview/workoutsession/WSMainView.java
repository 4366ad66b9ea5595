/*
 * Runs the main workout-session screen: it inflates ws_main, sends button and overlay taps to a
 * ClickListener, and on each state change recolors the circular progress, fits the exercise video
 * inside it, and shows or hides the controls and indicators. The host calls onParentViewsLaidOut
 * once sizes are known, then setupScene when the scene changes and updateScene on ticks; both end
 * in updateIndicators and updateControlVisibility. The fields lastProgressValue, totalSceneTime,
 * valueAnimating and navigationPending carry progress-animation state between those calls.
 * navigationPending is set by restart and next taps and cleared after the skip animation; while it
 * is set, updateScene does nothing. The view also collapses and expands through a negative bottom
 * margin and spawns floating reaction icons.
 */
package com.zenveria.seven.ui.customview.workoutsession;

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
import com.zenveria.seven.service.fit.BodyDetailsData;
import com.zenveria.seven.service.fit.FitCalorieCalculator;
import com.zenveria.seven.ui.customview.circleprogress.CircleProgressView;
import com.zenveria.seven.ui.customview.exercise.ExerciseAnimationView;
import com.zenveria.seven.ui.viewutils.Spacing;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Acts as the click listener for the end, restart, previous, play/pause and next buttons, and
 * routes each tap to one ClickListener callback.
 */
public class WSMainView extends FrameLayout implements View.OnClickListener {

    //  Spec: Views
    public WSOverlayWithHoleView overlayWithHole;
    public WSLiveSessionView liveSessionView;
    public CircleProgressView progressView;
    public ExerciseAnimationView videoView;
    public TextView sequenceText;
    public TextView exerciseNameText;
    public ImageView endButton;
    public ImageView restartButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView playPauseButton;
    public View navigationButtonsHolder;
    public WSCountdownIndicator countdownIndicator;
    public WSCaloriesBurnedView caloriesBurnedView;
    public View countdownHolder;
    public FrameLayout animatedReactionsHolder;

    //  Spec: Parameters
    public int firstItemHeight;
    /**
     * Added on top of the item height in getCollapseMargin.
     */
    public int navigationBarHeight;
    /**
     * Only the latest margin animator is kept; starting a new one detaches the old one's update
     * listeners.
     */
    public ValueAnimator heightAnimator;
    /**
     * True while the single long progress animation toward 0 is running, so updateIndicators does
     * not restart it on every tick; it is cleared on pause and by setupScene.
     */
    public boolean valueAnimating = false;
    /**
     * Set and cleared by animateHeightCollapse and animateHeightFull; setupScene reads it so it
     * does not collapse twice.
     */
    public boolean collapsed = false;
    /**
     * True from a restart or next tap until onSkipAnimationFinished; while true, updateScene
     * returns at once and the paused branch of updateIndicators leaves the progress value alone.
     */
    public boolean navigationPending = false;
    /**
     * Start value for progress animations: setupScene sets it to the state's scene time, and
     * updateScene sets it to what the progress view currently shows.
     */
    public float lastProgressValue = 0;
    /**
     * Kept between scenes so setupScene can rescale the old progress position onto the new scene
     * length.
     */
    public float totalSceneTime = 0;
    /**
     * Makes updateControlVisibility show the end button; set for five seconds by
     * setEndButtonTemporarilyVisible.
     */
    public boolean endButtonTemporarilyVisible = false;
    public Handler temporaryVisibilityHandler = null;
    /**
     * Must be set through setFitBodyData before the first updateIndicators call, which calls
     * areAllRequiredFieldsSet on it without a null check.
     */
    public BodyDetailsData bodyDetailsData;
    public WSLiveSessionView.OnReactionSelectedListener reactionSelectedListener = null;

    //  Spec: Listener
    public ClickListener clickListener;

    public WSMainView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * initViews runs here, so all child view fields are filled as soon as the constructor returns.
     */
    public WSMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setFirstItemHeight(int height) {
        this.firstItemHeight = height;
    }

    public void setNavigationBarHeight(int height) {
        this.navigationBarHeight = height;
    }

    public void setFitBodyData(BodyDetailsData b) {
        this.bodyDetailsData = b;
    }

    public void setOnReactionSelectedListener(WSLiveSessionView.OnReactionSelectedListener reactionSelectedListener) {
        this.reactionSelectedListener = reactionSelectedListener;
    }

    public void toggleReactionPicker(Boolean visible) {
        liveSessionView.toggleReactionsPicker(visible);
    }

    /**
     * Uses at least the minimum list item height, then adds the navigation bar height; for example
     * firstItemHeight 120, minimum 96 and bar 48 give 168 px.
     */
    private int getCollapseMargin() {
        return Math.max(firstItemHeight, getResources().getDimensionPixelSize(R.dimen.ws_exercises_list_item_min_height)) + this.navigationBarHeight;
    }

    /**
     * Slides from margin 0 to minus the collapse margin over 280 ms; the end is not 0, so the
     * overshoot interpolator applies.
     */
    public void animateHeightCollapse() {
        collapsed = true;
        SoundManager.getInstance().playSheetSlideAndPopCombination(true);
        animateBottomMargin(0, -getCollapseMargin(), 280);
    }

    /**
     * Goes back to margin 0 in 100 ms with no overshoot, because animateBottomMargin adds the
     * overshoot only when the end value is not 0.
     */
    public void animateHeightFull() {
        collapsed = false;
        animateBottomMargin(-getCollapseMargin(), 0, 100);
    }

    /**
     * Paused dims the progress ring to 0.6 alpha and running restores it to 1.0; the exact-value
     * checks skip the animation when the ring already shows the target alpha.
     */
    public final void animateProgressAlpha(boolean paused) {
        if (paused && progressView.getAlpha() == 0.6f)
            return;
        if (!paused && progressView.getAlpha() == 1.0f)
            return;

        ObjectAnimator animation = ObjectAnimator.ofFloat(progressView, "alpha", paused ? 1 : 0.6f, !paused ? 1 : 0.6f);
        animation.setDuration(90);
        animation.start();
    }

    /**
     * The margin is written through LinearLayout.LayoutParams, so this must run only after
     * onParentViewsLaidOut has replaced the FrameLayout params set in initViews; otherwise the
     * cast fails.
     */
    public final void animateBottomMargin(int start, int end, int duration) {
        // Removing the listeners stops an older animator from writing margins alongside the new
        // one.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.removeAllUpdateListeners();
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        // The check uses the current margin, so a collapse or expand request that is already at
        // its target does nothing and does not restart the animator.
        if (params.bottomMargin == end)
            return; //  Already animated...

        heightAnimator = ValueAnimator.ofInt(start, end);
        if (end != 0) {
            heightAnimator.setInterpolator(new OvershootInterpolator());
        }
        heightAnimator.addUpdateListener(valueAnimator -> applyAnimatedMargin(params, valueAnimator));
        heightAnimator.setDuration(duration);
        heightAnimator.start();
    }

    /**
     * Writing the margin alone does not relayout; setLayoutParams reapplies the params so each
     * animated value takes effect.
     */
    public final void applyAnimatedMargin(LinearLayout.LayoutParams params, ValueAnimator animator) {
        params.bottomMargin = (Integer)animator.getAnimatedValue();
        setLayoutParams(params);
    }

    public final void dispatchReactionSelected(ROReactionType type) {
        if (reactionSelectedListener != null) {
            reactionSelectedListener.onReactionSelected(type);
        }
    }

    /**
     * Only clears the flag; the end button's visibility changes on the next
     * updateControlVisibility call.
     */
    public final void hideEndButtonTemporarily() {
        endButtonTemporarilyVisible = false;
    }

    public int getGradientColorAtTop() {
        return overlayWithHole.getGradientColorAtTop();
    }

    /**
     * Inflation must come before the findViewById calls; the MATCH_PARENT frame params last only
     * until onParentViewsLaidOut installs fixed-height linear params.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.ws_main, this);

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        endButton = findViewById(R.id.end_button);
        sequenceText = findViewById(R.id.text_exercise_sequence);
        exerciseNameText = findViewById(R.id.text_exercise_name);
        overlayWithHole = findViewById(R.id.overlay_with_hole);
        videoView = findViewById(R.id.video_view);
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
        // The overlay uses a touch listener instead of a click listener; onOverlayTouch consumes
        // the events and reacts on ACTION_UP.
        overlayWithHole.setOnTouchListener((view, event) -> onOverlayTouch(view, event));
        restartButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        liveSessionView.setOnReactionSelectedListener(type -> dispatchReactionSelected(type));

        // The end button starts hidden until a state update decides its visibility.
        endButton.setVisibility(View.GONE);

        // The video overlay stays on until prepareForSceneChange turns it off.
        videoView.setUseVideoOverlay(true);
        progressView.setMinValueAllowed(0);
        progressView.setValue(0);
        progressView.setLengthChangeInterpolator(new LinearInterpolator());
        progressView.setValueInterpolator(new LinearInterpolator());
        progressView.setShadowColour(getResources().getColor(R.color.shadow_blue));
        caloriesBurnedView.setVisibility(View.GONE);
    }

    /**
     * Needs progressView to be measured already, since the video is sized from its measured size.
     */
    public void onParentViewsLaidOut(int height) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        overlayWithHole.setupBounds(progressView);
        // The video fills the ring's inner area (measured size minus padding) and sits at its
        // padded origin; for a 300×300 ring with 20 px padding on each side, the video is 260×260
        // and offset 20 px right and down.
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(
                progressView.getMeasuredWidth() - progressView.getPaddingStart() - progressView.getPaddingEnd(), progressView.getMeasuredHeight() - progressView.getPaddingTop() - progressView.getPaddingBottom()));
        videoView.setX(progressView.getX() + progressView.getPaddingStart());
        videoView.setY(progressView.getY() + progressView.getPaddingTop());

        if (getResources().getBoolean(R.bool.is_landscape)) {
            previousButton.setImageResource(R.drawable.btn_workoutsession_previous_landscape);
            nextButton.setImageResource(R.drawable.btn_workoutsession_next_landscape);
            restartButton.setImageResource(R.drawable.btn_workoutsession_reset_landscape);
            // In landscape the countdown indicator is always shown; updateIndicators hides it in
            // portrait only.
            countdownIndicator.setVisibility(View.VISIBLE);
        } else {
            previousButton.setImageResource(R.drawable.btn_workoutsession_previous);
            nextButton.setImageResource(R.drawable.btn_workoutsession_next);
            restartButton.setImageResource(R.drawable.btn_workoutsession_reset);
        }
    }

    public void prepareForSceneChange() {
        videoView.setUseVideoOverlay(false);
    }

    /**
     * Computes side margins from the current width, so before layout getWidth is 0 and the margins
     * come out at or below 0.
     */
    public void updateLiveSession(int participants, List<String> reactions) {
        int sideMargins = 0;
        if (getResources().getBoolean(R.bool.is_landscape)) {
            // In landscape the margin is a third of the width minus two S spacings and one and a
            // half DP16 spacings; in portrait it is half the width.
            sideMargins = (getWidth() / 3) - (Spacing.S.get(getContext()) * 2) - (int) (Spacing.DP16.get(getContext()) * 1.5f);
        } else {
            sideMargins = getWidth() / 2;
        }

        liveSessionView.updateInfo(participants, reactions, sideMargins, false);
    }

    /**
     * Tick-time refresh that leaves a running skip animation alone and freezes lastProgressValue
     * at what the ring shows, so a pause keeps the visible position.
     */
    public void updateScene(WSState state, int lastSceneIndex) {
        if (navigationPending)
            return;

        progressView.setTimeAnimationStarted(System.currentTimeMillis());
        videoView.togglePlay(!state.isPaused());

        lastProgressValue = progressView.getCurrentValue();

        updateIndicators(state, lastSceneIndex);
        updateControlVisibility(state, lastSceneIndex);

        // The live-session strip shows only outside the countdown and when the state has a live
        // session.
        liveSessionView.setVisibility(!state.isInCountDown() && state.getLiveSessionState() != null ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Posted by setupScene after the skip animation; clearing the flag first lets updateIndicators
     * start the regular countdown animation.
     */
    public final void onSkipAnimationFinished(WSState state, int lastSceneIndex) {
        navigationPending = false;
        updateIndicators(state, lastSceneIndex);
    }

    @SuppressLint("SetTextI18n")
    public void setupScene(WSState state, int lastSceneIndex, Boolean reactionsHidden) {
        // The start time is stamped before the null-scene check, so it updates even when the
        // method returns early.
        progressView.setTimeAnimationStarted(System.currentTimeMillis());

        WSScene scene = state.getCurrentScene();
        if (scene == null) {
            return;
        }

        // Playback restarts when the exercise changes or the session is paused, and autoplays only
        // when it is neither paused nor in ready status.
        if (videoView.getCurrentSetExerciseId() != scene.getSTExercise().getId() || state.isPaused()) {
            //  Update current scene
            videoView.setupVideoPlayback(scene.getSTExercise().getId(), scene.getInstructorModel(), !state.isPaused() && !state.isInReadyStatus());
        }

        int overlayImageResource = 0;
        switch (scene.getSceneType()) {
            case EXERCISE:
                progressView.setBarColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_from), ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_to));
                progressView.setRimColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_exercise_passive));
                progressView.setShadowColour(getResources().getColor(R.color.shadow_blue));
                sequenceText.setText(getContext().getString(R.string.title_one_of, scene.getCurrentSegmentGlobal(), scene.getTotalSegmentsGlobal()));
                exerciseNameText.setText(scene.getSTExercise().getName());
                liveSessionView.toggleReactionsPicker(false);
                overlayImageResource = R.drawable.workout_session_active;
                break;
            case REST:
                overlayImageResource = R.drawable.workout_session_inactive;
                progressView.setBarColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_from), ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_to));
                progressView.setRimColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_passive));
                progressView.setShadowColour(getResources().getColor(R.color.shadow_red));
                sequenceText.setText(getContext().getString(R.string.title_one_of, scene.getCurrentSegmentGlobal(), scene.getTotalSegmentsGlobal()));
                exerciseNameText.setText(getResources().getString(R.string.title_next_up_info) + " " + scene.getSTExercise().getName());
                liveSessionView.toggleReactionsPicker(!reactionsHidden);
                break;
            // The circuit-complete case sets the bar and shadow colors but not the rim color, so
            // the rim keeps the previous scene's color.
            case CIRCUIT_COMPLETE:
                overlayImageResource = R.drawable.workout_session_inactive;
                progressView.setBarColor(ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_from), ContextCompat.getColor(getContext(), R.color.ws_progress_main_rest_to));
                progressView.setShadowColour(getResources().getColor(R.color.shadow_red));

                // The circuit index is compared plus one with the total, so current 2 of 3 picks
                // the last-circuit text and current 1 of 3 picks the middle text.
                if (scene.getCurrentCircuit() + 1 == scene.getTotalCircuits()) {
                    sequenceText.setText(getContext().getString(R.string.circuit_done_last));
                } else {
                    sequenceText.setText(getContext().getString(R.string.circuit_done_mid, scene.getCurrentCircuit(), scene.getTotalCircuits()));
                }

                exerciseNameText.setText(getResources().getString(R.string.title_next_up_info) + " " + scene.getSTExercise().getName());
                liveSessionView.toggleReactionsPicker(false);
                break;
        }
        overlayWithHole.setBackground(overlayImageResource); //  Update overlay

        // Cleared so the next updateIndicators call starts a fresh animation for the new scene.
        valueAnimating = false;

        // The old length is saved before totalSceneTime is overwritten, because the rescale below
        // needs both.
        float oldTotalSceneTime = totalSceneTime;
        lastProgressValue = (float)state.getCurrentSceneTime();
        totalSceneTime = state.getTotalSceneTime();
        progressView.setMaxValue(totalSceneTime);
        progressView.setMaxValueAllowed(totalSceneTime);

        if (navigationPending) {
            //  Rescale the current progress to the new scene length and animate to the new value
            float oldValue = progressView.getCurrentValue();
            // Keeps the same fraction on the new scale: value 15 of an old 30 is 0.5, which
            // becomes 20 of a new 40; the animation then runs from 20 to the new scene time.
            float differenceCoefficient = oldValue / oldTotalSceneTime;
            float newValue = differenceCoefficient * totalSceneTime;

            float sceneTimeDifference = totalSceneTime - newValue;
            // About 25 ms per remaining unit with a 50 ms floor; 40 − 20 = 20 gives 500 ms.
            long duration = (long) Math.max(25 * sceneTimeDifference, 50);
            progressView.setValueAnimated(newValue, lastProgressValue, duration);

            // The extra 50 ms lets the progress animation finish before the flag is cleared and
            // indicators are redrawn.
            postDelayed(() -> onSkipAnimationFinished(state, lastSceneIndex), duration + 50);
        } else {
            progressView.setValue(lastProgressValue);
            updateIndicators(state, lastSceneIndex);
        }

        updateControlVisibility(state, lastSceneIndex);

        // A pause inside the workout collapses the sheet once; the collapsed flag stops a repeat
        // on later setups.
        if (state.isPausedInWorkout() && !collapsed)
            animateHeightCollapse();
    }

    public final void updateControlVisibility(WSState state, int lastSceneIndex) {
        // Adds the scene index to the elapsed countdown; with index 0, total countdown 10 and
        // current countdown 7 this gives 3, below 5, so the end button shows.
        double correctedTime = lastSceneIndex + (state.getTotalCountDownTime() - state.getCurrentCountDownTime());
        endButton.setVisibility((state.isPaused() && !state.isInSwitchSidePause()) || correctedTime < 5.0 || endButtonTemporarilyVisible ? VISIBLE : GONE);
        navigationButtonsHolder.setVisibility(state.isPausedInWorkout() ? VISIBLE : GONE);

        // Play/pause shows only while paused and not in ready status or a switch-side pause.
        playPauseButton.setVisibility(state.isInReadyStatus() || !state.isPaused() || state.isInSwitchSidePause() ? GONE : VISIBLE);
        // Restart shows only when paused in the workout and the scene time differs from the
        // scene's total; otherwise it is INVISIBLE, so it keeps its space.
        restartButton.setVisibility(state.isPausedInWorkout() && state.getCurrentScene() != null && state.getCurrentSceneTime() != state.getCurrentScene().getTotalSceneTime() ? VISIBLE : View.INVISIBLE);
        previousButton.setVisibility(state.isPausedInWorkout() && !state.isFirstScene() ? VISIBLE : View.INVISIBLE);

        // Restart and previous never show together: a visible restart hides previous with GONE, so
        // the second check fires only when restart was not visible.
        if (restartButton.getVisibility() == VISIBLE)
            previousButton.setVisibility(GONE);
        if (previousButton.getVisibility() == VISIBLE)
            restartButton.setVisibility(GONE);

        nextButton.setVisibility(state.isPausedInWorkout() && !state.isInLastScene() ? VISIBLE : View.INVISIBLE);
        boolean restScene = state.getCurrentScene() != null && state.getCurrentScene().getSceneType() == WSScene.SceneType.REST;
        liveSessionView.updateBorderColor(restScene ? R.drawable.ws_profile_rest : R.drawable.ws_profile_exercise);
    }

    /**
     * The paused branch freezes the ring at lastProgressValue. The running branch starts one
     * animation from lastProgressValue to 0 that lasts the rest of the scene, and valueAnimating
     * stops it from restarting on later ticks.
     */
    public final void updateIndicators(WSState state, int lastSceneIndex) {
        if (state.isPaused() || state.isInSwitchSidePause()) {
            if (state.isInCountDown())
                countdownIndicator.pauseCountdownTimer(state);

            if (!state.isInCountDown())
                animateProgressAlpha(state.isPaused());

            if (!navigationPending)
                progressView.setValue(lastProgressValue);

            valueAnimating = false;
        } else if (!valueAnimating && !state.isInCountDown()) {
            // Time left is the rest of the current one-second tick plus the remaining whole
            // seconds; scene time 10 and 300 ms since the last tick give 700 + 9000 = 9700 ms.
            long timeLeft = 1000 - (System.currentTimeMillis() - state.getTimeOfLastTick());
            animateProgressAlpha(false);
            progressView.setValueAnimated(lastProgressValue, 0,
                    timeLeft + (long) (((float) state.getCurrentSceneTime() - 1.0) * 1000.0));
            valueAnimating = true;
        }

        // During the countdown the timer and ring alpha are refreshed on every call, whatever
        // branch ran above.
        if (state.isInCountDown()) {
            countdownIndicator.pauseCountdownTimer(state);
            animateProgressAlpha(state.isPaused());
        }

        if (getResources().getBoolean(R.bool.is_landscape)) {
            countdownIndicator.setVisibility(View.VISIBLE);
            // Calories show only outside the countdown, with complete body data and no live
            // session; portrait also hides them while paused.
            caloriesBurnedView.setVisibility(!state.isInCountDown() && bodyDetailsData.areAllRequiredFieldsSet() && state.getLiveSessionState() == null ? View.VISIBLE : View.GONE);
            liveSessionView.setPeopleTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        } else {
            countdownIndicator.setVisibility(!state.isPausedInWorkout() ? View.VISIBLE : View.GONE);
            boolean countdownMode = state.isInCountDown();
            caloriesBurnedView.setVisibility(!countdownMode && !state.isPausedInWorkout() && bodyDetailsData.areAllRequiredFieldsSet() && state.getLiveSessionState() == null ? View.VISIBLE : View.GONE);
            liveSessionView.setPeopleTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            // In portrait with a live session running, the countdown holder is detached from the
            // parent bottom; this method does not add the rule back.
            if (state.getLiveSessionState() != null && !state.isInCountDown()) {
                if(countdownHolder != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) countdownHolder.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }
        }

        liveSessionView.setVisibility(state.isInCountDown() || state.getLiveSessionState() == null ? View.GONE : View.VISIBLE);

        // Shows the scene timer normally and the countdown value during the countdown, both cast
        // to whole seconds.
        if (!state.isInCountDown())
            countdownIndicator.updateIndicatorTimerRegular(state.getTotalSceneTime(), (int)state.getCurrentSceneTime());
        else
            countdownIndicator.updateIndicatorTimerCountdown((int)state.getCurrentCountDownTime());

        if (bodyDetailsData.areAllRequiredFieldsSet()) {
            // Calorie text is recomputed on every call from the body data, a fixed 0.85 factor,
            // the workout intensity and the scene index.
            caloriesBurnedView.setCaloriesText(FitCalorieCalculator.getCaloriesUsed(bodyDetailsData, 0.85f, state.getWorkout().getIntensity(), lastSceneIndex));
        }
    }

    /**
     * Taps are ignored, without sound, until a ClickListener is set; the end button gets the
     * dismiss sound and the other buttons the tap sound.
     */
    @Override
    public void onClick(View view) {
        if (clickListener == null)
            return;

        int id = view.getId();

        if (id == endButton.getId()) {
            SoundManager.getInstance().playDismissModalSound();
        } else {
            SoundManager.getInstance().playTapSound();
        }

        if (id == endButton.getId()) {
            clickListener.onEndButtonClicked();
        } else if (id == restartButton.getId()) {
            // The flag is set before the callback so state updates it triggers are held off until
            // setupScene's skip animation finishes; the previous button does not set it.
            navigationPending = true;
            // INVISIBLE keeps restart's space in the layout until the next visibility update.
            restartButton.setVisibility(View.INVISIBLE);
            clickListener.onRestartButtonClicked();
        } else if (id == previousButton.getId()) {
            clickListener.onPreviousButtonClicked();
        } else if (id == playPauseButton.getId()) {
            clickListener.onPlayPauseButtonClicked();
        } else if (id == nextButton.getId()) {
            navigationPending = true;
            clickListener.onNextButtonClicked();
        }
    }

    /**
     * Returns true for every event once a listener exists, so the overlay receives the ACTION_UP
     * that follows ACTION_DOWN; only ACTION_UP counts as a tap.
     */
    public final boolean onOverlayTouch(View view, MotionEvent motionEvent) {
        if (clickListener == null)
            return false;

        if (view.getId() == overlayWithHole.getId()) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                SoundManager.getInstance().playTapSound();
                clickListener.onMainViewClick();
            }
        }

        return true;
    }

    //  Spec: small time setEndButtonVisibility for pause interactions
    public void setEndButtonTemporarilyVisible() {
        if (temporaryVisibilityHandler != null) {
            temporaryVisibilityHandler.removeCallbacksAndMessages(null);
        }

        endButtonTemporarilyVisible = true;
        temporaryVisibilityHandler = new Handler();

        temporaryVisibilityHandler.postDelayed(() -> hideEndButtonTemporarily(), 5000);
    }

    public void setLiveSessionReactions(HashMap<ROReactionType, Integer> reactionsMap, int engagedPeople) {
        int totalReactions = 0;
        for(Integer i : reactionsMap.values()) {
            totalReactions += i;
        }

        int desiredReactionPerSecond = totalReactions * 1;
        int maxReactionsCap = 50;

        // Shows five icons per reaction, capped at 50 and at five per engaged person; four
        // reactions from ten people give min(20, 50) = 20.
        int reactionsToDisplay = Math.min(desiredReactionPerSecond * 5, Math.min(maxReactionsCap, engagedPeople * 5));
        // Maps the icon count linearly from 5 → 1700 ms to 50 → 2500 ms; 20 icons give 15 / 45 ×
        // 800 + 1700 ≈ 1966 ms.
        int millis = (int) ((reactionsToDisplay - 5) / (50.0f - 5.0f) * 800.0f + 1700.0f);

        ArrayList<ROReactionType> displayQueue = new ArrayList<>();

        //  Each reaction type gets its share of the displayed reactions
        int current = reactionsMap.get(ROReactionType.LIKE) == null ? 0 : reactionsMap.get(ROReactionType.LIKE);
        for(int i = 0; i < (int) ((current/(float)totalReactions) * reactionsToDisplay); i++) {
            displayQueue.add(ROReactionType.LIKE);
        }

        current = reactionsMap.get(ROReactionType.FIRE) == null ? 0 : reactionsMap.get(ROReactionType.FIRE);

        for(int i = 0; i < (int) ((current/(float)totalReactions) * reactionsToDisplay); i++) {
            displayQueue.add(ROReactionType.FIRE);
        }

        current = reactionsMap.get(ROReactionType.ASTONISHED_FACE) == null ? 0 : reactionsMap.get(ROReactionType.ASTONISHED_FACE);
        for(int i = 0; i < (int) ((current/(float)totalReactions) * reactionsToDisplay); i++) {
            displayQueue.add(ROReactionType.ASTONISHED_FACE);
        }

        current = reactionsMap.get(ROReactionType.HOT_FACE) == null ? 0 : reactionsMap.get(ROReactionType.HOT_FACE);
        for(int i = 0; i < (int) ((current/(float)totalReactions) * reactionsToDisplay); i++) {
            displayQueue.add(ROReactionType.HOT_FACE);
        }

        current = reactionsMap.get(ROReactionType.FLEXED_BICEP) == null ? 0 : reactionsMap.get(ROReactionType.FLEXED_BICEP);
        for(int i = 0; i < (int) ((current/(float)totalReactions) * reactionsToDisplay); i++) {
            displayQueue.add(ROReactionType.FLEXED_BICEP);
        }

        // Icons from the previous batch are removed before the new batch is added.
        animatedReactionsHolder.removeAllViews();

        for(ROReactionType type : displayQueue) {
            ImageView v = new ImageView(getContext());
            v.setId(View.generateViewId());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtils.getPxFromDp(getContext(), 50), CommonUtils.getPxFromDp(getContext(), 50));
            v.setAlpha(0.0f);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            v.setLayoutParams(layoutParams);

            if(type == ROReactionType.LIKE) {
                v.setImageResource(R.drawable.reaction_like);
            } else if(type == ROReactionType.FLEXED_BICEP) {
                v.setImageResource(R.drawable.reaction_flexed);
            } else if(type == ROReactionType.FIRE) {
                v.setImageResource(R.drawable.reaction_fire);
            } else if(type == ROReactionType.ASTONISHED_FACE) {
                v.setImageResource(R.drawable.reaction_astonished);
            } else if(type == ROReactionType.HOT_FACE) {
                v.setImageResource(R.drawable.reaction_hot);
            }

            animatedReactionsHolder.addView(v);

            // Each icon is scaled randomly between about 0.67 and 1.0 and shifted horizontally by
            // up to 40% of the holder width either side of center.
            float s = 1.0f - (new Random().nextFloat() / 3.0f);
            v.setScaleX(s);
            v.setScaleY(s);
            v.setTranslationX((new Random().nextFloat() * 0.8f - 0.4f) * animatedReactionsHolder.getMeasuredWidth());

            // Alpha stays at 1 until 70% of the run, then fades to 0 at a random point between 80%
            // and about 97%, and stays 0 to the end.
            Keyframe a = Keyframe.ofFloat(0f,1f);
            Keyframe b = Keyframe.ofFloat(0.7f,1f);
            Keyframe c = Keyframe.ofFloat(0.8f + (new Random().nextFloat() / 6.0f),0f);
            Keyframe f = Keyframe.ofFloat(1f,0f);
            PropertyValuesHolder h1 = PropertyValuesHolder.ofKeyframe("alpha",a,b,c,f);

            ObjectAnimator o1 = ObjectAnimator.ofPropertyValuesHolder(v,h1);
            o1.setDuration(millis);

            v.setTranslationY(100f);
            // Each icon rises from 100 px below its start to a height of the holder height divided
            // by 1.7 above it, with a random start delay of up to half the duration.
            ObjectAnimator o2 = ObjectAnimator.ofFloat(v, "translationY", 100f, (animatedReactionsHolder.getMeasuredHeight() * -1) / 1.7f);
            o2.setDuration(millis);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(o2,o1);
            animatorSet.setInterpolator(new DecelerateInterpolator(2f));
            animatorSet.setStartDelay((long) (new Random().nextFloat() * millis / 2.0f));
            animatorSet.start();
        }
    }

    /**
     * Implemented by the host; each method matches one control tap, and onMainViewClick matches an
     * ACTION_UP on the overlay.
     */
    public interface ClickListener {
        void onEndButtonClicked();
        void onRestartButtonClicked();
        void onPreviousButtonClicked();
        void onPlayPauseButtonClicked();
        void onNextButtonClicked();
        void onMainViewClick();
    }
}
