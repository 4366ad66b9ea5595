/*
 * Builds an onboarding header showing a fixed female instructor picture, a plan badge and a
 * description, inflated from onboarding_header_view_e. initViews pads the view, finds those three
 * children and hides the description until animateTextView fades it in. update sets the picture
 * and the description, colouring part of it and forwarding taps to the listener on the SEVEN_CLUB
 * step of OnboardingDataG.Type. It then shows the plan badge only for ids above PLAN.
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
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataG;
import com.zenveria.seven.util.CommonUtils;

public class OnboardingHeaderViewG extends RelativeLayout {

    private ImageView instructorImageView;
    private ImageView planImageView;
    private TextView descriptionView;

    /**
     * The click lambda reads this when a tap happens, so it can be set at any time. A null value
     * means taps are ignored.
     */
    private SevenClubInfoClickListener sevenClubInfoClickListener;

    public OnboardingHeaderViewG(Context context) {
        super(context);
        initViews(context);
    }

    public OnboardingHeaderViewG(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        // 20 dp on each side and 60 dp on top, converted by CommonUtils.getPxFromDp, with no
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

        // This layout must contain the instructor, plan and description ids looked up below. With
        // attachToRoot true, the returned view is this header.
        View view = LayoutInflater.from(context).inflate(R.layout.onboarding_header_view_e, this, true);

        instructorImageView = view.findViewById(R.id.image_view_instructor_selected);
        planImageView = view.findViewById(R.id.image_view_plan_selected);
        descriptionView = view.findViewById(R.id.text_view_description);

        // The description starts transparent and only becomes visible through animateTextView.
        descriptionView.setAlpha(0f);

    }

    /**
     * Fades the description to full opacity over duration milliseconds.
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
     * Must run before a shared-element transition, with the same name on the other screen, for the
     * plan image to be paired.
     */
    public void setTransitionNameForPlanImage() {

        ViewCompat.setTransitionName(planImageView, "SharedElementPlan");

    }

    public void update(String description, int id, ROPlanType plan) {

        // Always use the female instructor
        int drawableId = R.drawable.onboarding_instructor_female_selected;
        // The same drawableId variable is reused for the plan badge below.
        instructorImageView.setImageResource(drawableId);

        // Update text view based on the id
        if (id == OnboardingDataG.Type.SEVEN_CLUB.getValue()) {
            String constantSevenClubDesc = getContext().getString(R.string.onboarding_seven_club_desc_2);
            // The span runs from the first occurrence of the resource text to that index plus its
            // length. The description must contain the text for the span to fit.
            int start = description.indexOf(constantSevenClubDesc);
            int end = start + constantSevenClubDesc.length();
            SpannableString spannableString = new SpannableString(description);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.onboarding_yellow_text)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            descriptionView.setText(spannableString);

            // The whole description view is clickable, not only the coloured range.
            descriptionView.setOnClickListener(v ->{
                if (sevenClubInfoClickListener != null) {
                    sevenClubInfoClickListener.onSevenClubInfoClicked();
                }
            });

        } else {
            descriptionView.setText(description);
        }

        // Strict comparison: the badge is hidden on the PLAN step itself and shows for later ids.
        // INVISIBLE keeps its layout space.
        planImageView.setVisibility(id > OnboardingDataG.Type.PLAN.getValue() ? VISIBLE : INVISIBLE);

        // A null plan leaves the badge image from an earlier call in place.
        if (plan != null) {

            drawableId = -1;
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



    }

    public interface SevenClubInfoClickListener {

        void onSevenClubInfoClicked();

    }
}
