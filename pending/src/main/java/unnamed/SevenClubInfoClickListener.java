/*
 * Click listener shared by two purchase buttons: kind 0 selects the data's default monthly SKU,
 * and any other kind selects the default yearly SKU. The choice is passed to the fragment's view
 * model.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel;

public final class SevenClubInfoClickListener implements View.OnClickListener {
    public final byte kind;
    public final OnboardingSevenClubInfoFragment fragment;
    /**
     * The SKU is read from this object when the click happens, not when the listener is built.
     */
    public final OnboardingSevenClubInfoViewModel.SevenClubInfoData data;

    public SevenClubInfoClickListener(OnboardingSevenClubInfoFragment onboardingSevenClubInfoFragment, OnboardingSevenClubInfoViewModel.SevenClubInfoData sevenClubInfoData, byte b) {
        this.kind = b;
        this.fragment = onboardingSevenClubInfoFragment;
        this.data = sevenClubInfoData;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        OnboardingSevenClubInfoViewModel.SevenClubInfoData sevenClubInfoData = this.data;
        OnboardingSevenClubInfoFragment onboardingSevenClubInfoFragment = this.fragment;
        switch (b) {
            case 0:
                OnboardingSevenClubInfoFragment.Companion companion = OnboardingSevenClubInfoFragment.Companion;
                onboardingSevenClubInfoFragment.getSevenClubInfoViewModel().onPurchaseOptionSelected(sevenClubInfoData.getDefaultMonthlySku());
                return;
            // Any non-zero kind, for example 1 or 5, picks the yearly SKU.
            default:
                OnboardingSevenClubInfoFragment.Companion companion2 = OnboardingSevenClubInfoFragment.Companion;
                onboardingSevenClubInfoFragment.getSevenClubInfoViewModel().onPurchaseOptionSelected(sevenClubInfoData.getDefaultYearlySku());
                return;
        }
    }
}
