/*
 * Shows a full-screen offer for a free trial of the default trial subscription and reacts to
 * billing events while it is alive. onCreate subscribes the fragment to subscription-status and
 * SKU-detail events, and onDestroy removes that subscription using the same event array.
 * onCreateView builds highlighted promo text, fills in the trial price and wires a purchase button
 * and a close button. setPriceText runs once when the view is built and again whenever SKU details
 * update, so a price loaded later replaces the earlier text.
 */
package com.zenveria.seven.ui.fragment.day1day30offer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.events.monetization.ThreeDayOfferClosed;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

import unnamed.AppContainer;
import unnamed.Analytics;

public class Day1Day3OfferFragment extends BrowsableBaseFragment implements EventBus.SubscriptionChangedListener,
        EventBus.SkuDetailsUpdatedListener {

    final IabSkuList.SubscriptionType defaultTrialSku = IabSkuList.getDefaultTrialSku();

    /**
     * The same array is passed to subscribe and unsubscribe, so both calls always cover the same
     * event set.
     */
    private static final EventType[] UI_EVENTS = {
            EventType.SUBSCRIPTION_STATUS_CHANGED,
            EventType.SKU_DETAILS_UPDATED
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContainer.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);

        // The billing manager is initialized here because the start-trial button later calls
        // getBillingManager() on the same activity.
        getBaseActivity().initBillingManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The status bar is made transparent and system UI flags are reset to 0, so the layout
        // fits system windows and the close button below is pushed down by the status bar height
        // to stay clear of it.
        View v = setupWithBaseView(inflater, container, R.layout.fragment_day_one_day_three_offer, false);

        getSevenAppBarLayout().setupToolbarHidden();
        getWorkoutBrowsableActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWorkoutBrowsableActivity().getWindow().getDecorView().setSystemUiVisibility(0);
        v.setFitsSystemWindows(true);

        //How to reach your goal
        String num_x = getString(R.string.num_x, 18);
        String reachGoalString = getString(R.string.reach_your_goal_x_faster, num_x);
        // The span range comes from finding the formatted number inside the full sentence, so only
        // that number is colored green and made bold, wherever the translation places it.
        int start = reachGoalString.indexOf(num_x);
        int end = start + num_x.length();
        SpannableString spannableText = new SpannableString(reachGoalString);
        spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.text_green)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) v.findViewById(R.id.text_reach_goal)).setText(spannableText);

        //200 exercises
        ((TextView) v.findViewById(R.id.feature_200_exercises))
                .setText(getString(R.string.onboarding_seven_club_workouts_descB, 200));

        //price at bottom
        setPriceText(v);



        //auto billing flow btn
        v.findViewById(R.id.button_start_trial).setOnClickListener(view ->
                getBaseActivity().getBillingManager().launchClubMembershipPurchaseFlow(defaultTrialSku.getSku(), Referrer.D3_OFFER));

        //exit btn
        ImageView btnClose = v.findViewById(R.id.button_exit);
        // Closing goes through the activity's back handling, so the fragment is dismissed the same
        // way a system back press would dismiss it.
        btnClose.setOnClickListener(view -> {
            requireActivity().onBackPressed();
        });
        ((RelativeLayout.LayoutParams) btnClose.getLayoutParams()).setMargins(0, AndroidUtils.getStatusBarHeight(getResources()), 0, 0);

        return v;
    }

    @Override
    public void onDestroy() {
        AppContainer.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        // The event records membership status at the moment the screen is destroyed, so it
        // reflects a purchase made while the offer was shown.
        Analytics.getInstance().sendEvent(new ThreeDayOfferClosed(MembershipStatus.isUserMember()));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the light bottom-navigation theme when leaving, undoing the custom navigation
        // bar set in onResume.
        getBaseActivity().setupBottomNavigationThemeLight();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null) {
           // Posting defers the navigation bar change until after the view's current pass. The
           // activity is checked again inside because the fragment may be detached by the time the
           // runnable runs.
           getView().post(() -> {
               if (getBaseActivity() != null) {
                   getBaseActivity().setNavigationBar(R.color.bg_more_reviews_main, false);
               }
           });
        }
    }

    @Override
    public void onSkuDetailsUpdated() {
        // SKU updates can arrive before the view exists or after it is gone. In those cases the
        // price text is skipped.
        if (getView() != null) {
            setPriceText(getView());
        }
    }

    @Override
    public void onSubscriptionStatusChanged() {
        // Only a change that makes the user a member shows the toast and leaves the screen. Any
        // other status change is ignored.
        if (MembershipStatus.isUserMember()) {
            SevenToast.newInstance(requireActivity(), getLifecycle()).showSubscriptionActivatedToast();
            getBaseActivity().onBackPressed();
        }
    }

    private void setPriceText(View v) {
        //price at bottom
        String price = BillingHelper.getPriceForSkuIdentifier(defaultTrialSku.getSku());

        String part1 = getString(R.string.try_seven_days_for_free) + ", ";
        // The trial SKU's billing period decides between the per-month and per-year wording. The
        // price string from BillingHelper is inserted unchanged.
        String part2 = IabSkuList.isSubscriptionMonthly(defaultTrialSku) ? getString(R.string.then_x_per_month_simple, price) : getString(R.string.then_x_per_year_simple, price);
        String part3 = "\n" + getString(R.string.cancel_anytime);
        Spannable spannable = new SpannableString(part1 + "" + part2 + part3);
        // Bold covers only part1, including its trailing comma and space, so the recurring price
        // and the cancel line stay regular weight.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) v.findViewById(R.id.start_trial_bottom_price)).setText(spannable);
    }
}
