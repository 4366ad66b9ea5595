/*
 * Header for the onboarding steps: a TextSwitcher whose title fades between texts as setForStep
 * moves from step to step. On first use, applyTitleStyle builds the switcher's two TextViews
 * through a factory; afterwards it restyles those same two. This lets both style and text change
 * on each step. setForStep shows the header first and hides it again only for CLUB_BENEFITS.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.activity.OnboardingActivity7;

public class Onboarding7HeaderView extends FrameLayout {

    /**
     * Fade-in and fade-out animations are attached in initViews.
     */
    public TextSwitcher titleSwitcher;
    /**
     * The previous step, compared with the new one in setForStep before it is overwritten.
     */
    public OnboardingActivity7.Step step;

    public Onboarding7HeaderView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding7HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Returns the same TextView so the factory lambda can create, style and hand back a view in
     * one expression. A null input is passed straight through.
     */
    public final TextView applyTextStyle(TextView textView, int gravity, @StyleRes int style) {
        if(textView == null)
            return null;

        textView.setGravity(gravity);
        TextViewCompat.setTextAppearance(textView, style);
        return textView;
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_7_header, this);
        titleSwitcher = findViewById(R.id.text_switcher);

        titleSwitcher.setInAnimation(getContext(), R.anim.onboarding_view_fade_in);
        titleSwitcher.setOutAnimation(getContext(), R.anim.onboarding_view_fade_out);
    }

    public final void applyTitleStyle(int gravity, @StyleRes int style) {
        // setFactory creates the switcher's two children, so it must run only once; a second call
        // would add two more.
        if(titleSwitcher.getChildCount() == 0) {
            //if it's the first time, use this as factory and also as a child styling method
            titleSwitcher.setFactory(() ->
                    applyTextStyle(new TextView(getContext()), gravity, style));

        } else {
            //if not, use the method to apply style to the children
            for (int i = 0; i <= 1; i++) {
                // Indexes 0 and 1 are the two children the factory made. Both are restyled so that
                // whichever one is shown next already has the new style.
                TextView child = (TextView) titleSwitcher.getChildAt(i);
                applyTextStyle(child, gravity, style);
            }
        }
    }

    public void setForStep(OnboardingActivity7.Step step) {
        setVisibility(VISIBLE);
        // Moving from WELCOME to SELECT_GOAL, or back, resets the switcher before the new title is
        // set: both children are hidden and it returns to its first-view state. Other step changes
        // keep the fade between titles.
        if((this.step == OnboardingActivity7.Step.WELCOME && step == OnboardingActivity7.Step.SELECT_GOAL)
                || (this.step == OnboardingActivity7.Step.SELECT_GOAL && step == OnboardingActivity7.Step.WELCOME))
            titleSwitcher.reset();
        this.step = step;

        switch (step) {
            case WELCOME: {
                // WELCOME uses the large title style and every other titled step uses Title2; all
                // are centred.
                applyTitleStyle(Gravity.CENTER, R.style.TextAppearanceLargeTitle);
                titleSwitcher.setText(getContext().getString(R.string.welcome_to_seven));
                break;
            }
            case SELECT_GOAL: {
                applyTitleStyle(Gravity.CENTER, R.style.TextAppearanceTitle2);
                titleSwitcher.setText(getContext().getString(R.string.onboarding_choice_title_goal));
                break;
            }
            case SET_REMINDERS: {
                applyTitleStyle(Gravity.CENTER, R.style.TextAppearanceTitle2);
                titleSwitcher.setText(getContext().getString(R.string.when_do_you_want_to_work_out));
                break;
            }
            case CLUB_BENEFITS: {
                // This is the only step that hides the whole header. The VISIBLE set at the start
                // of setForStep brings it back on the next step.
                setVisibility(GONE);
                break;
            }
            case START_WORKOUT: {
                applyTitleStyle(Gravity.CENTER, R.style.TextAppearanceTitle2);
                titleSwitcher.setText(getContext().getString(R.string.your_first_workout_is_ready));
                break;
            }
        }
    }

}
