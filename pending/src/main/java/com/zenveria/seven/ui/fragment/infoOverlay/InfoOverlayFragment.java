/*
 * Shows a full-screen membership prompt whose picture, texts and single action button depend on
 * one of four Type values passed in the arguments bundle, together with a referrer string.
 * onCreate subscribes to subscription-status changes on the event bus and starts the billing
 * manager. onCreateView reads the arguments and wires the button to join the club, open the
 * billing-update web page or start a yearly upgrade purchase. Each button handler sets
 * buttonPressed, and onDestroy unsubscribes and then sends one analytics event for the shown Type
 * with that flag. If the active subscription turns yearly while the screen is open, it closes
 * itself through back navigation.
 */
package com.zenveria.seven.ui.fragment.infoOverlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.events.monetization.BillingEvent;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.util.AndroidUtils;

import unnamed.AppComponent;
import unnamed.Analytics;

public class InfoOverlayFragment extends BrowsableBaseFragment implements EventBus.SubscriptionChangedListener {
    /**
     * The only event this screen listens for; the same array is passed to subscribe in onCreate
     * and to unsubscribe in onDestroy, so the two calls match.
     */
    private static final EventType[] UI_EVENTS = {
            EventType.SUBSCRIPTION_STATUS_CHANGED,
    };
    private static final String ARG_TYPE = "InfoOverlayActivity.ARG_TYPE";
    private static final String REFERRER_EXTRA_TAG = "com.zenveria.seven.REFERRER_EXTRA_TAG";
    /**
     * Set in onCreateView; it stays null until then, or when the argument string matches no Type,
     * which is why onDestroy checks it before switching.
     */
    private Type argType;
    private ImageView exitCross;
    /**
     * Stays NONE until onCreateView parses the argument; it is then passed to the upgrade purchase
     * flow and to every analytics event.
     */
    private Referrer referrer = Referrer.NONE;

    /**
     * Set by every button handler and never reset, so the analytics event in onDestroy reports
     * whether the user tapped the action at any time while the screen existed.
     */
    private boolean buttonPressed = false;

