/*
 * Shows a player's heart status (three heart icons, an extra-hearts count and a refill or revive
 * prompt) above four rows for buying heart packs. onCreateView builds the purchase rows from
 * HEART_QUANTITIES and picks which progression to show: the JSON argument for another user, the
 * cached profile for this user, or demo data in demonstration mode. It then posts updateView to
 * draw the status. The icons are drawn from the progression field, while the refill and revive
 * numbers come from getNumHearts, which reads LegacyProgressionCalculator's current challenge.
 * Tapping a row starts the billing flow, and the refill button opens a confirmation dialog that
 * spends extra hearts through HeartEventManager. Progression-changed and purchase-verified events
 * both redraw through updateView.
 */
package com.zenveria.seven.legacy.ui.fragment.hearts;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.SevenMonthChallenge;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader;
import com.zenveria.seven.legacy.util.GsonUtils;

import se.zenveria.android.billing.Heart;

import timber.log.Timber;

public class HeartsFragment extends BrowsableBaseFragment
        implements View.OnClickListener, EventBus.ProgressionChangeListener,
        EventBus.HeartPurchaseVerifiedListener {

    /**
     * Bundle key for the ROProgression JSON. If nothing is parsed from it, the screen treats the
     * viewer as the current user.
     */
    public static final String ARG_PROGRESSION = "HeartsFragment.ARG_PROGRESSION";
    /**
     * The same array is used to subscribe in onCreate and to unsubscribe in onDestroy, so the two
     * stay matched.
     */
    private static final EventType[] UI_EVENTS = {
            EventType.PROGRESSION_CHANGED,
            EventType.HEART_PURCHASE_VERIFIED
    };
    /**
     * Pack sizes. Index i matches the row heart_purchase_{i+1} and entry i of the
     * heart_descriptions string array.
     */
    private static final int[] HEART_QUANTITIES = {1, 3, 7, 15};
    private ROProgression progression;
    private ImageView heart1, heart2, heart3;
    private TextView extraHearts;
    private TextView textRefillRevive;
    private MaterialButton refillReviveButton;
    /**
     * True when no progression came from the arguments. It selects the clamped hearts getter and
     * makes onProgressionChanged reload from the cached profile.
     */
    private boolean isMe;

    /**
     * Returns the current challenge's heart count. A blank challenge counts as full (3), which
     * makes the dialog and updateView take their "full" branch.
     */
    private int getNumHearts() {
        SevenMonthChallenge currentSevenMonthChallenge = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge();

        if (!currentSevenMonthChallenge.isChallengeBlank()) {
            return currentSevenMonthChallenge.getCurrentChallengeHearts();
        } else {
            return 3;
        }

    }

    private String getPrice(String sku) {
        return BillingHelper.getPriceForSkuIdentifier(sku);
    }

    /**
     * Hearts are spent only on the positive button and only while the fragment is still valid and
     * resumed, so a negative choice or a callback after the screen goes away spends nothing.
     */
    private void consumeHeartsIfPositive(HeartEventManager heartEventManager, int heartsToRefillRevive, String tag, ConfirmationDialog.ButtonType buttonType) {
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE && isValidAndResumed()) {
            heartEventManager.consumeHearts(heartsToRefillRevive);
        }
    }

    /**
     * Pass the JSON of another user's ROProgression. Pass null to show the current user.
     */
    public static HeartsFragment newInstance(String progression) {
        Bundle args = new Bundle();
        args.putString(HeartsFragment.ARG_PROGRESSION, progression);

        HeartsFragment fragment = new HeartsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each icon's drawable level is offset by its position. For example, 2 hearts gives levels 2,
     * 1 and 0, and 0 hearts gives 0, -1 and -2.
     */
    private void setHeartsView() {
        // Only the current user's count is clamped at 0 here. Another user's dynamic count is used
        // as returned, so the levels can go lower.
        int heartsRemaining = (isMe) ?
                Math.max(0, progression.getCurrentChallengeHearts()) :
                progression.getCurrentChallengeHeartsDynamic();

        // Capped at 3 because there are only three icons.
        if (heartsRemaining > 3) {
            heartsRemaining = 3;
        }

        Drawable drawable1 = heart1.getDrawable();
        drawable1.setLevel(heartsRemaining);

        Drawable drawable2 = heart2.getDrawable();
        drawable2.setLevel(heartsRemaining - 1);

        Drawable drawable3 = heart3.getDrawable();
        drawable3.setLevel(heartsRemaining - 2);
    }

    /**
     * The title uses the plural resource with the quantity as both the count and the format
     * argument. The price text is set only when Heart.forCount knows that quantity; otherwise the
     * button text is left as it is.
     */
    private void setupHeartsListItem(int index, int quantity, ListViewItemMain heartsItem) {
        Resources res = getResources();

        heartsItem.addListOptions(
                ListViewItemMain.ListOptions.TITLE,
                ListViewItemMain.ListOptions.SUBTITLE,
                ListViewItemMain.ListOptions.ADDITIONAL_BUTTON);

        heartsItem.setTitle(res.getQuantityString(R.plurals.hearts, quantity, quantity));
        heartsItem.setSubtitle(res.getStringArray(R.array.heart_descriptions)[index]);

        Heart heart = Heart.forCount(quantity);
        if (heart != null) {
            heartsItem.setAdditionalButtonText(getPrice(heart.getSku()));
        }
    }

    /**
     * Example: 1 heart remaining means refill 2, and -2 means revive 3 (abs(-2) + 1). When hearts
     * are full, the dialog is informational with only the OK button. If the user has fewer extra
     * hearts than needed, the confirm text, OK label and listener are never replaced, so closing
     * the dialog spends nothing.
     */
    private void showRefillReviveDialog() {
        int heartsRemaining = getNumHearts();
        ConfirmationDialog dialog = ConfirmationDialog.newInstance(getActivity());
        dialog.setPositiveButton(getString(R.string.ok));

        Drawable drawable = ContextCompat.getDrawable(getBaseActivity(), R.drawable.alert_extrahearts);

        if (heartsRemaining == 3) {
            dialog.setCustomContentContentView(drawable, getString(R.string.couldnt_refill),
                    getString(R.string.hearts_full_message));
        }
        else {
            int heartsToRefillRevive;
            String actionString;

            if (heartsRemaining < 3 && heartsRemaining > 0) {
                heartsToRefillRevive = 3 - heartsRemaining;
                actionString = getString(R.string.refill_caps);
            }
            else if (heartsRemaining <= 0) {
                heartsToRefillRevive = Math.abs(heartsRemaining)+ 1;
                actionString = getString(R.string.revive_caps);
            }
            else {
                // Reached only when the count is above 3.
                heartsToRefillRevive = 0;
                actionString = "";
            }

            dialog.setCustomContentContentView(drawable, getString(R.string.extra_hearts),
                    getResources().getQuantityString(R.plurals.heart_refill_revive_confirm_count,
                            heartsToRefillRevive,
                            heartsToRefillRevive,
                            actionString));
            // Created on this fragment's Realm and captured by the button listener, which uses it
            // later when the user confirms.
            HeartEventManager heartEventManager = HeartEventManager.newInstance(getRealm());

            if (heartsToRefillRevive <= heartEventManager.getNumOfExtraHearts()) {
                dialog.setNegativeButton(getString(R.string.cancel));
                // Replaces the OK label set at the top with the refill or revive action word.
                dialog.setPositiveButton(actionString);
                dialog.setButtonListener((tag, buttonType) ->
                        consumeHeartsIfPositive(heartEventManager, heartsToRefillRevive, tag, buttonType));
            }
        }

        dialog.showDialog();
    }

    /**
     * Uses the same branch math as showRefillReviveDialog, so the message and the dialog agree on
     * the count. When hearts are full, the button still reads the refill action.
     */
    private void updateView() {
        int heartsRemaining = getNumHearts();

        // The icons come from the progression field, not from the heartsRemaining value computed
        // above.
        setHeartsView();
        extraHearts.setText(getString(R.string.hearts_count_indicator,
                HeartEventManager.newInstance(getRealm()).getNumOfExtraHearts()));

        String actionText;

        if (heartsRemaining == 3) {
            textRefillRevive.setText(R.string.heart_condition_good);
            actionText = getString(R.string.refill_caps);
        } else if (heartsRemaining < 3 && heartsRemaining > 0) {
            int count = 3 - heartsRemaining;
            textRefillRevive.setText(getResources().getQuantityString(R.plurals.hearts_refill_revive_message, count, count, getString(R.string.refill_caps)));
            actionText = getString(R.string.refill_caps);
        } else if (heartsRemaining <= 0) {
            int count = Math.abs(heartsRemaining) + 1;
            textRefillRevive.setText(getResources().getQuantityString(R.plurals.hearts_refill_revive_message, count, count, getString(R.string.revive_caps)));
            actionText = getString(R.string.revive_caps);
        } else
            actionText = "";

        refillReviveButton.setText(actionText + " " + getString(R.string.challenge));
    }

    @Override
    public void onClick(View v) {
        // -1 means no purchase. The refill button leaves it at -1, so only the four purchase rows
        // reach billing.
        int val = -1;

        switch (v.getId()) {
            case R.id.heart_purchase_1:
                val = HEART_QUANTITIES[0];
                break;

            case R.id.heart_purchase_2:
                val = HEART_QUANTITIES[1];
                break;

            case R.id.heart_purchase_3:
                val = HEART_QUANTITIES[2];
                break;

            case R.id.heart_purchase_4:
                val = HEART_QUANTITIES[3];
                break;

            case R.id.refill_revive_button:
                showRefillReviveDialog();
                break;
        }

        // If billing is not ready, the tap does nothing.
        if (val != -1 && getBaseActivity().isBillingReady()) {
            getBaseActivity().getBillingManager().launchHeartsPurchaseFlow(getBaseActivity(), val, Referrer.HEARTS_SCREEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy, so the fragment receives events for its whole
        // lifetime, not only while its view exists.
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hearts, container, false);
        ListViewItemMain[] heartsListItems = new ListViewItemMain[4];

        extraHearts = rootView.findViewById(R.id.text_extra_hearts);
        textRefillRevive = rootView.findViewById(R.id.heart_text);
        heartsListItems[0] = rootView.findViewById(R.id.heart_purchase_1);
        heartsListItems[1] = rootView.findViewById(R.id.heart_purchase_2);
        heartsListItems[2] = rootView.findViewById(R.id.heart_purchase_3);
        heartsListItems[3] = rootView.findViewById(R.id.heart_purchase_4);

        // Each row gets its pack size and its description index from the same i.
        for (int i = 0; i < 4; i++) {
            setupHeartsListItem(i, HEART_QUANTITIES[i], heartsListItems[i]);
            heartsListItems[i].setOnClickListener(this);
        }

        heart1 = rootView.findViewById(R.id.heart_1);
        heart2 = rootView.findViewById(R.id.heart_2);
        heart3 = rootView.findViewById(R.id.heart_3);

        /*
         * Check for a progression argument--this will be passed if viewing a non-user's profile,
         * otherwise null will be passed and the user must be THIS user.
         */
        if (getArguments() != null)
            progression = GsonUtils.getJsonObject(
                    new Gson(), getArguments().getString(HeartsFragment.ARG_PROGRESSION), ROProgression.class, null, false);
        // Covers both a missing argument and an argument that produced no object.
        if (progression == null) {
            isMe = true;
            progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        } else {
            isMe = false;
        }

        /*
         * If we're ever in "Demo Mode," load hard-coded dummy data.
         */
        if (AppPreferences.getInstance(getActivity()).isInDemonstrationMode())
            progression = DemoDataLoader.getDemoProgression(2);

        refillReviveButton = rootView.findViewById(R.id.refill_revive_button);
        refillReviveButton.setOnClickListener(this);

        TextView footer = rootView.findViewById(R.id.text_footer);
        footer.setText(R.string.hearts_list_footer);

        setTitle(" ");

        // Queued on the view's message queue, so the first redraw runs after this method has
        // returned and the view has been wrapped by setupWithBaseView.
        rootView.post(this::updateView);

        return setupWithBaseView(rootView);
    }

    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onHeartPurchaseVerified(String sku, String orderId) {
        // Plays the success sound and redraws only while the fragment is valid. Otherwise it only
        // logs a warning.
        if (isValid()) {
            SoundManager.getInstance().playSound(SevenAppSound.NOTIFICATION_SUCCESS);
            updateView();
        } else {
            Timber.w("Not updating hearts view because fragment is not valid");
        }
    }

    @Override
    public void onProgressionChanged() {
        // Reloads from this user's cached profile before redrawing, only when showing this user.
        if (isMe) {
            progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        }
        // Other users' screens also redraw, but their progression field is not reloaded.
        updateView();
    }
}
