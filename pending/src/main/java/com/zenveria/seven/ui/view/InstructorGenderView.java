/*
 * Shows a two-option instructor picker, male and female, where each option is an image plus a
 * label with its own downloading indicator. A click on an option's image or label plays the tap
 * sound, makes that gender the displayed one through setSelectedInstructorGender and then reports
 * it to the listener. Four fields drive the look: selected gender, displayed gender and the two
 * downloading flags. setSelectedInstructorGender writes all four together and then redraws through
 * updateViews. Nothing is redrawn during inflation, so the views show what the layout declares
 * until the first setSelectedInstructorGender call.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;

public class InstructorGenderView extends FrameLayout implements View.OnClickListener {

    public ImageView maleImageView;
    public ImageView femaleImageView;
    public ImageView maleDownloadingImageView;
    public ImageView femaleDownloadingImageView;
    public TextView maleTextView;
    public TextView femaleTextView;

    public OnGenderSelectedListener genderListener;

    /**
     * The gender that can get the "selected" drawable; clicks pass it back unchanged, so only an
     * outside call to setSelectedInstructorGender changes it.
     */
    public ROInstructorModel selectedGender = ROInstructorModel.Male;

    /**
     * The gender drawn at full opacity while the other option is dimmed; clicks set this one.
     */
    public ROInstructorModel displayedGender = ROInstructorModel.Male;

    public boolean isMaleDownloading = false;
    public boolean isFemaleDownloading = false;

    public InstructorGenderView(@NonNull Context context) {
        this(context, null);
    }

    public InstructorGenderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        View.inflate(getContext(), R.layout.header_instructors, this);

        // Index 0 labels the female option and index 1 the male one, so the array needs at least
        // two entries.
        String[] genders = context.getResources().getStringArray(R.array.genders);

        ((TextView) findViewById(R.id.text_female)).setText(genders[0]);
        ((TextView) findViewById(R.id.text_male)).setText(genders[1]);

        maleImageView = findViewById(R.id.image_male);
        maleTextView = findViewById(R.id.text_male);
        femaleImageView = findViewById(R.id.image_female);
        femaleTextView = findViewById(R.id.text_female);
        maleDownloadingImageView = findViewById(R.id.downloading_image_male);
        femaleDownloadingImageView = findViewById(R.id.downloading_image_female);

        maleImageView.setOnClickListener(this);
        maleTextView.setOnClickListener(this);
        femaleImageView.setOnClickListener(this);
        femaleTextView.setOnClickListener(this);
    }

    /**
     * Example: selected Female and displayed Male give the male not-selected drawable at alpha 1
     * and the female not-selected drawable at alpha 0.3; a selected drawable appears only when
     * both fields name the same gender.
     */
    public final void updateViews() {
        final boolean isMaleSelected = selectedGender == ROInstructorModel.Male;
        final boolean isFemaleSelected = selectedGender == ROInstructorModel.Female;

        final boolean isMaleDisplayed = displayedGender == ROInstructorModel.Male;
        final boolean isFemaleDisplayed = displayedGender == ROInstructorModel.Female;

        maleImageView.setImageResource(isMaleDisplayed && isMaleSelected ? R.drawable.instructor_male_selected : R.drawable.instructor_male_not_selected);
        maleImageView.setAlpha(isMaleDisplayed ? 1f : 0.3f);
        maleTextView.setAlpha(isMaleDisplayed ? 1f : 0.3f);

        femaleImageView.setImageResource(isFemaleDisplayed && isFemaleSelected ? R.drawable.instructor_female_selected : R.drawable.instructor_female_not_selected);
        femaleImageView.setAlpha(isFemaleDisplayed ? 1f : 0.3f);
        femaleTextView.setAlpha(isFemaleDisplayed ? 1f : 0.3f);

        maleDownloadingImageView.setVisibility(isMaleDownloading ? VISIBLE : GONE);
        femaleDownloadingImageView.setVisibility(isFemaleDownloading ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        // The tap sound plays on every click, before the state change and before the callback.
        SoundManager.getInstance().playTapSound();
        if (view.getId() == maleImageView.getId() || view.getId() == maleTextView.getId()) {
            // Only the displayed gender changes here, while the selection and download flags are
            // passed back as they were; the callback runs after the redraw.
            setSelectedInstructorGender(selectedGender, ROInstructorModel.Male, isMaleDownloading, isFemaleDownloading);
            if(genderListener != null) {
                genderListener.onGenderSelected(ROInstructorModel.Male);
            }
        }

        if (view.getId() == femaleImageView.getId() || view.getId() == femaleTextView.getId()) {
            setSelectedInstructorGender(selectedGender, ROInstructorModel.Female, isMaleDownloading, isFemaleDownloading);
            if(genderListener != null) {
                genderListener.onGenderSelected(ROInstructorModel.Female);
            }
        }
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        genderListener = listener;
    }

    /**
     * Stores all four fields before a single updateViews call, so the views never mix old and new
     * state.
     */
    public void setSelectedInstructorGender(ROInstructorModel selectedGender, ROInstructorModel displayedGender,
                                            boolean isMaleDownloading, boolean isFemaleDownloading) {
        this.selectedGender = selectedGender;
        this.displayedGender = displayedGender;

        this.isMaleDownloading = isMaleDownloading;
        this.isFemaleDownloading = isFemaleDownloading;

        updateViews();
    }


    public interface OnGenderSelectedListener {
        void onGenderSelected(ROInstructorModel instructorModel);
    }
}
