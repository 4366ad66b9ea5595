/*
 * Shows one scene of a workout session (an exercise, a rest, or a completed circuit) and keeps it
 * in step with the hosting WorkoutSessionActivity. The scene index passed in the arguments selects
 * the scene, and the scene type picks the layout. The activity drives the fragment through its
 * public update methods for pause state, the progress timer, the start countdown and the exercise
 * info toggle. Taps and the forward and backward buttons call back into the activity. The
 * user-visible hint gates playback: only scene 0 starts visible, becoming visible reruns onResume,
 * and becoming hidden stops the video.
 */
package com.zenveria.seven.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.workoutsession.WSScene;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.ui.activity.WorkoutSessionActivity;
import com.zenveria.seven.ui.view.ExerciseBulletsView;
import com.zenveria.seven.ui.view.SegmentedProgressView;
import com.zenveria.seven.legacy.ui.customview.common.VideoView;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

public class WorkoutSessionFragment extends Fragment {

    private static final String TAG = WorkoutSessionFragment.class.getSimpleName();

    private static final String ARG_SCENE_INDEX = "SCENE_INDEX";

    /**
     * Stays -1 until onCreate reads the argument, and -1 is also the fallback when the argument is
     * absent.
     */
    private int sceneIndex = -1;
    private WSScene currentScene;

    private VideoView videoView;
    private View videoOverlay;
    private ImageView imageViewFallback;

    private TextView textExerciseName;
    private ExerciseBulletsView textExerciseDescription;
    private TextView textStep;
    private TextView textStartWorkout;
    private TextView textRest;
    private TextView textNextCircuit;

    private SegmentedProgressView progressView;

    private View forward;
    private View backwards;

    /**
     * Both flags decide whether the navigation buttons show; switchSidePause is set only through
     * onWorkoutPauseStateChanged, while paused is also refreshed from the activity in onResume.
     */
    private boolean paused = false;
    private boolean switchSidePause = false;