    public enum Type {
        SEVEN_CLUB_CANCELLED("SEVEN_CLUB_CANCELLED"),
        CONVERT_TO_YEARLY("CONVERT_TO_YEARLY"),
        SEVEN_CLUB_BILLING_ISSUE("SEVEN_CLUB_BILLING_ISSUE"),
        SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE("SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE");
        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Scans all constants for an exact string match and returns null for an unknown or null
         * value; null input is allowed because equals is called on the constant's own value.
         */
        public static Type getForValue(String value) {
            for (Type t : values()) {
                if (t.getValue().equals(value)) {
                    return t;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Looks up the display price of the default yearly SKU, which is shown in the
     * CONVERT_TO_YEARLY description.
     */
    private String getYearlySubscriptionPrice() {
        return BillingHelper.getPriceForSkuIdentifier(IabSkuList.getDefaultYearlySku().getSku());
    }

    /**
     * Both values go into the arguments bundle so they are kept when the fragment is re-created;
     * argType should be one of the Type value strings, and referrer is later parsed by
     * Referrer.valueOfStr.
     */
    public static InfoOverlayFragment newInstance(String argType, String referrer) {
        InfoOverlayFragment fragment = new InfoOverlayFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, argType);
        bundle.putString(REFERRER_EXTRA_TAG, referrer);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Each Type passes its own referrer, so the club page can tell which prompt the user came
     * from.
     */
    private void onJoinSevenClub(Referrer referrer) {
        buttonPressed = true;
        SevenClubInfoStarter.openSevenClubInfoPage(getBaseActivity(), referrer);
    }

    private void onUpdateInfoClicked() {
        buttonPressed = true;
        AndroidUtils.openWebPage(getBaseActivity(), getBaseActivity().getString(R.string.url_update_billing));
    }

    /**
     * The purchase flow starts only when billing is ready; otherwise the tap only marks
     * buttonPressed. The current subscription's SKU is passed as the plan being upgraded, or null
     * when there is no active subscription.
     */
    private void onUpdateToYearlyClicked() {
        buttonPressed = true;
        IabSkuList.SubscriptionType subscriptionType = MembershipStatus.getActiveSubscriptionType();
        if (getBaseActivity().isBillingReady()) {
            getBaseActivity().getBillingManager().launchClubMembershipPurchaseFlowForUpgrade(
                    IabSkuList.SubscriptionType.E_YEARLY.getSku(),
                    subscriptionType != null ? subscriptionType.getSku() : null,
                    referrer);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing in onCreate pairs with unsubscribing in onDestroy, so the listener stays
        // registered for the fragment's whole life.
        AppComponent.get().getEventBus().subscribeToEvents(this, UI_EVENTS);

        // Starts billing here so it can be ready by the time the upgrade button checks
        // isBillingReady.
        getBaseActivity().initBillingManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setupWithBaseView(inflater, container, R.layout.activity_info_overlay, false);

        getSevenAppBarLayout().setupToolbarHidden();

        // Read again from the arguments each time the view is created.
        argType = Type.getForValue(getArguments().getString(ARG_TYPE));
        referrer = Referrer.valueOfStr(getArguments().getString(REFERRER_EXTRA_TAG));

        ImageView image = rootView.findViewById(R.id.image);
        TextView title = rootView.findViewById(R.id.title);
        TextView description = rootView.findViewById(R.id.description);
        TextView description2 = rootView.findViewById(R.id.description2);
        SevenButton button = rootView.findViewById(R.id.button_action);
        exitCross = rootView.findViewById(R.id.exit);
        exitCross.setClickable(true);
        // Closing goes through the activity's back handling, the same path used when the
        // subscription becomes yearly.
        exitCross.setOnClickListener(view -> getBaseActivity().onBackPressed());

        switch (argType) {

            case SEVEN_CLUB_CANCELLED:
                image.setImageResource(R.drawable.sevenclub_winback);
                title.setText(R.string.stay_with_7_club);
                description.setText(R.string.subscription_has_ended);
                description2.setVisibility(View.GONE);
                button.setText(R.string.join_the_seven_club);
                button.setOnClickListener(view -> onJoinSevenClub(Referrer.CANCELED_NOTIFICATION));
                break;

            case CONVERT_TO_YEARLY:
                image.setImageResource(R.drawable.sevenclub_upgrade);
                title.setText(R.string.save_on_seven_club);
                // The number 4 and the yearly price are formatted into the string resource, for
                // example "4" months free at the price returned for the yearly SKU.
                description.setText(getResources().getString(R.string.get_months_free_when_upgrade, 4, getYearlySubscriptionPrice()));
                description2.setText(R.string.you_wont_be_charged);
                button.setText(R.string.upgrade_to_yearly);
                button.setOnClickListener(view -> onUpdateToYearlyClicked());
                break;

            case SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE:
                image.setImageResource(R.drawable.billingissue);
                title.setText(R.string.seven_club_cancelled);
                description.setText(R.string.unable_to_renew_7_club);
                description2.setText(R.string.rejoin_seven);
                button.setText(R.string.join_the_seven_club);
                button.setOnClickListener(view -> onJoinSevenClub(Referrer.BILLING_CANCELED_NOTIFICATION));
                break;

            case SEVEN_CLUB_BILLING_ISSUE:
                image.setImageResource(R.drawable.billingissue);
                title.setText(R.string.billing_issue);
                description.setText(R.string.unable_to_renew_7_club);
                description2.setText(R.string.update_billing);
                button.setText(R.string.update_info);
                button.setOnClickListener(view -> onUpdateInfoClicked());
                break;
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        AppComponent.get().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);

        // The event type is chosen by the prompt Type. The referrer sent is the one parsed from
        // the arguments, not the one a join button passed to the club page.
        if (argType != null) switch (argType) {
            case SEVEN_CLUB_CANCELLED:
                Analytics.get().sendEvent(new BillingEvent(BillingEvent.Type.SUBSCRIPTION_ENDED_MODAL_DISPLAYED, referrer.getValue(), buttonPressed));
                break;

            case CONVERT_TO_YEARLY:
                Analytics.get().sendEvent(new BillingEvent(BillingEvent.Type.UPGRADE_TO_YEARLY_MODAL_DISPLAYED, referrer.getValue(), buttonPressed));
                break;

            case SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE:
                Analytics.get().sendEvent(new BillingEvent(BillingEvent.Type.CLUB_CANCELED_BILLING_ISSUE_MODAL_DISPLAYED, referrer.getValue(), buttonPressed));
                break;

            case SEVEN_CLUB_BILLING_ISSUE:
                Analytics.get().sendEvent(new BillingEvent(BillingEvent.Type.PAYMENT_FAILED_MODAL_DISPLAYED, referrer.getValue(), buttonPressed));
                break;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // exitCross is assigned in onCreateView, so this and onResume rely on the view having been
        // created first.
        exitCross.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        exitCross.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscriptionStatusChanged() {
        IabSkuList.SubscriptionType currType = MembershipStatus.getActiveSubscriptionType();
        if (IabSkuList.isSubscriptionYearly(currType)) {
            getBaseActivity().onBackPressed();
        }
    }
}
