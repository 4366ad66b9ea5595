/*
 * Builds the onboarding fragments for fitness level, plan and the club pitch, each from an
 * OnboardingDataI that bundles its option rows, texts, type and the shared Onboarding state. Each
 * screen names the shared element it receives and the one it sends. The fitness screen sends
 * "SharedElementFitnessLevel", and the plan and club screens receive that same name, so the
 * element can animate across from the fitness screen. Choice screens and the list screen then get
 * the same transition setup in their own factory methods.
 */
package com.zenveria.seven.ui.viewmodels.onboarding;

import android.content.Context;
import android.transition.Fade;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragmentI;
import com.zenveria.seven.ui.fragment.OnboardingListFragmentI;
import com.zenveria.seven.ui.viewutils.SharedElementTransition;
import com.zenveria.seven.util.AndroidUtils;

import java.util.ArrayList;

public class OnboardingBuilderI {
    //-------------------------- Onboarding --------------------------
    public static OnboardingChoiceFragmentI newFitnessLevelFragment(Context context, Onboarding onboarding){
        // The three rows are the beginner, intermediate and advanced buttons. Their labels are
        // fixed range strings rather than localized resources.
        ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_beginner, "0-1"));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_intermediate, "2-4"));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_fitnesslevel_advanced, "5-7"));
        // An empty receiving name marks this as the first screen, with no incoming shared element;
        // it sends "SharedElementFitnessLevel" on to the next screen.
        final OnboardingDataI data = new OnboardingDataI("", "SharedElementFitnessLevel", context.getString(R.string.onboarding_plan_desc_g),
                OnboardingDataI.Type.FITNESS_LEVEL, viewData, onboarding, context.getString(R.string.onboarding_choice_title_fitness));
        return newOnboardingChoiceFragment(data);
    }

    public static OnboardingChoiceFragmentI newPlanFragment(Context context, Onboarding onboarding){
        final ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getfit, context.getString(R.string.weekly_plan_get_fit_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_getstrong, context.getString(R.string.weekly_plan_get_strong_name)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_btn_plan_loseweight, context.getString(R.string.weekly_plan_lose_weight_name)));
        // Receives the fitness screen's shared element and sends "SharedElementPlan" as its own.
        final OnboardingDataI data = new OnboardingDataI("SharedElementFitnessLevel", "SharedElementPlan", context.getString(R.string.onboarding_plan_decs_f),
                OnboardingDataI.Type.PLAN, viewData, onboarding, context.getString(R.string.onboarding_choice_title_goal));
        return newOnboardingChoiceFragment(data);
    }

    public static OnboardingListFragmentI newSevenClubFragment(Context context, Onboarding onboarding){
        final ArrayList<OnboardingViewData> viewData = new ArrayList<>();
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_plans, context.getString(R.string.onboarding_seven_club_plan_descB)));
        // The workouts bullet takes 200 as a format argument to the string resource.
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_workouts, context.getString(R.string.onboarding_seven_club_workouts_descB, 200)));
        viewData.add(new OnboardingViewData(R.drawable.onboarding_icon_bullet_pt, context.getString(R.string.onboarding_seven_club_pt_descB)));

        // The club screen has no choice title, so an empty string is passed in its place.
        String title = "";
        // The description joins three string resources with single spaces between them. The
        // sending name is empty because this screen passes no shared element on.
        final OnboardingDataI data = new OnboardingDataI("SharedElementFitnessLevel", "", context.getString(R.string.onboarding_seven_club_desc_1)
                + " " + context.getString(R.string.onboarding_seven_club_desc_2) + " " + context.getString(R.string.onboarding_seven_club_desc_3),
                OnboardingDataI.Type.SEVEN_CLUB, viewData, onboarding, title);
        return newOnboardingListFragment(data);
    }

    public static OnboardingChoiceFragmentI newOnboardingChoiceFragment(OnboardingDataI data){
        OnboardingChoiceFragmentI fragment = OnboardingChoiceFragmentI.newInstance(data);
        // Custom transitions are set only when AndroidUtils.isLollipopOrHigher() is true. Otherwise the fragment
        // keeps its default transitions.
        if(AndroidUtils.isLollipopOrHigher()){
            // Outgoing content fades, the shared element arrives with an accelerate-decelerate
            // curve, and it returns on back navigation with a decelerate curve.
            fragment.setExitTransition(new Fade());
            fragment.setSharedElementEnterTransition(new SharedElementTransition().setInterpolator(new AccelerateDecelerateInterpolator()));
            fragment.setSharedElementReturnTransition(new SharedElementTransition().setInterpolator(new DecelerateInterpolator()));
        }
        return fragment;
    }

    /**
     * Repeats the transition setup of newOnboardingChoiceFragment for the list fragment; a change
     * to one should be made to both so that all screens animate alike.
     */
    public static OnboardingListFragmentI newOnboardingListFragment(OnboardingDataI data){
        OnboardingListFragmentI fragment = OnboardingListFragmentI.newInstance(data);
        if(AndroidUtils.isLollipopOrHigher()){
            fragment.setExitTransition(new Fade());
            fragment.setSharedElementEnterTransition(new SharedElementTransition().setInterpolator(new AccelerateDecelerateInterpolator()));
            fragment.setSharedElementReturnTransition(new SharedElementTransition().setInterpolator(new DecelerateInterpolator()));
        }
        return fragment;
    }
}
