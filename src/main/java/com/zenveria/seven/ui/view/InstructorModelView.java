/*
 * Shows a choice between a male and a female instructor, each with an image and a label from an
 * inflated layout. A click on either view of a gender stores that gender, tells the listener if
 * one is set, and restyles both sides through updateSelection. The unchosen pair is dimmed and
 * desaturated, and the chosen pair shows its selected drawable at full opacity.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;

public class InstructorModelView extends FrameLayout implements View.OnClickListener {
    public enum Gender {
        MALE,
        FEMALE
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(Gender gender);
    }

    private ImageView maleImage;
    private TextView maleText;
    private ImageView femaleImage;
    private TextView femaleText;
    private OnGenderSelectedListener listener;
    /**
     * Set by the constructor and by clicks and read by updateSelection; the constructor does not
     * call updateSelection, so the styling first appears after a click.
     */
    private Gender gender;

    public InstructorModelView(@NonNull Context context, Gender gender) {
        super(context);
        setupViews();
        this.gender = gender;
    }

    private void setupViews() {
        inflate(getContext(), R.layout.header_instructors, this);

        // Labels come from the application context's resources, with index 0 the female label and
        // index 1 the male label, so the array needs at least two entries.
        String[] gendersList = SevenApplication.getAppContext().
                getResources().getStringArray(R.array.genders);

        ((TextView) findViewById(R.id.text_female)).setText(gendersList[0]);
        ((TextView) findViewById(R.id.text_male)).setText(gendersList[1]);

        maleImage = (ImageView) findViewById(R.id.image_male);
        maleText = (TextView) findViewById(R.id.text_male);

        femaleImage = (ImageView) findViewById(R.id.image_female);
        femaleText = (TextView) findViewById(R.id.text_female);

        maleImage.setOnClickListener(this);
        maleText.setOnClickListener(this);
        femaleImage.setOnClickListener(this);
        femaleText.setOnClickListener(this);
    }

    private void updateSelection() {
        ImageView enabledImage;
        TextView enabledText;
        ImageView disabledImage;
        TextView disabledText;
        int enabledModelImage;
        int disabledModelImage;

        // The enabled variables hold the side that is not chosen: for MALE, the female pair is
        // dimmed and the male pair gets the selected drawable.
        if (gender == Gender.MALE) {
            enabledImage = femaleImage;
            enabledText = femaleText;
            disabledImage = maleImage;
            disabledText = maleText;
            enabledModelImage = R.drawable.instructor_female;
            disabledModelImage = R.drawable.instructor_male_selected;
        } else {
            enabledImage = maleImage;
            enabledText = maleText;
            disabledImage = femaleImage;
            disabledText = femaleText;
            enabledModelImage = R.drawable.instructor_male;
            disabledModelImage = R.drawable.instructor_female_selected;
        }

        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0.7 only partly removes color; with alpha 0.35 the unchosen side looks
        // faded.
        matrix.setSaturation(0.7f);
        enabledImage.setColorFilter(new ColorMatrixColorFilter(matrix));
        enabledImage.setAlpha(.35f);
        enabledImage.setImageResource(enabledModelImage);
        enabledText.setAlpha(.35f);

        // The filter and alpha are reset because an earlier click may have dimmed this side.
        disabledImage.clearColorFilter();
        disabledImage.setAlpha(1.0f);
        disabledImage.setImageResource(disabledModelImage);
        disabledText.setAlpha(1.0f);
    }

    @Override
    public void onClick(View v) {
        // The image and the label of one gender both report that gender. With no listener set,
        // only the stored gender and the selection styling are updated.
        if (v.getId() == maleImage.getId() || v.getId() == maleText.getId()) {
            gender = Gender.MALE;
            if (listener != null) {
                listener.onGenderSelected(Gender.MALE);
            }
        }

        if (v.getId() == femaleImage.getId() || v.getId() == femaleText.getId()) {
            gender = Gender.FEMALE;
            if (listener != null) {
                listener.onGenderSelected(Gender.FEMALE);
            }
        }

        // Runs on every click, using the stored gender field, which onClick sets above.
        updateSelection();
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks, while clicks still update the
     * styling.
     */
    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }
}
