/*
 * Shows one onboarding page: a header built from the parcelled onboarding data, three bullet
 * cells, and a continue button with a trial price line under it. The data travels in the argument
 * bundle written by newInstance and read back in onCreate, and onCreateView dereferences it
 * without a null check, so the fragment must be created with data. The bullets and the header
 * description start transparent and fade in at one of three points: when a registered enter or
 * shared-element transition ends, directly at the end of onCreateView before Lollipop, or on any
 * resume after the first. In the seven-club flow a trial or info tap sets a flag, and the next
 * onResume looks up the active subscription and reports it to the listener.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.view.OnboardingHeaderViewI;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataI;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

public class OnboardingListFragmentI extends Fragment implements View.OnClickListener,
        TransitionAdapter.EndListener, OnboardingHeaderViewI.SevenClubInfoClickListener {

    public static final String ARG_DATA = "data";

    public ViewGroup bulletContainer;
    public OnboardingDataI onboardingDataI;
    public Listener listener;
    public OnboardingHeaderViewI headerView;
    /**
     * Set by initClickedLearnMore and cleared by the next seven-club onResume, so each tap leads
     * to at most one membership check.
     */
    public boolean startedSevenClubActivity = false;
    /**
     * False until the first onResume completes. On that first resume the listener gets
     * onPageLoaded instead of the fade, and every later resume replays the fade.
     */
    public boolean loaded = false;

    /**
     * Stores the data under ARG_DATA in the fragment's arguments rather than a field, so onCreate
     * can read it back after the framework recreates the fragment.
     */
    public static OnboardingListFragmentI newInstance(OnboardingDataI data) {
        OnboardingListFragmentI fragment = new OnboardingListFragmentI();
        Bundle b = new Bundle();

        b.putParcelable(ARG_DATA, data);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            onboardingDataI = args.getParcelable(ARG_DATA);
        }

        // The transition-listener path is used only on Lollipop or higher. Older versions get no
        // end callback and fade in directly at the end of onCreateView.
        if (AndroidUtils.isLollipopOrHigher()) {
            registerAnimationListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup returnView;

        // Uses the phone layout whenever there is no context yet or the device is not a tablet.
        if (getContext() != null && CommonUtils.isTablet(getContext())) {
            returnView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_listi_tablet, container, false);
        } else {
            returnView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_listi, container, false);
        }

        ViewGroup headerContainer = (ViewGroup) returnView.findViewById(R.id.header_container);

        bulletContainer = (ViewGroup) returnView.findViewById(R.id.container);
        // Starts fully transparent; animate later brings it to alpha 1.
        bulletContainer.setAlpha(0);

        headerView = new OnboardingHeaderViewI(getActivity());
        headerView.bind(onboardingDataI.getDescription(), onboardingDataI.getType().getValue(),
                onboardingDataI.getOnboarding().getFitnessLevel(), onboardingDataI.getOnboarding().getPlan());

        // Only seven-club pages tag the plan badge for the shared-element transition and route
        // taps on the header description back to this fragment.
        if (onboardingDataI.getType().isSevenClub()) {
            headerView.setPlanTransitionName();
            headerView.setSevenClubInfoClickListener(this);
        }

        headerContainer.addView(headerView);

        // Needs at least three view-data entries, mapped in order to the left, center and right
        // cells; fewer entries throw. The cells also get this click listener, but onClick acts
        // only on the start_trial id, so tapping a cell does nothing.
        initializeCell(onboardingDataI.getViewData().get(0),
                (TextView) returnView.findViewById(R.id.text_view_left));
        initializeCell(onboardingDataI.getViewData().get(1),
                (TextView) returnView.findViewById(R.id.text_view_center));
        initializeCell(onboardingDataI.getViewData().get(2),
                (TextView) returnView.findViewById(R.id.text_view_right));

        TextView topText = (TextView) returnView.findViewById(R.id.start_trial_top_text);
        SevenButton button = (SevenButton) returnView.findViewById(R.id.start_trial);
        TextView priceText = (TextView) returnView.findViewById(R.id.start_trial_bottom_price);

        topText.setVisibility(View.VISIBLE);
        topText.setText(getString(R.string.onboarding_try_seven_days_for_free));
        button.setVisibility(View.VISIBLE);
        button.setText(getString(R.string.continue_title));
        button.setIsFullWidth(true);
        button.setOnClickListener(this);

        // A result of one character or less counts as no price and hides the line. For a longer
        // result such as "9.99", the line reads per month or per year depending on whether the
        // default trial SKU is monthly.
        String pricePerMonth = getPrice(IabSkuList.getDefaultTrialSku().getSku());

        if (pricePerMonth.length() > 1) {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(
                    IabSkuList.isSubscriptionMonthly(IabSkuList.getDefaultTrialSku()) ?
                            getString(R.string.then_x_per_month, pricePerMonth) : getString(R.string.then_x_per_year, pricePerMonth));
        } else {
            priceText.setVisibility(View.GONE);
        }

        // No transition listener exists here, so the fade starts right away; animate passes 20 to
        // the header as its description fade duration.
        if (AndroidUtils.isPreLollipop()) {
            animate(20, 300);
        }

        return returnView;
    }

    /**
     * One adapter listens to both the shared-element enter transition and the enter transition.
     * Either one may be unset, and unset ones are skipped, so onEnd fires only for transitions the
     * host configured before onCreate.
     */
    private void registerAnimationListener() {
        TransitionAdapter transitionAdapter = new TransitionAdapter();
        transitionAdapter.setEndListener(this);
        Transition transition = (Transition) getSharedElementEnterTransition();

        if (transition != null) {
            transition.addListener(transitionAdapter);
        }

        transition = (Transition) getEnterTransition();

        if (transition != null) {
            transition.addListener(transitionAdapter);
        }
    }

    /**
     * Only the start_trial button acts, and only on seven-club pages; on other page types the
     * button does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start_trial) {
            if (onboardingDataI.getType().isSevenClub()) {
                initClickedLearnMore();
            }
        }
    }

    private void initializeCell(OnboardingViewData viewData, TextView textView) {
        textView.setText(viewData.getText());
        textView.setCompoundDrawablesWithIntrinsicBounds(viewData.getImageResourceId(), 0, 0, 0);
        textView.setOnClickListener(this);
    }

    private String getPrice(String id) {
        return BillingHelper.getPriceForSkuIdentifier(id);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (loaded) {
            animate(10, 150);
        } else if (listener != null) {
            listener.onPageLoaded();
        }

        // The active subscription's SKU is mapped to an IabSkuList type. The listener is told only
        // when a subscription is active and its SKU maps to a known type.
        if (onboardingDataI.getType().isSevenClub() && startedSevenClubActivity) {
            startedSevenClubActivity = false;

            se.zenveria.android.billing.SubscriptionType active = MembershipStatus.getActiveSubscriptionType();
            IabSkuList.SubscriptionType subscriptionType = active == null ? null : IabSkuList.getSubscriptionTypeBySku(active.getSku());
            if (subscriptionType != null && listener != null) {
                listener.onJoinedSevenClub(subscriptionType);
            }
        }

        loaded = true;
    }

    /**
     * The flag is set even when no listener is attached, so the next resume still checks
     * membership.
     */
    private void initClickedLearnMore() {
        if (listener != null) {
            listener.onStartTrialClicked();
        }
        startedSevenClubActivity = true;
    }


    @Override
    public void onDestroy() {
        // Cleared before super so that the null-guarded callbacks stop firing once the fragment is
        // destroyed.
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onEnd() {
        animate(10, 150);
    }

    @Override
    public void onSevenClubInfoClicked() {
        initClickedLearnMore();
    }

    /**
     * The bullet container fades to full opacity over duration milliseconds. The first argument
     * goes to animateDescription, which uses it as the description's fade duration.
     */
    private void animate(int delay, int duration) {
        bulletContainer.animate().setDuration(duration).alpha(1f);
        headerView.animateDescription(delay);
    }

    /**
     * Callbacks to the host. This fragment invokes each one only when a listener has been set
     * through setListener.
     */
    public interface Listener {

        void onStartTrialClicked();

        void onSkipClicked();

        void onJoinedSevenClub(IabSkuList.SubscriptionType entity);

        void onPageLoaded();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
