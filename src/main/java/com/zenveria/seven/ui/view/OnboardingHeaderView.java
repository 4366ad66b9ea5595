/*
 * Builds the onboarding header: a padded RelativeLayout holding an instructor picture, a
 * fitness-level badge, a plan badge and a description text, all from one inflated layout. The
 * constructors run initViews, which finds the child views and sets the description to zero alpha,
 * so it stays hidden until animateTextView fades it in. Each update call redraws the header for
 * one onboarding step. It sets the instructor picture and the description, and on the SEVEN_CLUB
 * step it colours part of the description and makes it clickable. The step id, compared with the
 * FITNESS_LEVEL and PLAN values of OnboardingData.Type, decides which badges show.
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
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingData;
import com.zenveria.seven.util.CommonUtils;

public class OnboardingHeaderView extends RelativeLayout {

    private ImageView instructorImageView;
    private ImageView planImageView;
    private ImageView fitnessLevelImageView;
    private TextView descriptionView;

    /**
     * This field is read when the description is tapped, not when update runs, so a listener set
     * after update still gets clicks. If it is null, taps do nothing.
     */
    private SevenClubInfoClickListener sevenClubInfoClickListener;

    public OnboardingHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public OnboardingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        // Side padding is 20 and top padding is 60, both given in dp and turned into pixels by
        // CommonUtils.getPxFromDp. Bottom padding is zero.
        int paddingStart = CommonUtils.getPxFromDp(context, 20f);
        int paddingEnd = CommonUtils.getPxFromDp(context, 20f);
        int paddingTop = CommonUtils.getPxFromDp(context, 60f);
        int paddingBottom = 0;
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        // Full width, content height, pinned to the parent's top-left corner.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        setLayoutParams(layoutParams);

        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view itself, so the findViewById calls below search this header.
        View view = LayoutInflater.from(context).inflate(R.layout.onboarding_header_view, this, true);

        instructorImageView = view.findViewById(R.id.image_view_instructor_selected);
        fitnessLevelImageView = view.findViewById(R.id.image_view_fitness_level_selected);
        planImageView = view.findViewById(R.id.image_view_plan_selected);
        descriptionView = view.findViewById(R.id.text_view_description);

        // The text starts fully transparent and stays invisible until animateTextView is called.
        descriptionView.setAlpha(0f);

    }

    /**
     * Fades the description from its current alpha to 1 over duration milliseconds. The animator
     * starts by itself on the next frame, with no start call.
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
     * A shared-element transition matches views by this name, so it must be set before the
     * transition starts and must equal the name used on the other screen.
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
     * Redraws every part of the header for step id. A null fitnessLevel or plan leaves that badge
     * showing whatever image an earlier call set.
     */
    public void update(ROInstructorModel instructorModel, String description, int id,
                       ROFitnessLevel fitnessLevel, ROPlanType plan) {

        // Any value other than Male, including null, gives the female picture.
        if (instructorModel == ROInstructorModel.Male) {
            instructorImageView.setImageResource(R.drawable.onboarding_instructor_male_selected);
        } else {
            instructorImageView.setImageResource(R.drawable.onboarding_instructor_female_selected);
        }

        // Update text view based on the id
        if (id == OnboardingData.Type.SEVEN_CLUB.getValue()) {
            String constantSevenClubDesc = getContext().getString(R.string.onboarding_seven_club_desc_2);
            // The span covers the first occurrence of the resource text, so end is start plus that
            // text's length. The description must contain the text for these bounds to fall inside
            // it.
            int start = description.indexOf(constantSevenClubDesc);
            int end = start + constantSevenClubDesc.length();
            SpannableString spannableString = new SpannableString(description);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.onboarding_yellow_text)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            descriptionView.setText(spannableString);

            // Taps anywhere on the description go to the listener, not only taps on the coloured
            // part.
            descriptionView.setOnClickListener(v ->{
                if (sevenClubInfoClickListener != null) {
                    sevenClubInfoClickListener.onSevenClubInfoClicked();
                }
            });

        } else {
            descriptionView.setText(description);
        }

        // The comparison is strict, so the badge is hidden on the FITNESS_LEVEL step itself and
        // shows only for ids above that value. INVISIBLE, unlike GONE, keeps the badge's space, so
        // the other views do not shift between steps.
        fitnessLevelImageView.setVisibility(id > OnboardingData.Type.FITNESS_LEVEL.getValue() ? VISIBLE : INVISIBLE);

        planImageView.setVisibility(id > OnboardingData.Type.PLAN.getValue() ? VISIBLE : INVISIBLE);

        // Only the image depends on the chosen level; visibility was already set above from the
        // step id alone.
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
