/*
 * Full-screen notice for one of four club membership situations: a cancelled membership, an
 * upgrade offer to yearly, a billing problem, or a cancellation caused by a billing problem.
 * newInstance stores the type and referrer as strings, and onCreateView turns them back into Type
 * and Referrer. It then fills the image, texts and action button for that type, and wires the
 * button to an action that also sets buttonPressed. onDestroy unsubscribes from the event bus and
 * sends one analytics event per type, recording the referrer and whether the action was used.
 * While it is alive, a subscription change that leaves a yearly plan active closes the screen.
 */
package com.zenveria.seven.legacy.ui.fragment.infoOverlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.monetization.BillingEvent;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.ext.SubscriptionTypeExtKt;

import se.zenveria.android.billing.SkuDurationType;
import se.zenveria.android.billing.SubscriptionType;

public class InfoOverlayFragment extends BrowsableBaseFragment implements EventBus.SubscriptionChangedListener {
    /**
     * Each constant's string value equals its own name. getForValue scans all constants and
     * returns null for an unknown or null string.
     */
    public enum Type {
        SEVEN_CLUB_CANCELLED("SEVEN_CLUB_CANCELLED"),
        CONVERT_TO_YEARLY("CONVERT_TO_YEARLY"),
        SEVEN_CLUB_BILLING_ISSUE("SEVEN_CLUB_BILLING_ISSUE"),
        SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE("SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE");

        public static Type getForValue(String value) {
            for (Type type: values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }

            return null;
        }

        private String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Bundle key for the Type's string value. The referrer uses a separate literal key, which is
     * repeated in newInstance and onCreateView.
     */
    private static final String ARG_TYPE = "InfoOverlayActivity.ARG_TYPE";

    private static final EventType[] UI_EVENTS = { EventType.SUBSCRIPTION_STATUS_CHANGED };

    private Type argType;
    /**
     * Stays NONE until onCreateView reads the referrer argument. onDestroy reports it and the
     * upgrade flow receives it.
     */
    private Referrer referrer = Referrer.NONE;
    private ImageView exitCross;

    /**
     * Set by every action handler and never reset, so it records whether any action was taken
     * during the screen's lifetime.
     */
    private boolean buttonPressed = false;

    /**
     * Price of the default yearly SKU from BillingHelper. It is shown as the second format
     * argument of the upgrade text.
     */
    private String getYearlySubscriptionPrice() {
        return BillingHelper.getPriceForSkuIdentifier(SubscriptionTypeExtKt.defaultSku(SkuDurationType.YEARLY).getSku());
    }

    private void handleBackClick(View v) {
        getBaseActivity().onBackPressed();
    }

    private void handleCancelledJoinClick(View v) {
        onJoinSevenClub(Referrer.CANCELED_NOTIFICATION);
    }

    private void handleUpgradeToYearlyClick(View v) {
        onUpdateToYearlyClicked();
    }

    private void handleBillingCancelledJoinClick(View v) {
        onJoinSevenClub(Referrer.BILLING_CANCELED_NOTIFICATION);
    }

    private void handleUpdateInfoClick(View v) {
        onUpdateInfoClicked();
    }