    /**
     * The host must be a WorkoutSessionActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private WorkoutSessionActivity getWorkoutSessionActivity() {
        return (WorkoutSessionActivity) super.getActivity();
    }

    public WorkoutSessionFragment() {}

    private void hideExerciseInfo() {
        hideExerciseInfo(100);
    }

    /**
     * Moves the description down 50px, squashes it to half height and fades it out;
     * showExerciseInfo moves it back by -50, so alternating the two returns translation to its
     * start. The end listener is cleared because the view's property animator keeps its listener,
     * and showExerciseInfo sets none, so a later show would otherwise end by hiding the view
     * again.
     */
    private void hideExerciseInfo(int duration) {
        textExerciseDescription.animate().translationYBy(50).scaleY(0.5f).alpha(0f).setDuration(duration).
                setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textExerciseDescription.setVisibility(View.GONE);
                textExerciseDescription.animate().setListener(null);
            }
        });
    }

    /**
     * Backward shows only while paused, not in a side-switch pause, not on the first scene and not
     * during the start countdown.
     */
    private boolean isBackwardsButtonVisible() {
        return paused && !switchSidePause
                && !getWorkoutSessionActivity().isSceneFirst(sceneIndex)
                && !getWorkoutSessionActivity().isInCountDown();
    }

    /**
     * Same rule as the backward button, except it checks for the last scene instead of the first.
     */
    private boolean isForwardButtonVisible() {
        return paused && !switchSidePause
                && !getWorkoutSessionActivity().isSceneLast(sceneIndex)
                && !getWorkoutSessionActivity().isInCountDown();
    }

    /**
     * The index goes into the arguments Bundle rather than a field, so onCreate can read it back
     * after the framework recreates the fragment.
     */
    public static WorkoutSessionFragment newInstance(int sceneIndex) {
        WorkoutSessionFragment fragment = new WorkoutSessionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SCENE_INDEX, sceneIndex);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupImageFallback(int exerciseId, ROInstructorModel instructorModel) {
        imageViewFallback.setVisibility(View.VISIBLE);
        imageViewFallback.setImageURI(AssetsManager.getExerciseThumbnailUri(getActivity(), exerciseId, instructorModel));
    }

    /**
     * Fills the views that depend on the scene type; the layout picked in onCreateView decides
     * which of these views exist.
     */
    private void setupStepView() {
        switch (currentScene.getSceneType()) {
            case EXERCISE:
                if (textExerciseName != null) textExerciseName.setText(currentScene.getSTExercise().getName());
                // The start label is hidden but pre-filled with a countdown of 3, so it has text
                // if updateWorkoutCountdown later shows it.
                textStartWorkout.setVisibility(View.GONE);
                textStartWorkout.setText(getString(R.string.workout_start_countdown, 3));
                // The progress view gets one segment per unit of total scene time, matching the
                // seconds later passed to updateProgressTimer.
                progressView.setSegmentsNumber(currentScene.getTotalSceneTime());

                // Only the first segment of the first circuit, the workout's opening exercise, can
                // show the countdown, and only when not paused and the activity is still counting
                // down.
                if (currentScene.getCurrentSegment() == 1 && currentScene.getCurrentCircuit() == 1) {
                    if (!paused && getWorkoutSessionActivity().isInCountDown()) {
                        updateWorkoutCountdown((int) getWorkoutSessionActivity().getCountDownStartValue());
                    }
                }
                break;
            case REST:
                textExerciseName.setText(currentScene.getSTExercise().getName());
                textExerciseDescription.setDescriptionBullets(currentScene.getSTExercise().getDescriptionBullets());

                // Duration 0 hides the description at once, so rest and circuit-complete scenes
                // open without the info showing.
                hideExerciseInfo(0);
                progressView.setSegmentsNumber(currentScene.getTotalSceneTime());

                textRest.setVisibility(View.VISIBLE);
                textNextCircuit.setVisibility(View.GONE);
                break;
            case CIRCUIT_COMPLETE:
                textExerciseName.setText(currentScene.getSTExercise().getName());
                textExerciseDescription.setDescriptionBullets(currentScene.getSTExercise().getDescriptionBullets());

                hideExerciseInfo(0);
                progressView.setSegmentsNumber(currentScene.getTotalSceneTime());

                textRest.setVisibility(View.GONE);
                textNextCircuit.setVisibility(View.VISIBLE);
                // Fills the current and total circuit counts, for example circuit 2 of 3 done.
                textNextCircuit.setText(getString(R.string.circuits_done, currentScene.getCurrentCircuit(), currentScene.getTotalCircuits()));
                break;
        }
    }

    /**
     * Below API 17 only the thumbnail is used, since the rendering-start info constant used below
     * was added in that level. When the video is already playing nothing is reset.
     */
    private void setupVideo(final int exerciseId, final ROInstructorModel instructorModel, boolean loop) {
        if (videoView != null) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setupImageFallback(exerciseId, instructorModel);
            } else {
                if (!videoView.isPlaying()) {
                    imageViewFallback.setVisibility(View.GONE);
                    // The overlay covers the view until the first frame renders, when the info
                    // listener removes it.
                    videoOverlay.setVisibility(View.VISIBLE);

                    videoView.setVideoURI(AssetsManager.getExerciseVideoUri(getActivity(), exerciseId, instructorModel));
                    // An error state right after the URI is set means the video cannot load, so
                    // the thumbnail is shown instead of waiting for callbacks.
                    if (videoView.isStateError()) {
                        setupImageFallback(exerciseId, instructorModel);
                    } else {
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.setLooping(true);
                                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                    @Override
                                    public boolean onInfo(MediaPlayer mp, int i, int i1) {
                                        if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                            videoOverlay.setVisibility(View.GONE);
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                                startVideoPlayback();
                            }
                        });
                        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                // Returning true marks the error as handled after playback stops
                                // and the thumbnail replaces the video.
                                videoView.stopPlayback();
                                setupImageFallback(exerciseId, instructorModel);
                                return true;
                            }
                        });
                    }
                }
            }
        }
    }

    private void showExerciseInfo() {
        textExerciseDescription.setVisibility(View.VISIBLE);
        textExerciseDescription.animate().translationYBy(-50).scaleY(1f).alpha(1f)
                .setInterpolator(new DecelerateInterpolator()).setDuration(100);
    }

    /**
     * Each fade-in starts from alpha 0 and clears the listener, so an earlier fade-out's end
     * callback cannot set the view to GONE after it reappears. Each fade-out starts from alpha 1
     * and hides the view when done.
     */
    private void showHideForwardBackwardsWithAnimation() {

        if (isForwardButtonVisible()) {
            forward.setAlpha(0f);
            forward.setVisibility(View.VISIBLE);
            forward.animate().alpha(1f).setListener(null);
        } else {
            forward.setAlpha(1f);
            forward.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    forward.setVisibility(View.GONE);
                }
            });
        }

        if (isBackwardsButtonVisible()) {
            backwards.setAlpha(0f);
            backwards.setVisibility(View.VISIBLE);
            backwards.animate().alpha(1f).setListener(null);
        } else {
            backwards.setAlpha(1f);
            backwards.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    backwards.setVisibility(View.GONE);
                }
            });
        }
    }

    private void startVideoPlayback() {
        if (videoView != null && !videoView.isPlaying()) {
            if (imageViewFallback.getVisibility() == View.VISIBLE) {
                imageViewFallback.setVisibility(View.GONE);
            }
            videoView.start();
        }
    }

    /**
     * The overlay comes back so the next playback stays covered until its first frame renders.
     */
    private void stopVideoPlayback() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
            videoOverlay.setVisibility(View.VISIBLE);
        }
    }

    private void updateViewState(boolean animate) {
        if (textStep != null) {
            // Shows the segment position, for example 2 of 10.
            textStep.setText(getString(R.string.title_one_of, currentScene.getCurrentSegment(), currentScene.getTotalSegments()));
        }

        // Reads the current progress and sets it again after the enabled change, so the bar keeps
        // its value while it redraws for the new pause state.
        int oldProgress = progressView.getProgress();
        progressView.setEnabled(!paused, animate);
        progressView.setProgress(oldProgress, animate);

        // The non-animated path, used from onResume, clears running animations and restores full
        // alpha so a half-finished fade cannot leave a button invisible, then sets visibility
        // directly.
        if (!animate) {
            forward.clearAnimation();
            forward.setAlpha(1f);
            backwards.clearAnimation();
            backwards.setAlpha(1f);

            forward.setVisibility(isForwardButtonVisible() ? View.VISIBLE : View.GONE);
            backwards.setVisibility(isBackwardsButtonVisible() ? View.VISIBLE : View.GONE);

        } else {
            showHideForwardBackwardsWithAnimation();
        }
    }

    /**
     * Acts only while the fragment is marked visible, so off-screen scenes never start or pause
     * their video here.
     */
    private void videoPlayPauseToggle(boolean playing) {
        if (videoView != null && getUserVisibleHint()) {
            if (playing) {
                if (!videoView.isPlaying()) {
                    videoView.start();
                    Log.d(TAG, "video play started");
                }
            } else {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    Log.d(TAG, "video play paused");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps fields such as paused and currentScene across configuration
        // changes.
        setRetainInstance(true);
        sceneIndex = getArguments().getInt(ARG_SCENE_INDEX, -1);
        currentScene = getWorkoutSessionActivity().getSceneForIndex(sceneIndex);

        // Every scene other than 0 starts hidden and waits for setUserVisibleHint(true) before it
        // resumes playback.
        if (sceneIndex != 0) {
            setUserVisibleHint(false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scene types other than these three leave -1, which inflate cannot resolve as a layout.
        int layoutResId = -1;

        switch (currentScene.getSceneType()) {
            case EXERCISE:
                layoutResId = R.layout.fragment_session_exercise;
                break;
            case REST:
            case CIRCUIT_COMPLETE:
                layoutResId = R.layout.fragment_session_rest;
                break;
        }
        View view = inflater.inflate(layoutResId, container, false);
        // findViewById returns null for ids missing from the inflated layout, so several of these
        // views are null-checked below.
        videoView = (VideoView) view.findViewById(R.id.video);
        videoOverlay = view.findViewById(R.id.video_overlay);
        imageViewFallback = (ImageView) view.findViewById(R.id.image_fallback);
        textExerciseName = (TextView) view.findViewById(R.id.text_exercise);
        textExerciseDescription = (ExerciseBulletsView) view.findViewById(R.id.text_exercise_info);
        textStep = (TextView) view.findViewById(R.id.text_step);
        textRest = (TextView) view.findViewById(R.id.text1);
        textNextCircuit = (TextView) view.findViewById(R.id.text0);
        textStartWorkout = (TextView) view.findViewById(R.id.text_start);
        progressView = (SegmentedProgressView) view.findViewById(R.id.progress);

        forward = view.findViewById(R.id.forward);

        if (forward != null) {
            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the activity moves to the next scene, the bar is reset so it does not
                    // carry over the old progress.
                    getWorkoutSessionActivity().nextPressed();
                    progressView.reset();
                }
            });
        }

        backwards = view.findViewById(R.id.backward);
        if (backwards != null) {
            backwards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getWorkoutSessionActivity().backPressed();
                    progressView.reset();
                }
            });
        }

        // Taps anywhere on the page toggle play and pause, but only for layouts that contain a
        // progress view.
        if (progressView != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getWorkoutSessionActivity().togglePlayPause();
                }
            });
        }

        // On tablets the step counter is hidden and the exercise name is shown in its place.
        if (CommonUtils.isTablet(getActivity())) {
            if (textStep != null)
                textStep.setVisibility(View.GONE);
            if (CommonUtils.isTablet(getActivity()) && textExerciseName != null)
                textExerciseName.setVisibility(View.VISIBLE);
        }

        setupStepView();

        return view;
    }

    /**
     * Does nothing once the fragment is detached, since its views may no longer exist.
     */
    public void onExerciseInfoMenuButtonClicked() {
        if (isAdded()) {
            if(textExerciseDescription.getVisibility() == View.VISIBLE) {
                hideExerciseInfo();
            } else {
                showExerciseInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible scene syncs, because the pause state may have changed while it was
        // hidden. It updates the views without animation and then prepares the video.
        if (getUserVisibleHint()) {
            paused = getWorkoutSessionActivity().isMainPaused();
            updateViewState(false);
            setupVideo(currentScene.getSTExercise().getId(), currentScene.getInstructorModel(), false);
        }
    }

    /**
     * Guarded by isAdded so calls from the activity after detach do not touch views. The animated
     * update fades the buttons, and the video follows the new pause state.
     */
    public void onWorkoutPauseStateChanged(boolean pauseState, boolean switchSidePause) {
        if (isAdded()) {
            paused = pauseState;
            this.switchSidePause = switchSidePause;
            updateViewState(true);
            videoPlayPauseToggle(!paused);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps a hint that arrives before the views exist from running onResume too
        // early. Hiding a resumed page stops the video and restores the overlay.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser && isResumed()) {
            stopVideoPlayback();
        }
    }

    public void updateProgressTimer(int seconds) {
        if (isAdded()) {
            // Sets the elapsed seconds on the bar with animation, matching the segment count set
            // from the scene time.
            progressView.setProgress(seconds, true);
        }
    }

    public void updateWorkoutCountdown(int countdown) {
        // Only the first scene, or a fragment whose index was never set (-1), reacts. A countdown
        // of 0 or less hides the label and re-evaluates the buttons, whose visibility depends on
        // the activity's countdown state. A positive value, for example 2, shows it as the
        // countdown text.
        if (isAdded() && sceneIndex <= 0) {
            if (countdown <= 0) {
                textStartWorkout.setVisibility(View.GONE);
                updateViewState(true);
            } else {
                if (textStartWorkout.getVisibility() != View.VISIBLE)
                    textStartWorkout.setVisibility(View.VISIBLE);
                textStartWorkout.setText(getString(R.string.workout_start_countdown, countdown));
            }
        }
    }
}
