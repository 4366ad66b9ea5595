/*
 * Full-screen trial offer with no toolbar and a transparent status bar, showing a highlighted goal
 * line, a feature line and a price line for the default trial subscription. onCreate subscribes to
 * subscription and SKU-detail events and initialises the activity's billing manager, which the
 * Start Trial button later uses to launch the purchase flow. New SKU details re-render the price
 * text, and a status change that makes the user a member shows a toast and closes the screen.
 * onDestroy unsubscribes and reports the close together with the current membership status.
 */
package com.zenveria.seven.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.purchases.BillingAction;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.monetization.ThreeDayOfferClosed;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

public class Day1Day3OfferFragment extends BrowsableBaseFragment implements EventBus.SubscriptionChangedListener,
        EventBus.SkuDetailsUpdatedListener {

    /**
     * Set once per instance by the initializer below and used by both the price text and the
     * purchase flow, so the displayed and purchased SKU match.
     */
    final IabSkuList.SubscriptionType defaultTrialSku;

    {
        defaultTrialSku = IabSkuList.getDefaultTrialSku();
    }

    /**
     * The trailing comma is legal in an array initializer; the array holds two events.
     */
    private static final EventType[] UI_EVENTS = new EventType[]{
            EventType.SUBSCRIPTION_STATUS_CHANGED, EventType.SKU_DETAILS_UPDATED,

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);

        // This is needed to make purchase
        getBaseActivity().initBillingManager(BillingAction.SEND_FOR_VERIFICATION);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View baseView = inflater.inflate(R.layout.fragment_day_one_day_three_offer, container, false);

        // Makes the status bar transparent and clears every system UI visibility flag for the
        // hosting window.
        getWorkoutBrowsableActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWorkoutBrowsableActivity().getWindow().getDecorView().setSystemUiVisibility(0);

        baseView.setFitsSystemWindows(true);

        final TextView reachYourGoalText = baseView.findViewById(R.id.text_reach_goal);
        // The formatted number is located inside the full sentence so it alone can be coloured and
        // bolded; the sentence must contain it, because indexOf returns -1 otherwise.
        final String reachedGoalsText = getString(R.string.num_x, 18);
        final String youFasterText = getString(R.string.reach_your_goal_x_faster, reachedGoalsText);
        final int reachedGoalIndex = youFasterText.indexOf(reachedGoalsText);
        // The span end is exclusive, e.g. a substring starting at index 16 with length 3 gives the
        // span 16 to 19.
        final int reachedGoalIndexWithEnding = reachedGoalIndex + reachedGoalsText.length();
        final Spannable spannableMessage= new SpannableString(youFasterText);
        spannableMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(),
                R.color.text_green)), reachedGoalIndex, reachedGoalIndexWithEnding,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), reachedGoalIndex, reachedGoalIndexWithEnding,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        reachYourGoalText.setText(spannableMessage);

        final TextView sevenClubWorkouts = baseView.findViewById(R.id.feature_200_exercises);
        sevenClubWorkouts.setText(
                getString(R.string.onboarding_seven_club_workouts_descB, 200));

        setPriceText(baseView);

        MaterialButton startTrial = baseView.findViewById(R.id.button_start_trial);

        // Purchases the default trial SKU with the D3_OFFER referrer; the result comes back
        // through onSubscriptionStatusChanged.
        startTrial.setOnClickListener(v -> {
            getBaseActivity().getBillingManager().launchClubMembershipPurchaseFlow(requireActivity(), defaultTrialSku.getSku(),
                    Referrer.D3_OFFER);
        });

        ImageView exitButton = baseView.findViewById(R.id.button_exit);

        exitButton.setOnClickListener(v -> {
            // Closing goes through the activity's back handling rather than removing the fragment
            // directly.
            requireActivity().onBackPressed();
        });

        final RelativeLayout.LayoutParams exitButtonLayoutParams = (RelativeLayout.LayoutParams) exitButton.getLayoutParams();
        // The top margin equals the status bar height, keeping the exit button below the
        // transparent status bar.
        exitButtonLayoutParams.setMargins(0, AndroidUtils.getStatusBarHeight(getResources()), 0, 0);

        // The layout is inflated here by hand, then wrapped by setupWithBaseView.
        return setupWithBaseView(baseView);
    }

    @Override
    public boolean getShowToolbar() {
        // No toolbar is shown; the layout supplies its own exit button.
        return false;
    }


    /**
     * Also called from onSkuDetailsUpdated, so the price line is rebuilt whenever BillingHelper's
     * price for the SKU may have changed.
     */
    private void setPriceText(View baseView) {
        final String priceText = BillingHelper.getPriceForSkuIdentifier(defaultTrialSku.getSku());
        final String trialText = getString(R.string.try_seven_days_for_free) + ", ";
        // The monthly or yearly wording is picked from the SKU type, so the shown price matches
        // its billing period.
        final String priceDescriptionText = IabSkuList.isSubscriptionMonthly(defaultTrialSku) ?
                getString(R.string.then_x_per_month_simple, priceText) :
                getString(R.string.then_x_per_year_simple, priceText);
        final String  cancelAnyTimeText = "\n" + getString(R.string.cancel_anytime);
        final Spannable spannableMessage= new SpannableString(trialText + priceDescriptionText +
                cancelAnyTimeText);
        // Only the trial sentence, including its trailing ", ", is bolded.
        spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), 0,
                trialText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final TextView priceTextView = baseView.findViewById(R.id.start_trial_bottom_price);
        priceTextView.setText(spannableMessage);
    }


    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        // Sent on every destroy, whether or not a purchase was made.
        AnalyticsController.getInstance().sendEvent(new ThreeDayOfferClosed(MembershipStatus.isUserMember()));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the bottom navigation to the light theme when leaving this dark-styled screen.
        getBaseActivity().setupBottomNavigationThemeLight();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null) {
            // Posted to the view's queue, so the activity is checked again because it may be gone
            // by the time the task runs.
            getView().post(() -> {
                if (getBaseActivity() != null)
                    getBaseActivity().setNavigationBar(R.color.bg_more_reviews_main, false);
            });
        }
    }

    @Override
    public void onSkuDetailsUpdated() {
        // The view can be null before creation or after destruction, when there is nothing to
        // update.
        if (getView() != null) {
            setPriceText(getView());
        }
    }

    @Override
    public void onSubscriptionStatusChanged() {
        // Non-member status changes are ignored; becoming a member shows a toast and leaves the
        // offer.
        if (MembershipStatus.isUserMember()) {
            SevenToast.newInstance(requireActivity(), getLifecycle()).showSubscriptionActivatedToast();
            getBaseActivity().onBackPressed();
        }
    }

}
