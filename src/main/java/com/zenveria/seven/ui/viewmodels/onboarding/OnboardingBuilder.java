/*
 * Builds the onboarding screens as fragments. Each public factory fills a list of three
 * OnboardingViewData entries (a drawable id plus a text), wraps it with a description, a Type and
 * the passed Onboarding in an OnboardingData, and hands that to one of two private helpers. The
 * helpers create the fragment and attach transitions. The transition names pair screens: fitness
 * level sends "SharedElementFitnessLevel", which plan receives, and plan sends
 * "SharedElementPlan", which seven club receives.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.content.Context;
import android.transition.Fade;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragment;
import com.zenveria.seven.ui.fragment.OnboardingListFragment;
import com.zenveria.seven.ui.viewutils.SharedElementTransition;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;

public class OnboardingBuilder {

    /**
     * Builds the last list screen with isColorViewsWhite false. Both transition names are empty,
     * so no shared element is matched, and passing true for the second flag makes
     * SharedElementTransition its plain enter transition instead.
     */
    public static OnboardingListFragment newCompleteFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_achievements,
                context.getString(R.string.onboarding_completed_achievement_desc)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_track,
                context.getString(R.string.onboarding_completed_track_desc)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_friends,
                context.getString(R.string.onboarding_completed_friends_desc)));
        OnboardingData onboardingData = new OnboardingData("", "",
                context.getString(R.string.onboarding_completed_desc), OnboardingData.Type.COMPLETE,
                viewData, onboarding);

        return newOnboardingListFragment(onboardingData, false, true);
    }

    public static OnboardingChoiceFragment newFitnessLevelFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        // The three range labels are literal strings, so unlike every other text in this class
        // they do not come from string resources.
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_beginner_old, "0-1"));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_intermediate_old, "2-4"));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_advanced_old, "5-7"));
        // Receives a shared element named "SharedElementInstructor" and names its own outgoing one
        // "SharedElementFitnessLevel", the name the plan screen receives.
        OnboardingData onboardingData = new OnboardingData("SharedElementInstructor", "SharedElementFitnessLevel",
                context.getString(R.string.onboarding_fitness_level_desc), OnboardingData.Type.FITNESS_LEVEL,
                viewData, onboarding);

        return newOnboardingChoiceFragment(onboardingData);
    }

    private static OnboardingChoiceFragment newOnboardingChoiceFragment(OnboardingData onboardingData) {
        OnboardingChoiceFragment fragment = OnboardingChoiceFragment.newInstance(onboardingData);

        // The android.transition classes exist only from API 21, so on older devices the fragment
        // keeps its default transitions and no shared element is animated.
        if (AndroidUtils.isLollipopOrHigher()) {
            fragment.setExitTransition(new Fade());
            fragment.setSharedElementEnterTransition(new SharedElementTransition());
            fragment.setSharedElementReturnTransition(new SharedElementTransition());
        }

        return fragment;
    }

    /**
     * isColorViewsWhite goes straight to the fragment, while isEnterTransitionSharedElement picks
     * between a plain enter transition and the shared-element enter and return pair.
     */
    private static OnboardingListFragment newOnboardingListFragment(OnboardingData onboardingData,
                                                                    boolean isColorViewsWhite, boolean isEnterTransitionSharedElement) {
        OnboardingListFragment fragment = OnboardingListFragment.newInstance(isColorViewsWhite, onboardingData);

        if (AndroidUtils.isLollipopOrHigher()) {
            fragment.setExitTransition(new Fade());
            // True sets only the ordinary enter transition and leaves the shared-element
            // transitions unset; false sets both shared-element transitions and no plain enter
            // transition.
            if (isEnterTransitionSharedElement) {
                fragment.setEnterTransition(new SharedElementTransition());
            } else {
                fragment.setSharedElementEnterTransition(new SharedElementTransition());
                fragment.setSharedElementReturnTransition(new SharedElementTransition());
            }
        }

        return fragment;
    }


    public static OnboardingChoiceFragment newPlanFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getfit_old,
                context.getString(R.string.weekly_plan_get_fit_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getstrong_old,
                context.getString(R.string.weekly_plan_get_strong_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_loseweight_old,
                context.getString(R.string.weekly_plan_lose_weight_name)));
        OnboardingData onboardingData = new OnboardingData("SharedElementFitnessLevel", "SharedElementPlan",
                context.getString(R.string.onboarding_plan_desc), OnboardingData.Type.PLAN,
                viewData, onboarding);

        return newOnboardingChoiceFragment(onboardingData);
    }

    public static OnboardingListFragment newSevenClubFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_plans,
                context.getString(R.string.onboarding_seven_club_plan_desc)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_workouts,
                context.getString(R.string.onboarding_seven_club_workouts_desc, 200)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_pt,
                context.getString(R.string.onboarding_seven_club_pt_desc)));
        // The three description parts are joined with single spaces, so parts "A", "B" and "C"
        // give "A B C".
        OnboardingData onboardingData = new OnboardingData("SharedElementPlan", "",
                context.getString(R.string.onboarding_seven_club_desc_1) + " "
                        + context.getString(R.string.onboarding_seven_club_desc_2) + " "
                        + context.getString(R.string.onboarding_seven_club_desc_3),
                OnboardingData.Type.SEVEN_CLUB, viewData, onboarding);

        // White views, and false, so the screen animates the "SharedElementPlan" element it
        // receives rather than using a plain enter transition.
        return newOnboardingListFragment(onboardingData, true, false);
    }
}
