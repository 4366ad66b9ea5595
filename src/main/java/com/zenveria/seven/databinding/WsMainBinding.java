/*
 * Binds the views of the ws_main layout to typed fields so screen code can reach them without
 * repeated lookups. Callers either use an inflate overload, which inflates the layout and hands
 * the new root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each child by ID in a fixed order and fails at the first required view that is absent, naming
 * its ID in the error. Only countdownHolder may be absent, and it is then null. The resulting
 * instance only holds the references and exposes the root through getRoot.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseAnimationView;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSCaloriesBurnedView;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSCountdownIndicator;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSLiveSessionView;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSOverlayWithHoleView;

import unnamed.ViewBindingErrors;

/**
 * All fields are final and set once by the constructor, so a binding always refers to the views
 * from the single bind call that created it.
 */
public final class WsMainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FrameLayout animatedReactionsHolder;
    @NonNull
    public final WSCaloriesBurnedView caloriesBurnedIndicator;
    /**
     * Null whenever the bound layout has no countdown_holder view, so callers must check it before
     * use.
     */
    @Nullable
    public final LinearLayout countdownHolder;
    @NonNull
    public final WSCountdownIndicator countdownIndicator;
    @NonNull
    public final ImageView endButton;
    @NonNull
    public final WSLiveSessionView liveSessionView;
    /**
     * Not a separate child: bind stores the root view itself here, so mainContainer and rootView
     * refer to the same object.
     */
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final RelativeLayout navigationButtonsHolder;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final WSOverlayWithHoleView overlayWithHole;
    @NonNull
    public final ImageView playPauseButton;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final CircleProgressView progressMain;
    @NonNull
    public final ImageView restartButton;
    /**
     * Typed as plain View rather than TextView, so bind accepts whatever view type carries
     * text_exercise_name, and callers must cast before using text methods.
     */
    @NonNull
    public final View textExerciseName;
    @NonNull
    public final TextView textExerciseSequence;
    @NonNull
    public final ExerciseAnimationView videoView;

    /**
     * Stores the looked-up views as given. bind is the only caller shown, and it passes a non-null
     * value for every parameter except countdownHolder.
     */
    public WsMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout animatedReactionsHolder,
            @NonNull WSCaloriesBurnedView caloriesBurnedIndicator, @Nullable LinearLayout countdownHolder,
            @NonNull WSCountdownIndicator countdownIndicator, @NonNull ImageView endButton,
            @NonNull WSLiveSessionView liveSessionView, @NonNull RelativeLayout mainContainer,
            @NonNull RelativeLayout navigationButtonsHolder, @NonNull ImageView nextButton,
            @NonNull WSOverlayWithHoleView overlayWithHole, @NonNull ImageView playPauseButton,
            @NonNull ImageView previousButton, @NonNull CircleProgressView progressMain,
            @NonNull ImageView restartButton, @NonNull View textExerciseName,
            @NonNull TextView textExerciseSequence, @NonNull ExerciseAnimationView videoView) {
        this.rootView = rootView;
        this.animatedReactionsHolder = animatedReactionsHolder;
        this.caloriesBurnedIndicator = caloriesBurnedIndicator;
        this.countdownHolder = countdownHolder;
        this.countdownIndicator = countdownIndicator;
        this.endButton = endButton;
        this.liveSessionView = liveSessionView;
        this.mainContainer = mainContainer;
        this.navigationButtonsHolder = navigationButtonsHolder;
        this.nextButton = nextButton;
        this.overlayWithHole = overlayWithHole;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.progressMain = progressMain;
        this.restartButton = restartButton;
        this.textExerciseName = textExerciseName;
        this.textExerciseSequence = textExerciseSequence;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container until the
     * caller adds it somewhere.
     */
    @NonNull
    public static WsMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent but always passes false for attaching, so LayoutInflater can build
        // LayoutParams from the parent without adding the view. Either way, bind receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.ws_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required IDs inside a labeled block. Each lookup first writes its ID into id, so
     * any break lands after the block with id still naming the view that was not found. Example:
     * if end_button is absent, the break skips liveSessionView and every later lookup, and id
     * holds R.id.end_button for the error message. Reaching the return inside the block means
     * every required view was found.
     */
    public static WsMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.animated_reactions_holder;
            // findChildViewById searches the root's descendants; a null result means the layout
            // has no view with this ID.
            FrameLayout animatedReactionsHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (animatedReactionsHolder == null) {
                break missingId;
            }

            id = R.id.calories_burned_indicator;
            WSCaloriesBurnedView caloriesBurnedIndicator = (WSCaloriesBurnedView) ViewBindings.findChildViewById(rootView, id);
            if (caloriesBurnedIndicator == null) {
                break missingId;
            }

            // Optional view, may be absent in some layout variants
            LinearLayout countdownHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.countdown_holder);

            id = R.id.countdown_indicator;
            WSCountdownIndicator countdownIndicator = (WSCountdownIndicator) ViewBindings.findChildViewById(rootView, id);
            if (countdownIndicator == null) {
                break missingId;
            }

            id = R.id.end_button;
            ImageView endButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endButton == null) {
                break missingId;
            }

            id = R.id.liveSessionView;
            WSLiveSessionView liveSessionView = (WSLiveSessionView) ViewBindings.findChildViewById(rootView, id);
            if (liveSessionView == null) {
                break missingId;
            }

            // The root itself is used here instead of a lookup. The cast throws ClassCastException
            // if the inflated root is not a RelativeLayout.
            RelativeLayout mainContainer = (RelativeLayout) rootView;

            id = R.id.navigation_buttons_holder;
            RelativeLayout navigationButtonsHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (navigationButtonsHolder == null) {
                break missingId;
            }

            id = R.id.next_button;
            ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.overlay_with_hole;
            WSOverlayWithHoleView overlayWithHole = (WSOverlayWithHoleView) ViewBindings.findChildViewById(rootView, id);
            if (overlayWithHole == null) {
                break missingId;
            }

            id = R.id.play_pause_button;
            ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            id = R.id.previous_button;
            ImageView previousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.progress_main;
            CircleProgressView progressMain = (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressMain == null) {
                break missingId;
            }

            id = R.id.restart_button;
            ImageView restartButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (restartButton == null) {
                break missingId;
            }

            id = R.id.text_exercise_name;
            // No cast here, matching the View-typed field, so any view class with this ID is
            // accepted.
            View textExerciseName = ViewBindings.findChildViewById(rootView, id);
            if (textExerciseName == null) {
                break missingId;
            }

            id = R.id.text_exercise_sequence;
            TextView textExerciseSequence = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textExerciseSequence == null) {
                break missingId;
            }

            id = R.id.video_view;
            ExerciseAnimationView videoView = (ExerciseAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // rootView is passed both as the root and, through mainContainer, as the container, so
            // the same object fills two fields.
            return new WsMainBinding((RelativeLayout) rootView, animatedReactionsHolder,
                    caloriesBurnedIndicator, countdownHolder, countdownIndicator, endButton,
                    liveSessionView, mainContainer, navigationButtonsHolder, nextButton,
                    overlayWithHole, playPauseButton, previousButton, progressMain, restartButton,
                    textExerciseName, textExerciseSequence, videoView);
        }
        // getResourceName gives the full name, e.g. "<package>:id/end_button", which is then
        // passed to ViewBindingErrors.throwNullPointer.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