    /**
     * type should be one of Type's values. referrer is parsed later by Referrer.valueOfStr.
     */
    public static InfoOverlayFragment newInstance(String type, String referrer) {
        InfoOverlayFragment fragment = new InfoOverlayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The referrer passed in depends on the type: the plain cancelled notice and the
     * billing-cancelled notice use different Referrer values.
     */
    private void onJoinSevenClub(Referrer referrer) {
        buttonPressed = true;
        PaymentScreenStarter.openPaymentScreen(getBaseActivity(), referrer);
    }

    private void onUpdateInfoClicked() {
        buttonPressed = true;
        AndroidUtils.openWebPage(getBaseActivity(), getBaseActivity().getString(R.string.url_update_billing));
    }

    /**
     * buttonPressed is set before the billing check, so a tap is recorded even when billing is not
     * ready and no flow starts.
     */
    private void onUpdateToYearlyClicked() {
        buttonPressed = true;

        SubscriptionType currentActiveSubscription = MembershipStatus.getActiveSubscriptionType();

        if (getBaseActivity().isBillingReady()) {
            // With no active subscription, null is passed as the old SKU. Otherwise the upgrade
            // flow gets the current SKU to replace with E_YEARLY.
            String oldSubscriptionSku = currentActiveSubscription != null ? currentActiveSubscription.getSku() : null;

            getBaseActivity().getBillingManager().launchClubMembershipPurchaseFlowForUpgrade(
                    getBaseActivity(), SubscriptionType.E_YEARLY.getSku(),
                    oldSubscriptionSku, referrer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_info_overlay, container, false);
        argType = Type.getForValue(getArguments().getString(ARG_TYPE));
        referrer = Referrer.valueOfStr(getArguments().getString("com.zenveria.seven.REFERRER_EXTRA_TAG"));

        ImageView image = rootView.findViewById(R.id.image);
        TextView title = rootView.findViewById(R.id.title);
        TextView description1 = rootView.findViewById(R.id.description);
        TextView description2 = rootView.findViewById(R.id.description2);
        SevenButton button = rootView.findViewById(R.id.button_action);

        exitCross = rootView.findViewById(R.id.exit);
        exitCross.setClickable(true);
        // The cross uses the same back action as the system back button.
        exitCross.setOnClickListener(this::handleBackClick);

        // The two billing-issue types share the image and first description but differ in title,
        // second line and action. The upgrade type alone opens the billing flow directly.
        switch (argType) {
            case SEVEN_CLUB_CANCELLED:
                image.setImageResource(R.drawable.sevenclub_winback);
                title.setText(R.string.stay_with_7_club);
                description1.setText(R.string.subscription_has_ended);
                description2.setVisibility(View.GONE);
                button.setText(R.string.join_the_seven_club);
                button.setOnClickListener(this::handleCancelledJoinClick);
                break;
            case CONVERT_TO_YEARLY:
                image.setImageResource(R.drawable.sevenclub_upgrade);
                title.setText(R.string.save_on_seven_club);
                // The format arguments are the fixed number 4 and the yearly price text.
                description1.setText(getResources().getString(R.string.get_months_free_when_upgrade, 4, getYearlySubscriptionPrice()));
                description2.setText(R.string.you_wont_be_charged);
                button.setText(R.string.upgrade_to_yearly);
                button.setOnClickListener(this::handleUpgradeToYearlyClick);
                break;

            case SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE:
                image.setImageResource(R.drawable.billingissue);
                title.setText(R.string.seven_club_cancelled);
                description1.setText(R.string.unable_to_renew_7_club);
                description2.setText(R.string.rejoin_seven);
                button.setText(R.string.join_the_seven_club);
                button.setOnClickListener(this::handleBillingCancelledJoinClick);
                break;

            case SEVEN_CLUB_BILLING_ISSUE:
                image.setImageResource(R.drawable.billingissue);
                title.setText(R.string.billing_issue);
                description1.setText(R.string.unable_to_renew_7_club);
                description2.setText(R.string.update_billing);
                button.setText(R.string.update_info);
                button.setOnClickListener(this::handleUpdateInfoClick);
                break;
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before sending analytics, so no subscription event can arrive while the
        // screen is being torn down.
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);

        // Exactly one analytics event per overlay whose view was built, sent when it is destroyed,
        // whichever way it was closed.
        if (argType != null) switch (argType) {
            case SEVEN_CLUB_CANCELLED:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(
                        BillingEvent.Type.SUBSCRIPTION_ENDED_MODAL_DISPLAYED, referrer.getValue(), buttonPressed
                ));
                break;
            case CONVERT_TO_YEARLY:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(
                        BillingEvent.Type.UPGRADE_TO_YEARLY_MODAL_DISPLAYED, referrer.getValue(), buttonPressed
                ));
                break;
            case SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(
                        BillingEvent.Type.CLUB_CANCELED_BILLING_ISSUE_MODAL_DISPLAYED, referrer.getValue(), buttonPressed
                ));
                break;

            case SEVEN_CLUB_BILLING_ISSUE:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(
                        BillingEvent.Type.PAYMENT_FAILED_MODAL_DISPLAYED, referrer.getValue(), buttonPressed
                ));
                break;
        }

        super.onDestroy();
    }

    /**
     * The exit cross is hidden while the fragment is paused and shown again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        exitCross.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        exitCross.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the screen only when the active plan is yearly, for example after the upgrade
     * completes. A non-yearly plan or no active plan leaves it open. This applies whichever type
     * is showing.
     */
    @Override
    public void onSubscriptionStatusChanged() {
        SubscriptionType activeSubscription = MembershipStatus.getActiveSubscriptionType();

        if (activeSubscription != null && activeSubscription.getDurationType() == SkuDurationType.YEARLY) {
            getBaseActivity().onBackPressed();
        }
    }
}
