/*
 * Builds an onboarding header that shows the chosen instructor, fitness-level and plan badges and
 * a description, inflated from onboarding_header_view. initViews pads the view, finds its children
 * and hides the description until animateTextView fades it in. update redraws the header for one
 * step id; the id is checked against the step values of OnboardingDataC.Type. On the SEVEN_CLUB
 * step, part of the description is coloured and a tap is forwarded to the
 * SevenClubInfoClickListener. The transition-name setters let single images take part in
 * shared-element transitions.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataC;
import com.zenveria.seven.util.CommonUtils;

public class OnboardingHeaderViewC extends RelativeLayout {

    private ImageView instructorImageView;
    private ImageView planImageView;
    private ImageView fitnessLevelImageView;
    private TextView descriptionView;

    /**
     * The click lambda looks this field up at tap time, so setting or replacing it after update
     * works. If it is null, taps are ignored.
     */
    private SevenClubInfoClickListener sevenClubInfoClickListener;

    public OnboardingHeaderViewC(Context context) {
        super(context);
        initViews(context);
    }

    public OnboardingHeaderViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        // Padding of 20 dp on the left and right and 60 dp on top, converted by
        // CommonUtils.getPxFromDp. There is no bottom padding.
        int paddingStart = CommonUtils.getPxFromDp(context, 20f);
        int paddingEnd = CommonUtils.getPxFromDp(context, 20f);
        int paddingTop = CommonUtils.getPxFromDp(context, 60f);
        int paddingBottom = 0;
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        // Fills the parent's width, wraps its content's height and sits at the parent's top-left.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        setLayoutParams(layoutParams);

        // Because attachToRoot is true, the returned view is this header, with the layout's
        // children added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.onboarding_header_view, this, true);

        instructorImageView = view.findViewById(R.id.image_view_instructor_selected);
        fitnessLevelImageView = view.findViewById(R.id.image_view_fitness_level_selected);
        planImageView = view.findViewById(R.id.image_view_plan_selected);
        descriptionView = view.findViewById(R.id.text_view_description);

        // The description is kept transparent here so that animateTextView can reveal it later.
        descriptionView.setAlpha(0f);

    }

    /**
     * Animates the description's alpha up to 1 over duration milliseconds. The
     * ViewPropertyAnimator starts on its own.
     */
    public void animateTextView(long duration) {

        descriptionView.animate()
                .setDuration(duration)
                .alpha(1.0f);

    }

    public void setSevenClubInfoClickListener(SevenClubInfoClickListener listener) {

        this.sevenClubInfoClickListener = listener;

    }

    /**
     * The name must be set before a shared-element transition runs and must match the name on the
     * other screen for the image to be paired.
     */
    public void setTransitionNameForFitnessLevelImage() {

        ViewCompat.setTransitionName(fitnessLevelImageView, "SharedElementFitnessLevel");

    }

    public void setTransitionNameForInstructorImage() {

        ViewCompat.setTransitionName(instructorImageView, "SharedElementInstructor");

    }

    public void setTransitionNameForPlanImage() {

        ViewCompat.setTransitionName(planImageView, "SharedElementPlan");

    }

    /**
     * Redraws the header for step id. When fitnessLevel or plan is null, that badge keeps its
     * earlier image and only its visibility changes.
     */
    public void update(ROInstructorModel instructorModel, String description, int id,
                       ROFitnessLevel fitnessLevel, ROPlanType plan) {

        // Only Male gives the male picture; every other value, and null, gives the female one.
        if (instructorModel == ROInstructorModel.Male) {
            instructorImageView.setImageResource(R.drawable.onboarding_instructor_male_selected);
        } else {
            instructorImageView.setImageResource(R.drawable.onboarding_instructor_female_selected);
        }

        // Update text view based on the id
        if (id == OnboardingDataC.Type.SEVEN_CLUB.getValue()) {
            String constantSevenClubDesc = getContext().getString(R.string.onboarding_seven_club_desc_2);
            // indexOf finds the first occurrence of the resource text, and end adds its length.
            // The description has to contain that text for the span bounds to lie within it.
            int start = description.indexOf(constantSevenClubDesc);
            int end = start + constantSevenClubDesc.length();
            SpannableString spannableString = new SpannableString(description);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.onboarding_yellow_text)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            descriptionView.setText(spannableString);

            // The whole description view is clickable, not just the coloured range.
            descriptionView.setOnClickListener(v ->{
                if (sevenClubInfoClickListener != null) {
                    sevenClubInfoClickListener.onSevenClubInfoClicked();
                }
            });

        } else {
            descriptionView.setText(description);
        }

        // Strict greater-than: on the FITNESS_LEVEL step the badge is hidden, and from the next id
        // up it shows. INVISIBLE keeps the layout space, so nothing moves as badges appear.
        fitnessLevelImageView.setVisibility(id > OnboardingDataC.Type.FITNESS_LEVEL.getValue() ? VISIBLE : INVISIBLE);

        planImageView.setVisibility(id > OnboardingDataC.Type.PLAN.getValue() ? VISIBLE : INVISIBLE);

        // This sets only the badge's image; whether the badge shows was decided above by the id.
        if (fitnessLevel != null) {

            int drawableId = -1;
            switch (fitnessLevel) {
                case LEVEL_BEGINNER:
                    drawableId = R.drawable.onboarding_btn_fitnesslevel_beginner_badge_old;
                    break;
                case LEVEL_INTERMEDIATE:
                    drawableId = R.drawable.onboarding_btn_fitnesslevel_intermediate_badge_old;
                    break;
                case LEVEL_ADVANCED:
                    drawableId = R.drawable.onboarding_btn_fitnesslevel_advanced_badge_old;
                    break;
            }

            fitnessLevelImageView.setImageResource(drawableId);
        }

        if (plan != null) {

            int drawableId = -1;
            switch (plan) {
                case LoseWeight:
                    drawableId = R.drawable.onboarding_btn_goal_loseweight_badge_old;
                    break;
                case GetFit:
                    drawableId = R.drawable.onboarding_btn_goal_getfit_badge_old;
                    break;
                case GetStrong:
                    drawableId = R.drawable.onboarding_btn_goal_getstrong_badge_old;
                    break;
            }

            planImageView.setImageResource(drawableId);
        }

    }

    public interface SevenClubInfoClickListener {

        void onSevenClubInfoClicked();

    }
}
