/*
 * Shows one exercise's name, animation and description bullets, looked up once by the id passed to
 * newInstance. onCreate reads the id from the arguments, fetches the exercise through
 * ExerciseManager, passes it to getDetached and then closes the manager's Realm instance.
 * onCreateView only binds the views and the close button. The content is filled in on every
 * onResume and cleared in onPause, and the host hears about close taps through
 * OnCloseClickedListener.
 */
package com.zenveria.seven.ui.fragment;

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
import com.zenveria.seven.ui.view.ExerciseAnimationView;
import com.zenveria.seven.ui.view.ExerciseBulletsView;

public class WSExerciseDetailsFragment extends Fragment {

    /**
     * Key under which newInstance stores the exercise id and onCreate reads it back.
     */
    private static final String ARG_EXERCISE_ID = "WSExerciseDetailsFragment.ARG_EXERCISE_ID";

    private TextView exerciseTitle;
    /**
     * Set in onCreate only when arguments exist; onResume and getCurrentExerciseId read it without
     * a null check, so the fragment has to be created through newInstance.
     */
    private RealmExercise exercise;
    private ExerciseAnimationView exerciseAnimationView;
    private ExerciseBulletsView exerciseBulletsView;
    private OnCloseClickedListener onCloseClickedListener;

    public static WSExerciseDetailsFragment newInstance(final int exerciseId) {
        WSExerciseDetailsFragment fragment = new WSExerciseDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EXERCISE_ID, exerciseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the id of the loaded exercise rather than the argument, so it works only after
     * onCreate has set the field.
     */
    public int getCurrentExerciseId() {
        return exercise.getId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the method returns early and exercise stays null.
        if (getArguments() == null) return;
        int exerciseId = getArguments().getInt(ARG_EXERCISE_ID);

        ExerciseManager exerciseManager = ExerciseManager.newInstance();
        // The object kept in the field is the one returned by getDetached, and it is taken before
        // closeRealmInstance runs on the next line.
        exercise = exerciseManager.getDetached(exerciseManager.getExerciseById(exerciseId));
        exerciseManager.closeRealmInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ws_fragment_exercise_details, container, false);

        // A tap does nothing until a listener has been set.
        view.findViewById(R.id.button_close).setOnClickListener(v -> {
            if (onCloseClickedListener != null) onCloseClickedListener.onCloseClicked();
        });

        exerciseTitle = view.findViewById(R.id.title);
        exerciseAnimationView = view.findViewById(R.id.exerciseAnimationView);
        exerciseBulletsView = view.findViewById(R.id.exerciseBulletsView);
        return view;
    }

    @Override
    public void onPause() {
        // The views are hidden before their content is cleared, and onResume sets content before
        // showing them, so they are never visible while empty or half-filled.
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
        // The instructor model is read from the WS config on each resume, so a change to that
        // config applies the next time the fragment resumes.
        exerciseAnimationView.setupVideoPlayback(exercise.getId(),
                AppPreferences.getInstance(getActivity()).getWSConfig().getInstructorModel());
        exerciseBulletsView.setDescriptionBullets(exercise.getDescriptionBullets());
        exerciseTitle.setVisibility(View.VISIBLE);
        exerciseAnimationView.setVisibility(View.VISIBLE);
        exerciseBulletsView.setVisibility(View.VISIBLE);
    }

    /**
     * Callback for the host, fired when the close button is tapped.
     */
    public interface OnCloseClickedListener {
        void onCloseClicked();
    }

    public void setOnCloseClickedListener(OnCloseClickedListener onCloseClickedListener) {
        this.onCloseClickedListener = onCloseClickedListener;
    }
}
