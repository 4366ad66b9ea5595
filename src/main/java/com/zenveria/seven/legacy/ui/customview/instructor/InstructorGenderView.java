/*
 * Lets the user pick a male or female instructor from two image-and-label pairs, and shows
 * download progress for each. The constructor inflates the layout, sets the labels from a string
 * array and routes taps on all four views to onClick. onClick plays a tap sound, redraws through
 * setSelectedInstructorGender and then tells the optional listener which gender was tapped. The
 * fields selectedGender, maleDownloading and femaleDownloading hold the last values passed to
 * setSelectedInstructorGender. onClick reuses them, so a tap changes only which side is
 * highlighted.
 */
package com.zenveria.seven.legacy.ui.customview.instructor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;

public class InstructorGenderView extends FrameLayout implements View.OnClickListener {
    public interface OnGenderSelectedListener {
        void onGenderSelected(ROInstructorModel gender);
    }

    public final ImageView maleImage;
    public final TextView maleText;
    public final ImageView femaleImage;
    public final TextView femaleText;
    public final ImageView maleDownloadingImage;
    public final ImageView femaleDownloadingImage;


    /**
     * Optional. When it is null, taps only update the view.
     */
    public OnGenderSelectedListener listener;

    public ROInstructorModel selectedGender = ROInstructorModel.Male;
    public boolean maleDownloading = false;
    public boolean femaleDownloading = false;


    public InstructorGenderView(Context context) {
        this(context, null);
    }

    public InstructorGenderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.header_instructors, this);

        // The genders array must hold at least two entries, female first and male second; a
        // shorter array throws ArrayIndexOutOfBoundsException here. These locals shadow the
        // fields, which are looked up again from the same ids below.
        String[] texts = context.getResources().getStringArray(R.array.genders);
        TextView femaleText = findViewById(R.id.text_female);
        femaleText.setText(texts[0]);

        TextView maleText = findViewById(R.id.text_male);
        maleText.setText(texts[1]);

        maleImage = findViewById(R.id.image_male);
        this.maleText = findViewById(R.id.text_male);
        femaleImage = findViewById(R.id.image_female);
        this.femaleText = findViewById(R.id.text_female);
        maleDownloadingImage = findViewById(R.id.downloading_image_male);
        femaleDownloadingImage = findViewById(R.id.downloading_image_female);

        maleImage.setOnClickListener(this);
        maleText.setOnClickListener(this);
        femaleImage.setOnClickListener(this);
        femaleText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        SoundManager.getInstance().playTapSound();

        // The stored selection is passed as the selected gender and the tapped one as the current
        // gender. A tap therefore moves the full-alpha highlight without changing which drawable
        // counts as selected.
        if(view.getId() == maleImage.getId() || view.getId() == maleText.getId()) {
            ROInstructorModel newGender = ROInstructorModel.Male;
            setSelectedInstructorGender(selectedGender, newGender, maleDownloading, femaleDownloading);

            if (listener != null) {
                listener.onGenderSelected(newGender);
            }
        }

        if(view.getId() == femaleImage.getId() || view.getId() == femaleText.getId()) {
            ROInstructorModel newGender = ROInstructorModel.Female;
            setSelectedInstructorGender(selectedGender, newGender, maleDownloading, femaleDownloading);

            if (listener != null) {
                listener.onGenderSelected(newGender);
            }
        }
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * selectedGender picks the selected drawable and currentGender picks the full-alpha side. A
     * side uses its selected drawable only when it is both selected and current, and the side that
     * is not current fades to 0.3 alpha. For example, selected Male with current Female gives the
     * male not-selected drawable at 0.3 and the female not-selected drawable at 1. The downloading
     * flags are stored and switch each side's indicator between VISIBLE and GONE.
     */
    public void setSelectedInstructorGender(ROInstructorModel selectedGender,
                                            ROInstructorModel currentGender,
                                            boolean maleDownloading,
                                            boolean femaleDownloading) {
        this.selectedGender = selectedGender;
        this.maleDownloading = maleDownloading;
        this.femaleDownloading = femaleDownloading;

        boolean isMaleSelected = selectedGender == ROInstructorModel.Male;
        boolean isFemaleSelected = selectedGender == ROInstructorModel.Female;

        boolean isMaleCurrent = currentGender == ROInstructorModel.Male;
        boolean isFemaleCurrent = currentGender == ROInstructorModel.Female;

        maleImage.setImageResource(isMaleCurrent && isMaleSelected ? R.drawable.instructor_male_selected : R.drawable.instructor_male_not_selected);
        maleImage.setAlpha(isMaleCurrent ? 1f : 0.3f);
        maleText.setAlpha(isMaleCurrent ? 1f : 0.3f);

        femaleImage.setImageResource(isFemaleCurrent && isFemaleSelected ? R.drawable.instructor_female_selected : R.drawable.instructor_female_not_selected);
        femaleImage.setAlpha(isFemaleCurrent ? 1f : 0.3f);
        femaleText.setAlpha(isFemaleCurrent ? 1f : 0.3f);

        maleDownloadingImage.setVisibility(this.maleDownloading ? VISIBLE : GONE);
        femaleDownloadingImage.setVisibility(this.femaleDownloading ? VISIBLE : GONE);
    }
}
