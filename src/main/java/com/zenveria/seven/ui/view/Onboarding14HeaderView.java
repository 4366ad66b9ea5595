/*
 * Shows the onboarding progress header: a circular progress indicator and a TextSwitcher that
 * fades between titles. setForStep animates the circle to a fixed value for the given step over
 * 150 ms and switches in that step's title. The header is hidden for the referrals step and made
 * visible again at the goal and club benefits steps.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.activity.OnboardingActivity14;
import com.zenveria.seven.legacy.ui.customview.circleprogress.CircleProgressView;

public class Onboarding14HeaderView extends FrameLayout {

    public CircleProgressView progressCircle;
    public TextSwitcher textSwitcher;

    public Onboarding14HeaderView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding14HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Factory for the TextSwitcher's children, each styled with the secondary subtitle text
     * appearance. It is static, so it needs no header instance, only the context.
     */
    public static View createTextView(Context context) {
        TextView textView = new TextView(context);
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Subtitle1_Secondary);
        return textView;
    }

    /**
     * The factory must be set before the switcher's first setText, because the switcher builds its
     * child views from it. The fade animations then play on every later title change.
     */
    public final void initViews() {
        final Context context = getContext();
        inflate(context, R.layout.view_onboarding_14_header, this);

        progressCircle = findViewById(R.id.progress_circle);
        textSwitcher = findViewById(R.id.text_switcher);

        textSwitcher.setInAnimation(context, R.anim.onboarding_view_fade_in);
        textSwitcher.setOutAnimation(context, R.anim.onboarding_view_fade_out);
        textSwitcher.setFactory(() -> createTextView(context));
    }

    /**
     * Steps without a case here, such as the free trial ones, leave the circle, the title and the
     * visibility as they were. Among the handled steps, only SELECT_GOAL and CLUB_BENEFITS set
     * visibility; the others keep whatever visibility the header already had.
     */
    public void setForStep(OnboardingActivity14.Step step, boolean isCirclePartial, boolean hasGuestPass) {
        switch (step) {
            case REFERRALS: {
                setVisibility(GONE);
                break;
            }
            case SELECT_GOAL: {
                setVisibility(VISIBLE);
                progressCircle.setValueAnimated(23.0F, 150L);
                textSwitcher.setText(getContext().getString(R.string.lets_make_you_workout_plan));
                break;
            }
            case PLAN_DAYS: {
                progressCircle.setValueAnimated(40.0F, 150L);
                textSwitcher.setText(getContext().getString(R.string.how_often_do_you_want_to_work_out));
                break;
            }
            case SET_REMINDERS: {
                progressCircle.setValueAnimated(66.0F, 150L);
                textSwitcher.setText(getContext().getString(R.string.nice_what_time_do_you_want_to_work_out));
                break;
            }
            case CLUB_BENEFITS: {
                setVisibility(VISIBLE);
                // A false isCirclePartial animates to 80 and a true one to 100.
                progressCircle.setValueAnimated(!isCirclePartial ? 80.0F : 100.0F, 150L);
                int textResId;
                // Guest pass holders get a different title for the same step.
                if (hasGuestPass) {
                    textResId = R.string.reach_your_goal_faster_with_free_trial_guess_pass;
                } else {
                    textResId = R.string.reach_your_goal_faster_with_free_trial;
                }
                textSwitcher.setText(getContext().getString(textResId));
                break;
            }
            case PLAN_READY: {
                progressCircle.setValueAnimated(100.0F, 150L);
                textSwitcher.setText(getContext().getString(R.string.your_workout_plan_is_ready));
                break;
            }
        }

    }
}
