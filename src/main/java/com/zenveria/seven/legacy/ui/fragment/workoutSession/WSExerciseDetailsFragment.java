/*
 * Shows one exercise's title, animation and description bullets, and forwards close taps to an
 * optional listener. The exercise is loaded once in onCreate by the id in the arguments, as a
 * detached copy so the Realm instance can be closed at once. onResume fills the views and makes
 * them visible, and onPause hides and clears them and resets the video, so content shows only
 * while the fragment is resumed.
 */
package com.zenveria.seven.legacy.ui.fragment.workoutSession;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseAnimationView;
import com.zenveria.seven.legacy.ui.customview.exercise.ExerciseBulletsView;

public class WSExerciseDetailsFragment extends Fragment {
    private static final String ARG_EXERCISE_ID = "WSExerciseDetailsFragment.ARG_EXERCISE_ID";

    private TextView exerciseTitle;
    private ExerciseAnimationView exerciseAnimationView;
    private ExerciseBulletsView exerciseBulletsView;

    private RealmExercise exercise;
    private OnCloseClickedListener onCloseClickedListener;

    public WSExerciseDetailsFragment() {

    }

    public static WSExerciseDetailsFragment newInstance(int exerciseId) {
        WSExerciseDetailsFragment fragment = new WSExerciseDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EXERCISE_ID, exerciseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires onCreate to have loaded the exercise; it stays null when the fragment has no
     * arguments.
     */
    public int getCurrentExerciseId() {
        return exercise.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null) return;

        int exerciseId = getArguments().getInt(ARG_EXERCISE_ID);
        ExerciseManager exerciseManager = ExerciseManager.newInstance();
        // A detached copy keeps its fields readable after closeRealmInstance releases the database
        // instance on the next line.
        exercise = exerciseManager.getDetached(exerciseManager.getExerciseById(exerciseId));
        exerciseManager.closeRealmInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.ws_fragment_exercise_details, container, false);

        // Taps are ignored until a listener has been set.
        view.findViewById(R.id.button_close).setOnClickListener(v -> {
            if (onCloseClickedListener != null) {
                onCloseClickedListener.onCloseClicked();
            }
        });

        exerciseTitle = view.findViewById(R.id.title);
        exerciseAnimationView = view.findViewById(R.id.exerciseAnimationView);
        exerciseBulletsView = view.findViewById(R.id.description);

        return view;
    }
    @Override
    public void onPause() {
        // Views are hidden before being cleared, so blank content or a reset video is never on
        // screen; onResume refills them.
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
        // The instructor model is read from preferences on every resume, so a changed config takes
        // effect the next time the fragment is shown.
        exerciseAnimationView.setupVideoPlayback(
            exercise.getId(),
            AppPreferences.getInstance(getActivity()).getWSConfig().getInstructorModel()
        );
        exerciseBulletsView.setDescriptionBullets(exercise.getDescriptionBullets());

        exerciseTitle.setVisibility(View.VISIBLE);
        exerciseAnimationView.setVisibility(View.VISIBLE);
        exerciseBulletsView.setVisibility(View.VISIBLE);
    }

    public void setOnCloseClickedListener(OnCloseClickedListener listener) {
        this.onCloseClickedListener = listener;
    }

    public interface OnCloseClickedListener {
        void onCloseClicked();
    }
}
