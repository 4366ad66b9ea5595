/*
 * Builds three onboarding screens, fitness level, plan and seven club, as
 * OnboardingChoiceFragmentF or OnboardingListFragmentF instances backed by OnboardingDataF, which
 * takes a title string as its last argument. Each factory fills three OnboardingViewData entries,
 * adds the description, Type, Onboarding and title, and passes the data to a private helper. From
 * Lollipop on, both helpers set a Fade exit, plus SharedElementTransition with an
 * AccelerateDecelerateInterpolator on enter and a DecelerateInterpolator on return. Fitness level
 * sends "SharedElementFitnessLevel", and both plan and seven club use that name as their receiving
 * name.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.content.Context;
import android.transition.Fade;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragmentF;
import com.zenveria.seven.ui.fragment.OnboardingListFragmentF;
import com.zenveria.seven.ui.viewutils.SharedElementTransition;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;

public class OnboardingBuilderF {

    /**
     * Uses the drawables without the _old suffix, and the literal range labels "0-1", "2-4" and
     * "5-7".
     */
    public static OnboardingChoiceFragmentF newFitnessLevelFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_beginner, "0-1"));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_intermediate, "2-4"));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_advanced, "5-7"));
        // The empty receiving name means this screen takes in no shared element, so it only sends
        // "SharedElementFitnessLevel". The choice title comes from
        // onboarding_choice_title_fitness.
        OnboardingDataF onboardingData = new OnboardingDataF("", "SharedElementFitnessLevel",
                context.getString(R.string.onboarding_plan_desc_g), OnboardingDataF.Type.FITNESS_LEVEL,
                viewData, onboarding, context.getString(R.string.onboarding_choice_title_fitness));

        return newOnboardingChoiceFragment(onboardingData);
    }

    private static OnboardingChoiceFragmentF newOnboardingChoiceFragment(OnboardingDataF onboardingData) {
        OnboardingChoiceFragmentF fragment = OnboardingChoiceFragmentF.newInstance(onboardingData);

        // Only from API 21, where android.transition exists; below that the fragment keeps its
        // default transitions.
        if (AndroidUtils.isLollipopOrHigher()) {
            fragment.setExitTransition(new Fade());
            // The enter transition accelerates then decelerates, while the return transition below
            // only decelerates, so going back animates differently from going forward.
            fragment.setSharedElementEnterTransition(new SharedElementTransition().setInterpolator(
                    new AccelerateDecelerateInterpolator()));
            fragment.setSharedElementReturnTransition(new SharedElementTransition().setInterpolator(
                    new DecelerateInterpolator()));
        }

        return fragment;
    }

    /**
     * Unlike the choice helper, this one takes no flags and always sets the same Fade exit and the
     * same pair of interpolated shared-element transitions.
     */
    private static OnboardingListFragmentF newOnboardingListFragment(OnboardingDataF onboardingData) {
        OnboardingListFragmentF fragment = OnboardingListFragmentF.newInstance(onboardingData);

        if (AndroidUtils.isLollipopOrHigher()) {
            fragment.setExitTransition(new Fade());
            fragment.setSharedElementEnterTransition(new SharedElementTransition().setInterpolator(
                    new AccelerateDecelerateInterpolator()));
            fragment.setSharedElementReturnTransition(new SharedElementTransition().setInterpolator(
                    new DecelerateInterpolator()));
        }

        return fragment;
    }


    public static OnboardingChoiceFragmentF newPlanFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getfit,
                context.getString(R.string.weekly_plan_get_fit_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getstrong,
                context.getString(R.string.weekly_plan_get_strong_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_loseweight,
                context.getString(R.string.weekly_plan_lose_weight_name)));
        // Receives "SharedElementFitnessLevel" and sends "SharedElementPlan", with
        // onboarding_choice_title_goal as the title.
        OnboardingDataF onboardingData = new OnboardingDataF("SharedElementFitnessLevel", "SharedElementPlan",
                context.getString(R.string.onboarding_plan_decs_f), OnboardingDataF.Type.PLAN,
                viewData, onboarding, context.getString(R.string.onboarding_choice_title_goal));

        return newOnboardingChoiceFragment(onboardingData);
    }

    public static OnboardingListFragmentF newSevenClubFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_plans,
                context.getString(R.string.onboarding_seven_club_plan_descB)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_workouts,
                context.getString(R.string.onboarding_seven_club_workouts_descB, 200)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_pt,
                context.getString(R.string.onboarding_seven_club_pt_descB)));
        // The receiving name is "SharedElementFitnessLevel", not the plan screen's
        // "SharedElementPlan", and the title argument is an empty string.
        OnboardingDataF onboardingData = new OnboardingDataF("SharedElementFitnessLevel", "",
                context.getString(R.string.onboarding_seven_club_desc_1) + " "
                        + context.getString(R.string.onboarding_seven_club_desc_2) + " "
                        + context.getString(R.string.onboarding_seven_club_desc_3),
                OnboardingDataF.Type.SEVEN_CLUB, viewData, onboarding, "");

        // The list helper sets only shared-element enter and return transitions here, so the
        // received element is animated and no plain enter transition is set.
        return newOnboardingListFragment(onboardingData);
    }
}
