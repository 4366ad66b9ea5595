/*
 * Builds an onboarding header with a fitness-level badge, a plan badge and a description, inflated
 * from onboarding_header_view, with no instructor picture. initViews pads the view, finds those
 * children and hides the description until animateTextView fades it in. update sets the
 * description and the badge images, then picks each badge's visibility by comparing the step id
 * with the values of OnboardingDataF.Type. On the SEVEN_CLUB step, part of the description is
 * coloured and taps go to the SevenClubInfoClickListener. The badges use drawables without the
 * _old suffix.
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
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataF;
import com.zenveria.seven.util.CommonUtils;

public class OnboardingHeaderViewF extends RelativeLayout {

    private ImageView fitnessLevelImageView;
    private ImageView planImageView;
    private TextView descriptionView;

    /**
     * The click handler reads this at tap time, so it can be set before or after update. If it is
     * null, taps do nothing.
     */
    private SevenClubInfoClickListener sevenClubInfoClickListener;

    public OnboardingHeaderViewF(Context context) {
        super(context);
        initViews(context);
    }

    public OnboardingHeaderViewF(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        // 20 dp on each side and 60 dp on top, turned into pixels by CommonUtils.getPxFromDp. No
        // bottom padding.
        int paddingStart = CommonUtils.getPxFromDp(context, 20f);
        int paddingEnd = CommonUtils.getPxFromDp(context, 20f);
        int paddingTop = CommonUtils.getPxFromDp(context, 60f);
        int paddingBottom = 0;
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        setLayoutParams(layoutParams);

        // With attachToRoot true, the layout's children become children of this header, and
        // inflate returns this header.
        View view = LayoutInflater.from(context).inflate(R.layout.onboarding_header_view, this, true);

        fitnessLevelImageView = view.findViewById(R.id.image_view_fitness_level_selected);
        planImageView = view.findViewById(R.id.image_view_plan_selected);
        descriptionView = view.findViewById(R.id.text_view_description);

        // Hidden at zero alpha until animateTextView is called.
        descriptionView.setAlpha(0f);

    }

    /**
     * Raises the description's alpha to 1 over duration milliseconds, starting on the next frame.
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
     * Shared-element transitions pair views by name, so this must run before the transition and
     * must match the other screen's name.
     */
    public void setTransitionNameForFitnessLevelImage() {

        ViewCompat.setTransitionName(fitnessLevelImageView, "SharedElementFitnessLevel");

    }

    public void setTransitionNameForPlanImage() {

        ViewCompat.setTransitionName(planImageView, "SharedElementPlan");

    }

    /**
     * Redraws the header for step id. A null plan or fitnessLevel keeps the badge image from an
     * earlier call, but visibility is still updated at the end.
     */
    public void update(String description, int id, ROFitnessLevel fitnessLevel, ROPlanType plan) {

        // Update text view based on the id
        if (id == OnboardingDataF.Type.SEVEN_CLUB.getValue()) {
            String constantSevenClubDesc = getContext().getString(R.string.onboarding_seven_club_desc_2);
            // The coloured range is the first occurrence of the resource text, from its index to
            // index plus length. The description must contain that text for the range to be valid.
            int start = description.indexOf(constantSevenClubDesc);
            int end = start + constantSevenClubDesc.length();
            SpannableString spannableString = new SpannableString(description);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.onboarding_yellow_text)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            descriptionView.setText(spannableString);

            // Taps anywhere on the description reach the listener.
            descriptionView.setOnClickListener(v ->{
                if (sevenClubInfoClickListener != null) {
                    sevenClubInfoClickListener.onSevenClubInfoClicked();
                }
            });

        } else {
            descriptionView.setText(description);
        }


        // Images are set here, before visibility, so a badge that becomes visible at the end
        // already shows the current choice.
        if (plan != null) {

            int drawableId = -1;
            switch (plan) {
                case LoseWeight:
                    drawableId = R.drawable.onboarding_btn_goal_loseweight_badge;
                    break;
                case GetFit:
                    drawableId = R.drawable.onboarding_btn_goal_getfit_badge;
                    break;
                case GetStrong:
                    drawableId = R.drawable.onboarding_btn_goal_getstrong_badge;
                    break;
            }

            planImageView.setImageResource(drawableId);
        }

        if (fitnessLevel != null) {

            int drawableId = -1;
            switch (fitnessLevel) {
                case LEVEL_BEGINNER:
                    drawableId = R.drawable.onboarding_btn_fitnesslevel_beginner_badge;
                    break;
                case LEVEL_INTERMEDIATE:
                    drawableId = R.drawable.onboarding_btn_fitnesslevel_intermediate_badge;
                    break;
                case LEVEL_ADVANCED:
                    drawableId = R.drawable.onboarding_btn_fitnesslevel_advanced_badge;
                    break;
            }

            fitnessLevelImageView.setImageResource(drawableId);
        }

        // Strict comparison: the badge stays hidden on its own step and shows only for later ids.
        // INVISIBLE keeps its space in the layout.
        planImageView.setVisibility(id > OnboardingDataF.Type.PLAN.getValue() ? VISIBLE : INVISIBLE);

        fitnessLevelImageView.setVisibility(id > OnboardingDataF.Type.FITNESS_LEVEL.getValue() ? VISIBLE : INVISIBLE);



    }

    public interface SevenClubInfoClickListener {

        void onSevenClubInfoClicked();

    }
}
