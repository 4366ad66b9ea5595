/*
 * Shows a two-option instructor gender picker with an image and a label for each option, and
 * reports taps to an optional listener. State lives in four public fields: the confirmed gender,
 * the pending (just tapped) gender, and one downloading flag per gender.
 * setSelectedInstructorGender writes all four fields and then redraws through updateViews. A tap
 * changes only the pending gender and keeps the confirmed gender and both flags. So the full
 * highlight appears only once a caller passes the same gender as both confirmed and pending.
 */
package com.zenveria.seven.ui.customview.instructor;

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

    public ImageView maleImage;
    public ImageView femaleImage;
    public ImageView maleDownloadingImage;
    public ImageView femaleDownloadingImage;
    public TextView maleText;
    public TextView femaleText;

    /**
     * Both default to Male, but the images and labels reflect these fields only after
     * setSelectedInstructorGender or updateViews has run.
     */
    public ROInstructorModel selectedGender = ROInstructorModel.Male;
    public ROInstructorModel pendingGender = ROInstructorModel.Male;

    public boolean maleDownloading = false;
    public boolean femaleDownloading = false;

    public OnGenderSelectedListener genderListener;

    public InstructorGenderView(@NonNull Context context) {
        this(context,null);
    }


    public InstructorGenderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    public final void initViews(final Context context){
        View.inflate(getContext(), R.layout.header_instructors, this);

        // The genders array needs at least two entries: index 0 labels the female option and index
        // 1 labels the male option.
        String [] filters = context.getResources().getStringArray(R.array.genders);
        ((TextView) findViewById(R.id.text_female)).setText(filters[0]);
        ((TextView) findViewById(R.id.text_male)).setText(filters[1]);

        maleImage = findViewById(R.id.image_male);
        maleText = findViewById(R.id.text_male);
        femaleImage = findViewById(R.id.image_female);
        femaleText = findViewById(R.id.text_female);
        maleDownloadingImage = findViewById(R.id.downloading_image_male);
        femaleDownloadingImage = findViewById(R.id.downloading_image_female);
        // The image and the label of each option share this view as click handler, so tapping
        // either one counts as choosing that option.
        maleImage.setOnClickListener(this);
        maleText.setOnClickListener(this);
        femaleImage.setOnClickListener(this);
        femaleText.setOnClickListener(this);

    }

    /**
     * An option gets its selected drawable only when it is both pending and confirmed, and any
     * option that is not pending is dimmed to 30% opacity. Example: with confirmed Male and
     * pending Female, the male option is dimmed and shows its not-selected drawable. The female
     * option is fully opaque but still shows its not-selected drawable.
     */
    public final void updateViews(){
        boolean isMaleSelected = (selectedGender == ROInstructorModel.Male);
        boolean isFemaleSelected = (selectedGender == ROInstructorModel.Female);

        boolean isMalePending = (pendingGender == ROInstructorModel.Male);
        boolean isFemalePending = (pendingGender == ROInstructorModel.Female);


        maleImage.setImageResource(isMalePending && isMaleSelected ? R.drawable.instructor_male_selected : R.drawable.instructor_male_not_selected);
        maleImage.setAlpha(isMalePending ? 1f : 0.3f);
        maleText.setAlpha(isMalePending ? 1f : 0.3f);

        femaleImage.setImageResource(isFemalePending && isFemaleSelected ? R.drawable.instructor_female_selected : R.drawable.instructor_female_not_selected);
        femaleImage.setAlpha(isFemalePending ? 1f : 0.3f);
        femaleText.setAlpha(isFemalePending ? 1f : 0.3f);

        // Each download indicator follows only its own flag and does not depend on which gender is
        // pending or confirmed.
        maleDownloadingImage.setVisibility(maleDownloading ? VISIBLE : GONE);
        femaleDownloadingImage.setVisibility(femaleDownloading ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance().playTapSound();

        //check if male was tapped
        if(v.getId() == maleImage.getId() || v.getId() == maleText.getId()){
            // The current confirmed gender and both flags are passed back unchanged, so only the
            // pending gender moves to the tapped option.
            setSelectedInstructorGender(selectedGender,ROInstructorModel.Male,maleDownloading,femaleDownloading);
            // The view is redrawn before the listener runs, so the new pending state is already
            // applied when the listener is told.
            if(genderListener != null)
                genderListener.onGenderSelected(ROInstructorModel.Male);
        }
        if(v.getId() == femaleImage.getId() || v.getId() == femaleText.getId()){
            setSelectedInstructorGender(selectedGender,ROInstructorModel.Female,maleDownloading,femaleDownloading);
            if(genderListener != null)
                genderListener.onGenderSelected(ROInstructorModel.Female);
        }
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener){
        genderListener = listener;
    }

    public void setSelectedInstructorGender(ROInstructorModel selectedGender, ROInstructorModel pendingGender, boolean maleDownloading, boolean femaleDownloading){
        this.selectedGender = selectedGender;
        this.pendingGender = pendingGender;
        this.maleDownloading = maleDownloading;
        this.femaleDownloading = femaleDownloading;
        updateViews();
    }

    public interface OnGenderSelectedListener{
        void onGenderSelected(ROInstructorModel selectedGender);
    }
}
