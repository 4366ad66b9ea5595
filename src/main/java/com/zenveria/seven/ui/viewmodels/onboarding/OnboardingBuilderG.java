/*
 * Builds two onboarding screens, plan and seven club, as OnboardingChoiceFragmentG and
 * OnboardingListFragmentG instances backed by OnboardingDataG. Each factory fills three
 * OnboardingViewData entries with a description, Type and the passed Onboarding, then calls a
 * private helper. The helpers are set up the same way: from Lollipop on, a Fade exit plus
 * SharedElementTransition with an AccelerateDecelerateInterpolator on enter and a
 * DecelerateInterpolator on return. The plan screen sends "SharedElementPlan", which is the seven
 * club screen's receiving name.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.content.Context;
import android.transition.Fade;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragmentG;
import com.zenveria.seven.ui.fragment.OnboardingListFragmentG;
import com.zenveria.seven.ui.viewutils.SharedElementTransition;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;

public class OnboardingBuilderG {
    private static OnboardingChoiceFragmentG newOnboardingChoiceFragment(OnboardingDataG onboardingData) {
        OnboardingChoiceFragmentG fragment = OnboardingChoiceFragmentG.newInstance(onboardingData);

        // Transitions are attached only from API 21, the first level with android.transition;
        // older devices keep the default fragment transitions.
        if (AndroidUtils.isLollipopOrHigher()) {
            fragment.setExitTransition(new Fade());
            // Enter accelerates then decelerates, and return only decelerates.
            fragment.setSharedElementEnterTransition(new SharedElementTransition()
                    .setInterpolator(new AccelerateDecelerateInterpolator()));
            fragment.setSharedElementReturnTransition(new SharedElementTransition()
                    .setInterpolator(new DecelerateInterpolator()));
        }

        return fragment;
    }

    /**
     * Takes no flags, so each list fragment built here gets the same exit and shared-element
     * transitions.
     */
    private static OnboardingListFragmentG newOnboardingListFragment(OnboardingDataG onboardingData) {
        OnboardingListFragmentG fragment = OnboardingListFragmentG.newInstance(onboardingData);

        if (AndroidUtils.isLollipopOrHigher()) {
            fragment.setExitTransition(new Fade());
            fragment.setSharedElementEnterTransition(new SharedElementTransition()
                    .setInterpolator(new AccelerateDecelerateInterpolator()));
            fragment.setSharedElementReturnTransition(new SharedElementTransition()
                    .setInterpolator(new DecelerateInterpolator()));
        }

        return fragment;
    }


    public static OnboardingChoiceFragmentG newPlanFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getfit,
                context.getString(R.string.weekly_plan_get_fit_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getstrong,
                context.getString(R.string.weekly_plan_get_strong_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_loseweight,
                context.getString(R.string.weekly_plan_lose_weight_name)));
        // The empty receiving name means the plan screen takes in no shared element; it sends
        // "SharedElementPlan" to the seven club screen.
        OnboardingDataG onboardingData = new OnboardingDataG("", "SharedElementPlan",
                context.getString(R.string.onboarding_plan_desc_g), OnboardingDataG.Type.PLAN,
                viewData, onboarding);

        return newOnboardingChoiceFragment(onboardingData);
    }

    public static OnboardingListFragmentG newSevenClubFragment(Context context, Onboarding onboarding) {
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_plans,
                context.getString(R.string.onboarding_seven_club_plan_descB)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_workouts,
                context.getString(R.string.onboarding_seven_club_workouts_descB, 200)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_pt,
                context.getString(R.string.onboarding_seven_club_pt_descB)));
        // Receives "SharedElementPlan" and sends nothing. The description joins three resources
        // with single spaces, so "A", "B" and "C" give "A B C".
        OnboardingDataG onboardingData = new OnboardingDataG("SharedElementPlan", "",
                context.getString(R.string.onboarding_seven_club_desc_1) + " "
                        + context.getString(R.string.onboarding_seven_club_desc_2) + " "
                        + context.getString(R.string.onboarding_seven_club_desc_3),
                OnboardingDataG.Type.SEVEN_CLUB, viewData, onboarding);

        return newOnboardingListFragment(onboardingData);
    }
}
