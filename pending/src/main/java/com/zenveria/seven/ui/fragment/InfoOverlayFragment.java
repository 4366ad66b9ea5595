/*
 * Shows a full-screen overlay for one of four subscription situations, chosen by the type string
 * in the arguments; each type sets its own image, texts and one action button. Every action sets
 * buttonPressed, and onDestroy reports a type-specific BillingEvent carrying the referrer and that
 * flag. While alive the fragment listens for subscription changes and closes itself once the
 * active subscription is yearly. The exit cross is visible only while resumed and acts as a back
 * press.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.monetization.BillingEvent;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.SevenButton;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.util.AndroidUtils;

public class InfoOverlayFragment extends BrowsableBaseFragment implements EventBus.SubscriptionChangedListener {


    /**
     * Parsed in onCreateView and stays null when the argument matches no Type; onDestroy skips
     * analytics in that case.
     */
    private Type argType;
    /**
     * Stays NONE if onCreateView never read the arguments, and that value is then what onDestroy
     * reports.
     */
    private Referrer referrer = Referrer.NONE;
    /**
     * Set by any of the action handlers, so the analytics event can record whether the user acted
     * before the overlay closed.
     */
    private boolean buttonPressed = false;

    private ImageView exitCross;
    /**
     * Key shared by newInstance and onCreateView; the referrer uses a separate literal key that
     * must also match in both places.
     */
    private static final String ARG_TYPE = "InfoOverlayActivity.ARG_TYPE";

    public enum Type {
        SEVEN_CLUB_CANCELLED("SEVEN_CLUB_CANCELLED"),
        CONVERT_TO_YEARLY("CONVERT_TO_YEARLY"),
        SEVEN_CLUB_BILLING_ISSUE("SEVEN_CLUB_BILLING_ISSUE"),
        SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE("SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE"),
        ;

        private String value;
        Type(String value) {
            this.value = value;
        }

        /**
         * Linear search for an exact, case-sensitive match, e.g. "CONVERT_TO_YEARLY" yields
         * CONVERT_TO_YEARLY; an unknown string or null yields null.
         */
        public static Type getForValue(String typeStr) {
            Type[] types = Type.values();
            for (Type type : types) {
                if (type.getValue().equals(typeStr)) {
                    return type;
                }
            }

            return null;
        }

        public String getValue() {
            return value;
        }
    }

    private String getYearlySubscriptionPrice() {
        return BillingHelper.getPriceForSkuIdentifier(IabSkuList.getDefaultYearlySku().getSku());
    }

    /**
     * infoType should be one of the Type values such as "SEVEN_CLUB_BILLING_ISSUE"; both strings
     * are read back only in onCreateView.
     */
    public static InfoOverlayFragment newInstance(String infoType, String referrer) {
        final InfoOverlayFragment fragment = new InfoOverlayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, infoType);
        args.putString("com.zenveria.seven.REFERRER_EXTRA_TAG", referrer);
        fragment.setArguments(args);

        return fragment;
    }

    private static final EventType[] UI_EVENTS = {
            EventType.SUBSCRIPTION_STATUS_CHANGED,
    };


    private void onJoinSevenClub(Referrer referrer) {
        buttonPressed = true;
        SevenClubInfoStarter.openSevenClubInfoPage(getBaseActivity(), referrer);
    }

    private void onUpdateInfoClicked() {
        buttonPressed = true;
        AndroidUtils.openWebPage(getBaseActivity(), getBaseActivity().getString(R.string.url_update_billing));
    }

    /**
     * The flag is set even if billing is not ready and no flow starts, so analytics still counts
     * the press.
     */
    private void onUpdateToYearlyClicked() {
        buttonPressed = true;

        IabSkuList.SubscriptionType currSubType =
                MembershipStatus.getActiveSubscriptionType();

        if (getBaseActivity().isBillingReady()) {
            // Requests an upgrade to the yearly SKU, passing the current SKU as the one replaced,
            // or null when no active subscription type is known.
            getBaseActivity().getBillingManager().launchClubMembershipPurchaseFlowForUpgrade(
                    IabSkuList.SubscriptionType.E_YEARLY.getSku(),
                    (currSubType != null) ? currSubType.getSku() : null, referrer);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
        // Billing is started here so the yearly price and the upgrade flow are available once the
        // view is built.
        getBaseActivity().initBillingManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setupWithBaseView(inflater, container, R.layout.activity_info_overlay, false);

        getSevenAppBarLayout().setupToolbarHidden();

        argType = Type.getForValue(getArguments().getString(ARG_TYPE));
        referrer = Referrer.valueOfStr(getArguments().getString("com.zenveria.seven.REFERRER_EXTRA_TAG"));

        ImageView image = v.findViewById(R.id.image);
        TextView title = v.findViewById(R.id.title);
        TextView description = v.findViewById(R.id.description1);
        TextView description2 = v.findViewById(R.id.description2);
        SevenButton button = v.findViewById(R.id.button_action);

        exitCross = v.findViewById(R.id.exit);
        exitCross.setClickable(true);
        // The exit cross goes back, which closes this overlay, and it triggers the onDestroy
        // analytics once the fragment is destroyed.
        exitCross.setOnClickListener(view -> getBaseActivity().onBackPressed());

        switch (argType) {
            case SEVEN_CLUB_CANCELLED:
                image.setImageResource(R.drawable.sevenclub_winback);
                title.setText(R.string.stay_with_7_club);
                description.setText(R.string.subscription_has_ended);
                description2.setVisibility(View.GONE);

                button.setText(R.string.join_the_seven_club);

                // Each join button carries its own referrer for the membership page, separate from
                // the referrer read from the arguments.
                button.setOnClickListener(view -> onJoinSevenClub(Referrer.CANCELED_NOTIFICATION));
                break;
            case CONVERT_TO_YEARLY:
                image.setImageResource(R.drawable.sevenclub_upgrade);
                title.setText(R.string.save_on_seven_club);
                // Fills the message with 4 months and the yearly SKU's price.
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

        return v;
    }


    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);

        // Reports once per fragment lifetime, at destruction, with the modal type, the referrer
        // from the arguments and whether an action was taken.
        if (argType != null) switch (argType) {
            case SEVEN_CLUB_CANCELLED:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(
                        BillingEvent.Type.SUBSCRIPTION_ENDED_MODAL_DISPLAYED, referrer.getValue(), buttonPressed));
                break;
            case CONVERT_TO_YEARLY:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(
                        BillingEvent.Type.UPGRADE_TO_YEARLY_MODAL_DISPLAYED, referrer.getValue(), buttonPressed));
                break;
            case SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(
                        BillingEvent.Type.CLUB_CANCELED_BILLING_ISSUE_MODAL_DISPLAYED, referrer.getValue(), buttonPressed));
                break;
            case SEVEN_CLUB_BILLING_ISSUE:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(
                        BillingEvent.Type.PAYMENT_FAILED_MODAL_DISPLAYED, referrer.getValue(), buttonPressed));
                break;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden while paused and shown again in onResume, so the cross appears only while the
        // overlay is in front.
        exitCross.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        exitCross.setVisibility(View.VISIBLE);
    }

    /**
     * Once the membership turns yearly, the upgrade offer no longer applies and the overlay closes
     * itself with a back press; other changes leave it open.
     */
    @Override
    public void onSubscriptionStatusChanged() {
        IabSkuList.SubscriptionType newSubType = MembershipStatus.getActiveSubscriptionType();

        if (IabSkuList.isSubscriptionYearly(newSubType)) {
            getBaseActivity().onBackPressed();
        }
    }
}
