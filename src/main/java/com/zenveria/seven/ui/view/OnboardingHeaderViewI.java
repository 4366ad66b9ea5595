/*
 * Builds the onboarding header in code: a description plus badges for the chosen fitness level and
 * plan. initView sets padding and layout params and inflates the content, leaving the description
 * transparent until animateDescription fades it in. bind picks the description styling from the
 * page type value and the badge images from the two enums, and shows each badge only when the page
 * type value is past that badge's own type value. The transition-name setters tag the badges for
 * shared-element transitions, and on seven-club pages a tap on the description goes to the
 * optional listener.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataI;
import com.zenveria.seven.util.CommonUtils;

public class OnboardingHeaderViewI extends RelativeLayout {

    public ImageView fitnessLevelImage;
    public ImageView planImage;
    public TextView descriptionView;
    public SevenClubInfoClickListener sevenClubInfoClickListener;

    public OnboardingHeaderViewI(Context context) {
        super(context);
        initView(context);
    }

    public void setFitnessLevelTransitionName() {
        ViewCompat.setTransitionName(fitnessLevelImage, "SharedElementFitnessLevel");
    }

    /**
     * The argument is the fade duration; alpha goes from its current value, 0 after initView, to
     * 1.
     */
    public void animateDescription(long duration) {
        descriptionView.animate()
                .setDuration(duration)
                .alpha(1.0f);
    }

    public interface SevenClubInfoClickListener {
        void onSevenClubInfoClicked();
    }

    /**
     * Applies 20dp of padding left and right and 80dp on top, with params of full width and
     * content height pinned to the parent's top-left corner; -1 is the value of
     * RelativeLayout.TRUE.
     */
    public final void initView(Context context) {
        int marginRight = CommonUtils.getPxFromDp(context, 20);
        int margin = CommonUtils.getPxFromDp(context, 20);
        setPadding(margin, CommonUtils.getPxFromDp(context, 80), marginRight, 0);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        setLayoutParams(params);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set, inflate returns this view itself, so the lookups below search
        // this header's children.
        View container = inflater.inflate(R.layout.onboarding_header_view, this, true);

        fitnessLevelImage = (ImageView) container.findViewById(R.id.image_view_fitness_level_selected);
        planImage = (ImageView) container.findViewById(R.id.image_view_plan_selected);
        descriptionView = (TextView) container.findViewById(R.id.text_view_description);
        descriptionView.setAlpha(0.0f);
    }

    /**
     * imageId is compared against OnboardingDataI.Type values, so it must be a page type value
     * rather than a drawable id.
     */
    public void bind(String description, int imageId, ROFitnessLevel fitnessLevel, ROPlanType plan) {
        // The description must contain the onboarding_seven_club_desc_2 string; indexOf gives its
        // start. For example, a part of 8 characters found at 12 colors characters 12 through 19,
        // since the span end of 20 is exclusive.
        if (imageId == OnboardingDataI.Type.SEVEN_CLUB.getValue()) {
            String part = getContext().getString(R.string.onboarding_seven_club_desc_2);
            int start = description.indexOf(part);
            int end = start + part.length();

            SpannableString spannableString = new SpannableString(description);
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.onboarding_yellow_text)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            descriptionView.setText(spannableString);

            // Only seven-club descriptions get a tap handler, and it calls out only when a
            // listener is set.
            descriptionView.setOnClickListener(view -> {
                if (sevenClubInfoClickListener != null) {
                    sevenClubInfoClickListener.onSevenClubInfoClicked();
                }
            });
        } else {
            descriptionView.setText(description);
        }

        // Each badge image is changed only when its enum is non-null; a null leaves the image it
        // already had.
        int fitnessLevelId = -1;
        int planId = -1;

        if (fitnessLevel != null) {
            switch (fitnessLevel) {
                case LEVEL_BEGINNER:
                    fitnessLevelId = R.drawable.onboarding_btn_fitnesslevel_beginner_badge;
                    break;
                case LEVEL_INTERMEDIATE:
                    fitnessLevelId = R.drawable.onboarding_btn_fitnesslevel_intermediate_badge;
                    break;
                case LEVEL_ADVANCED:
                    fitnessLevelId = R.drawable.onboarding_btn_fitnesslevel_advanced_badge;
                    break;
            }

            fitnessLevelImage.setImageResource(fitnessLevelId);
        }

        if (plan != null) {
            switch (plan) {

                case LoseWeight:

                    planId = R.drawable.onboarding_btn_plan_loseweight_badge;
                    break;
                case GetFit:

                    planId = R.drawable.onboarding_btn_plan_getfit_badge;
                    break;

                case GetStrong:

                    planId = R.drawable.onboarding_btn_plan_getstrong_badge;
                    break;
            }

            planImage.setImageResource(planId);
        }

        // INVISIBLE rather than GONE keeps each badge's space, so the layout does not shift as
        // pages advance.
        planImage.setVisibility(imageId > OnboardingDataI.Type.PLAN.getValue() ?
                View.VISIBLE : View.INVISIBLE);

        fitnessLevelImage.setVisibility(imageId > OnboardingDataI.Type.FITNESS_LEVEL.getValue() ?
                View.VISIBLE : View.INVISIBLE);
    }

    public void setPlanTransitionName() {
        ViewCompat.setTransitionName(planImage, "SharedElementPlan");
    }

    public void setSevenClubInfoClickListener(SevenClubInfoClickListener sevenClubInfoClickListener) {
        this.sevenClubInfoClickListener = sevenClubInfoClickListener;
    }
}
