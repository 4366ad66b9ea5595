/*
 * Supplies ViewPager2 with the onboarding pages. The screen at position n of the screens list
 * becomes the fragment built for that screen type, and the list's size is the page count.
 * Referral, carousel, plan, days and time screens each get their own fragment, and any other
 * screen type gets an empty Fragment.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselFragment;
import com.zenveria.seven.ui.screens.onboarding.referral.OnboardingReferralFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanFragment;

import java.util.List;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    /**
     * Starts out null, so it must be assigned before the pager asks for the item count or a page,
     * or both methods throw NullPointerException. The order of the list is the order of the pages.
     */
    public List screens;

    public OnboardingPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final Fragment createFragment(int position) {
        OnboardingViewModel.OnboardingScreen onboardingScreen = (OnboardingViewModel.OnboardingScreen) this.screens.get(position);
        // A null entry in the list throws here, because switching on a null enum fails.
        switch (onboardingScreen) {
            case REFERRAL:
                return OnboardingReferralFragment.Companion.newInstance();
            case CAROUSEL:
                return OnboardingCarouselFragment.Companion.newInstance();
            case SET_UP_PLAN:
                return OnboardingSetupPlanFragment.Companion.newInstance();
            case SET_UP_DAYS:
                return OnboardingSelectDaysFragment.Companion.newInstance();
            case SET_UP_TIME:
                return OnboardingSelectTimeFragment.Companion.newInstance();
            default:
                return new Fragment();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.screens.size();
    }
}
