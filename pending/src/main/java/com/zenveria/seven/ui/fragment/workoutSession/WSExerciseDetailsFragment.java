/*
 * Shows one exercise's title, animation and description bullets during a workout session, plus a
 * close button that notifies a listener set by the host. newInstance stores the exercise id in the
 * arguments, onCreate loads the exercise once, and onCreateView binds the views. Each onResume
 * fills the views from the loaded exercise and makes them visible, and each onPause hides and
 * clears them again, so content is refreshed on every resume.
 */
package com.zenveria.seven.ui.fragment.workoutSession;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.customview.exercise.ExerciseAnimationView;
import com.zenveria.seven.ui.customview.exercise.ExerciseBulletsView;

public class WSExerciseDetailsFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the exercise id and onCreate reads it back.
     */
    private static final String ARG_EXERCISE_ID = "WSExerciseDetailsFragment.ARG_EXERCISE_ID";

    /**
     * Set only in onCreate and only when arguments exist, so the fragment must be built with
     * newInstance before this field is read.
     */
    private RealmExercise exercise;

    private OnCloseClickedListener onCloseClickedListener;

    private TextView exerciseTitle;
    private ExerciseAnimationView exerciseAnimationView;
    private ExerciseBulletsView exerciseBulletsView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param exerciseId Id of the exercise to show.
     * @return A new instance of fragment WSExerciseDetailsFragment.
     */
    public static WSExerciseDetailsFragment newInstance(int exerciseId) {
        WSExerciseDetailsFragment fragment = new WSExerciseDetailsFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_EXERCISE_ID, exerciseId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only valid after onCreate has loaded the exercise.
     */
    public int getCurrentExerciseId() {
        return exercise.getId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null) return;

        int exerciseId = getArguments().getInt(ARG_EXERCISE_ID);
        ExerciseManager exerciseManager = ExerciseManager.newInstance();
        // The detached copy is kept because the manager's Realm instance is closed on the next
        // line, while this object is still read later in onResume.
        exercise = exerciseManager.getDetached(exerciseManager.getExerciseById(exerciseId));
        exerciseManager.closeRealmInstance();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ws_fragment_exercise_details, container, false);

        // Close button.
        View closeButton = view.findViewById(R.id.button_close);
        // The listener is read when the click happens, so it may be set after the view exists;
        // with none set the click does nothing.
        closeButton.setOnClickListener(v -> {
            if (this.onCloseClickedListener != null) {
                onCloseClickedListener.onCloseClicked();
            }
        });

        // Exercise details.
        exerciseTitle = view.findViewById(R.id.title);
        exerciseAnimationView = view.findViewById(R.id.exerciseAnimationView);
        exerciseBulletsView = view.findViewById(R.id.description);

        return view;
    }

    @Override
    public void onPause() {
        // Views are hidden and cleared on pause so nothing from the previous run shows before
        // onResume fills them again.
        exerciseTitle.setVisibility(View.INVISIBLE);
        exerciseAnimationView.setVisibility(View.INVISIBLE);
        exerciseBulletsView.setVisibility(View.INVISIBLE);

        exerciseTitle.setText(null);
        exerciseAnimationView.resetVideo();
        exerciseBulletsView.setDescriptionBullets(null);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        exerciseTitle.setText(exercise.getName());

        // The instructor model is read from preferences on every resume, so a changed setting
        // takes effect the next time the fragment resumes.
        exerciseAnimationView.setupVideoPlayback(exercise.getId(), AppPreferences
            .getInstance(getActivity())
            .getWSConfig()
            .getInstructorModel());
        exerciseBulletsView.setDescriptionBullets(exercise.getDescriptionBullets());

        // Made visible only after all three views are filled, mirroring the hiding in onPause.
        exerciseTitle.setVisibility(View.VISIBLE);
        exerciseAnimationView.setVisibility(View.VISIBLE);
        exerciseBulletsView.setVisibility(View.VISIBLE);
    }

    public void setOnCloseClickedListener(OnCloseClickedListener onCloseClickedListener) {
        this.onCloseClickedListener = onCloseClickedListener;
    }

    public interface OnCloseClickedListener {
        void onCloseClicked();
    }
}
