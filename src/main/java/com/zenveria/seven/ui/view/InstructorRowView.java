/*
 * Shows a row of two instructor slots, left and right, each with a portrait, an overlay badge, a
 * selection indicator and a name. initViews inflates the row and wires each side's holder to its
 * own listener, which is looked up only when a tap happens. setLeftInstructor and
 * setRightInstructor both pass their side's views to bindInstructor, so both slots follow the same
 * state rules.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class InstructorRowView extends FrameLayout {

    public ImageView leftImage;
    public ImageView leftOverImage;
    public ImageView leftSelectedImage;
    public TextView leftName;
    public ImageView rightImage;
    public ImageView rightOverImage;
    public ImageView rightSelectedImage;
    public TextView rightName;
    public InstructorLeftClickedListener leftClickedListener;
    public InstructorRightClickedListener rightClickedListener;

    /**
     * Delegates with null attributes, so initViews runs exactly once for either constructor.
     */
    public InstructorRowView(Context context) {
        this(context, null);
    }

    public InstructorRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called from the constructor; the view fields stay null until it has run.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.instructors_row_view, this);

        leftImage = (ImageView) findViewById(R.id.instructor_left_image);
        leftOverImage = (ImageView) findViewById(R.id.instructor_left_over);
        leftSelectedImage = (ImageView) findViewById(R.id.instructor_left_selected);
        leftName = (TextView) findViewById(R.id.instructor_left_name);
        rightImage = (ImageView) findViewById(R.id.instructor_right_image);
        rightOverImage = (ImageView) findViewById(R.id.instructor_right_over);
        rightSelectedImage = (ImageView) findViewById(R.id.instructor_right_selected);
        rightName = (TextView) findViewById(R.id.instructor_right_name);

        LinearLayout leftHolder = (LinearLayout) findViewById(R.id.instructor_left_holder);

        // The lambda reads the field at tap time, so listeners set after construction still take
        // effect, and a tap with no listener is ignored.
        leftHolder.setOnClickListener(view -> {
            if (leftClickedListener != null) {
                leftClickedListener.onLeftClicked();
            }
        });

        LinearLayout rightHolder = (LinearLayout) findViewById(R.id.instructor_right_holder);

        rightHolder.setOnClickListener(view -> {
            if (rightClickedListener != null) {
                rightClickedListener.onRightClicked();
            }
        });
    }

    public interface InstructorLeftClickedListener {
        void onLeftClicked();
    }

    public interface InstructorRightClickedListener {
        void onRightClicked();
    }

    public void setLeftInstructor(@DrawableRes int iconRes, String text, boolean isDiscovered,
                                  boolean isEarned, boolean isSelected) {
        bindInstructor(leftImage, leftOverImage, leftSelectedImage, leftName,
                iconRes, text, isDiscovered, isEarned, isSelected);
    }

    /**
     * The overlay shows one of three states, in priority order. An undiscovered instructor always
     * gets the secret badge, even when isEarned is true. A discovered but unearned one gets the
     * revealed badge, and a discovered and earned one gets the earned badge.
     */
    public final void bindInstructor(ImageView imageView, ImageView overImageView,
                                ImageView selectedIndicator, TextView name, @DrawableRes int iconRes,
                                String text, boolean isDiscovered, boolean isEarned,
                                boolean isSelected) {
        imageView.setImageResource(iconRes);

        if (!isDiscovered) {
            overImageView.setImageResource(R.drawable.instructor_secret);
        } else if (!isEarned) {
            overImageView.setImageResource(R.drawable.instructor_revealed);
        } else {
            overImageView.setImageResource(R.drawable.instructor_earned);
        }

        // GONE takes the indicator out of the layout instead of only hiding it.
        selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        name.setText(text);
    }

    /**
     * Either argument may be null; taps on that side are then ignored, and passing null clears a
     * previous listener.
     */
    public void setClickListeners(InstructorLeftClickedListener leftClickedListener,
                                       InstructorRightClickedListener rightClickedListener) {
        this.leftClickedListener = leftClickedListener;
        this.rightClickedListener = rightClickedListener;
    }

    public void setRightInstructor(@DrawableRes int iconRes, String text, boolean isDiscovered,
                                  boolean isEarned, boolean isSelected) {
        bindInstructor(rightImage, rightOverImage, rightSelectedImage, rightName,
                iconRes, text, isDiscovered, isEarned, isSelected);
    }
}
