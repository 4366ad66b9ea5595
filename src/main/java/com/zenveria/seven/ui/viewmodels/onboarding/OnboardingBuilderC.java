/*
 * Builds four onboarding screens, complete, fitness level, plan and seven club, as
 * OnboardingChoiceFragmentC or OnboardingListFragmentC instances backed by OnboardingDataC. Each
 * public factory fills three OnboardingViewData entries (drawable id plus text), adds a
 * description, a Type and the passed Onboarding, then calls a private helper. The helper creates
 * the fragment and, from Lollipop on, sets a Fade exit and SharedElementTransition transitions.
 * Transition names pair up: fitness level sends "SharedElementFitnessLevel" to plan, and plan
 * sends "SharedElementPlan" to seven club.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.content.Context;
import android.transition.Fade;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragmentC;
import com.zenveria.seven.ui.fragment.OnboardingListFragmentC;
import com.zenveria.seven.ui.viewutils.SharedElementTransition;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;

public class OnboardingBuilderC {

    /**
     * The complete screen has empty names on both sides, so it shares no element. Its true flag
     * gives it SharedElementTransition as a plain enter transition.
     */
    public static OnboardingListFragmentC newCompleteFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_achievements,
                context.getString(R.string.onboarding_completed_achievement_desc)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_track,
                context.getString(R.string.onboarding_completed_track_desc)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_friends,
                context.getString(R.string.onboarding_completed_friends_desc)));
        OnboardingDataC onboardingData = new OnboardingDataC("", "",
                context.getString(R.string.onboarding_completed_desc), OnboardingDataC.Type.COMPLETE,
                viewData, onboarding);

        return newOnboardingListFragment(onboardingData, false, true);
    }

    public static OnboardingChoiceFragmentC newFitnessLevelFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        // Range labels are literal text rather than string resources.
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_beginner_old, "0-1"));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_intermediate_old, "2-4"));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_advanced_old, "5-7"));
        // Receives "SharedElementInstructor" and sends "SharedElementFitnessLevel", the name
        // newPlanFragment uses as its receiving name.
        OnboardingDataC onboardingData = new OnboardingDataC("SharedElementInstructor", "SharedElementFitnessLevel",
                context.getString(R.string.onboarding_fitness_level_desc), OnboardingDataC.Type.FITNESS_LEVEL,
                viewData, onboarding);

        return newOnboardingChoiceFragment(onboardingData);
    }

    private static OnboardingChoiceFragmentC newOnboardingChoiceFragment(OnboardingDataC onboardingData) {
        OnboardingChoiceFragmentC fragment = OnboardingChoiceFragmentC.newInstance(onboardingData);

        // Transitions are only set from API 21, where android.transition exists; on older devices
        // the fragment keeps its default transitions.
        if (AndroidUtils.isLollipopOrHigher()) {
            fragment.setExitTransition(new Fade());
            fragment.setSharedElementEnterTransition(new SharedElementTransition());
            fragment.setSharedElementReturnTransition(new SharedElementTransition());
        }

        return fragment;
    }

    /**
     * The first flag is handed to the fragment unchanged; the second chooses between a plain enter
     * transition and the shared-element enter and return pair.
     */
    private static OnboardingListFragmentC newOnboardingListFragment(OnboardingDataC onboardingData,
                                                                     boolean isColorViewsWhite, boolean isEnterTransitionSharedElement) {
        OnboardingListFragmentC fragment = OnboardingListFragmentC.newInstance(isColorViewsWhite, onboardingData);

        if (AndroidUtils.isLollipopOrHigher()) {
            fragment.setExitTransition(new Fade());
            // Only one of the two branches runs, so a fragment never gets both a plain enter
            // transition and shared-element transitions from here.
            if (isEnterTransitionSharedElement) {
                fragment.setEnterTransition(new SharedElementTransition());
            } else {
                fragment.setSharedElementEnterTransition(new SharedElementTransition());
                fragment.setSharedElementReturnTransition(new SharedElementTransition());
            }
        }

        return fragment;
    }


    public static OnboardingChoiceFragmentC newPlanFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getfit_old,
                context.getString(R.string.weekly_plan_get_fit_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getstrong_old,
                context.getString(R.string.weekly_plan_get_strong_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_loseweight_old,
                context.getString(R.string.weekly_plan_lose_weight_name)));
        // Receives the fitness level element and sends "SharedElementPlan" on to the seven club
        // screen.
        OnboardingDataC onboardingData = new OnboardingDataC("SharedElementFitnessLevel", "SharedElementPlan",
                context.getString(R.string.onboarding_plan_desc), OnboardingDataC.Type.PLAN,
                viewData, onboarding);

        return newOnboardingChoiceFragment(onboardingData);
    }

    public static OnboardingListFragmentC newSevenClubFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        // The three bullet texts here use the descB string resources, while the description below
        // still uses the desc_1 to desc_3 resources.
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_plans,
                context.getString(R.string.onboarding_seven_club_plan_descB)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_workouts,
                context.getString(R.string.onboarding_seven_club_workouts_descB, 200)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_pt,
                context.getString(R.string.onboarding_seven_club_pt_descB)));
        // The description joins three resources with single spaces, so "A", "B" and "C" give "A B
        // C".
        OnboardingDataC onboardingData = new OnboardingDataC("SharedElementPlan", "",
                context.getString(R.string.onboarding_seven_club_desc_1) + " "
                        + context.getString(R.string.onboarding_seven_club_desc_2) + " "
                        + context.getString(R.string.onboarding_seven_club_desc_3),
                OnboardingDataC.Type.SEVEN_CLUB, viewData, onboarding);

        // True for white views and false, so the received "SharedElementPlan" element is animated
        // with the shared-element enter and return transitions.
        return newOnboardingListFragment(onboardingData, true, false);
    }
}
