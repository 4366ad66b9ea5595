/*
 * Dialog fragment with male and female instructor images. After a 100 ms delay, a tap marks the
 * tapped view with a shared-element transition name and passes it, with the chosen instructor, to
 * the Listener.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;

public class OnboardingStartFragmentC extends DialogFragment implements View.OnClickListener {

    public interface Listener {
        void onInstructorSelected(View roundImage, ROInstructorModel selectedInstructor);
    }

    /**
     * Has to be set before any tap, since the posted task dereferences it without checking.
     */
    private Listener listener;

    public static OnboardingStartFragmentC newInstance() {
        return new OnboardingStartFragmentC();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_start, container, false);
        rootView.findViewById(R.id.image_view_instructor_male).setOnClickListener(this);
        rootView.findViewById(R.id.image_view_instructor_female).setOnClickListener(this);

        return rootView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        // The Handler binds to the click's thread, so the delayed task runs back on the UI thread
        // after 100 ms.
        new Handler().postDelayed(() -> {
            // Only the male image id selects Male; every other id yields Female.
            ROInstructorModel selectedInstructor = (v.getId() == R.id.image_view_instructor_male) ?
                    ROInstructorModel.Male : ROInstructorModel.Female;
            // The transition name is applied right before the host receives v, so the host can
            // start a shared-element transition with it.
            ViewCompat.setTransitionName(v, "SharedElementInstructor");
            listener.onInstructorSelected(v, selectedInstructor);
        }, 100L);
    }
}
