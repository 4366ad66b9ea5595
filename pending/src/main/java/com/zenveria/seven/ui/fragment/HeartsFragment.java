/*
 * Runs the hearts screen, which shows the extra-heart balance, the challenge's refill or revive
 * state and four purchasable heart packs. onCreate subscribes to progression and heart-purchase
 * events and onDestroy unsubscribes; both events lead to updateView, which rebuilds the texts from
 * the challenge hearts and the stored extra hearts. Pack clicks start a billing flow when billing
 * is ready, while the refill/revive button opens a confirmation dialog that spends extra hearts on
 * confirm. The hearts-to-use arithmetic is repeated in showRefillReviveDialog and updateView, so
 * both must change together.
 */
package com.zenveria.seven.ui.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.ListViewItemMain;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class HeartsFragment extends BrowsableBaseFragment implements View.OnClickListener, EventBus.ProgressionChangeListener, EventBus.HeartPurchaseVerifiedListener {

    private TextView textRefillRevive;
    private TextView extraHearts;
    private MaterialButton refillReviveButton;

    /**
     * Events this fragment listens for; the same array is passed to subscribe and unsubscribe so
     * the two calls stay paired.
     */
    private static final EventType[] UI_EVENTS = {
            EventType.PROGRESSION_CHANGED,
            EventType.HEART_PURCHASE_VERIFIED,
    };

    /**
     * Pack sizes by position 0 to 3; a position also selects the matching purchase view id in
     * onClick and the entry of heart_descriptions, so all three orders must agree.
     */
    private static final int[] HEART_QUANTITIES = { 1, 3, 7, 15 };

    /**
     * Full health is 3 hearts; zero or negative values mean the challenge needs a revive rather
     * than a refill.
     */
    private int getNumHearts() {
        SevenMonthChallenge sevenMonthChallenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();

        // A blank challenge counts as having full hearts
        return sevenMonthChallenge.isChallengeBlank()
                ? 3
                : sevenMonthChallenge.getCurrentChallengeHearts();
    }

    private String getPrice(String skuType) {
        return BillingHelper.getPriceForSkuIdentifier(skuType);
    }


    /**
     * Fills one pack row: a pluralised title for the quantity, the description at the same
     * position, and the store price for that quantity's SKU on the extra button.
     */
    private void setupHeartsListItem(int position, int quantity, ListViewItemMain listViewItem) {
        Resources res = getResources();
        String title = res.getQuantityString(R.plurals.hearts, quantity, quantity);
        String description = res.getStringArray(R.array.heart_descriptions)[position];
        listViewItem.addListOptions(ListViewItemMain.ListOptions.TITLE,
                ListViewItemMain.ListOptions.SUBTITLE,
                ListViewItemMain.ListOptions.ADDITIONAL_BUTTON);
        listViewItem.setTitle(title);
        listViewItem.setSubtitle(description);
        listViewItem.setAdditionalButtonText(getPrice(IabSkuList.getHeartSku(quantity))); //The price
    }

    /**
     * With 3 hearts the dialog only says no refill is needed; otherwise it states the cost, and
     * adds cancel plus a confirming action only when enough extra hearts are stored.
     */
    private void showRefillReviveDialog() {
        int numHearts = getNumHearts();

        ConfirmationDialog dialog = ConfirmationDialog.newInstance(getActivity());
        dialog.setPositiveButton(getString(R.string.ok));
        Drawable heartsToUse = ContextCompat.getDrawable(getBaseActivity(), R.drawable.alert_extrahearts);

        if (numHearts == 3) {
            dialog.setCustomContentContentView(heartsToUse,
                    getString(R.string.couldnt_refill),
                    getString(R.string.hearts_full_message));
        } else {
            int numHeartsToUse = 0;
            String actionString = "";
            // Refill tops up to 3, e.g. 1 heart costs 3 - 1 = 2.
            if (numHearts < 3 && numHearts > 0) {
                numHeartsToUse = 3 - numHearts;
                actionString = getString(R.string.refill);
            } else if (numHearts <= 0) {
                numHeartsToUse = Math.abs(numHearts) + 1;
                actionString = getString(R.string.revive);
            }


            dialog.setCustomContentContentView(heartsToUse,
                    getString(R.string.extra_hearts),
                    getResources().getQuantityString(R.plurals.heart_refill_revive_confirm_count, numHeartsToUse, numHeartsToUse, actionString));


            final HeartEventManager manager = HeartEventManager.newInstance(getRealm());
            // The lambda can only capture effectively final locals, and numHeartsToUse is
            // reassigned above, so a final copy is taken.
            final int numHeartsToUseCopy = numHeartsToUse;

            // When the balance is short, the dialog keeps only the OK button from the start and no
            // listener, so nothing is consumed.
            if (numHeartsToUse <= manager.getNumOfExtraHearts()) {
                dialog.setNegativeButton(getString(R.string.cancel));
                dialog.setPositiveButton(actionString);
                dialog.setButtonListener((buttonText, type) -> {
                    if (type == ConfirmationDialog.ButtonType.POSITIVE) {
                        // The dialog may be confirmed after the fragment has left the resumed
                        // state; hearts are consumed only while it is still valid and resumed.
                        if (isValidAndResumed()) {
                            manager.consumeHearts(numHeartsToUseCopy);
                        }
                    }
                });
            }
        }

        dialog.showDialog();
    }

    /**
     * Reads both heart counts fresh on each call, so it can be rerun after any event to match the
     * stored state; the button label joins the chosen action with the challenge word.
     */
    @SuppressLint("SetTextI18n")
    private void updateView() {
        String action = "";
        int numHearts = getNumHearts();
        HeartEventManager manager = HeartEventManager.newInstance(getRealm());
        int currentNumExtraHearts = manager.getNumOfExtraHearts();
        extraHearts.setText(getString(R.string.hearts_count_indicator, currentNumExtraHearts));

        if (numHearts == 3) {
            textRefillRevive.setText(R.string.heart_condition_good);
            action = getString(R.string.refill);
        } else if (numHearts < 3 && numHearts > 0) {
            int numHeartsToUse = 3 - numHearts;
            textRefillRevive.setText(getResources().getQuantityString(R.plurals.hearts_refill_revive_message, numHeartsToUse, numHeartsToUse, getString(R.string.refill)));
            action = getString(R.string.refill);
        } else if (numHearts <= 0) {
            int numHeartsToUse = Math.abs(numHearts) + 1;
            textRefillRevive.setText(getResources().getQuantityString(R.plurals.hearts_refill_revive_message, numHeartsToUse, numHeartsToUse, getString(R.string.revive)));
            action = getString(R.string.revive);
        }
        refillReviveButton.setText(action + " " + getString(R.string.challenge));
    }

    @Override
    public void onClick(View v) {
        // -1 marks a click that is not a purchase; the refill case has no break but is last, so it
        // falls out with -1 and no billing flow starts.
        int quantityToPurchase = -1;
        switch (v.getId()) {
            case R.id.heart_purchase_1: quantityToPurchase = HEART_QUANTITIES[0];break;
            case R.id.heart_purchase_2: quantityToPurchase = HEART_QUANTITIES[1];break;
            case R.id.heart_purchase_3: quantityToPurchase = HEART_QUANTITIES[2];break;
            case R.id.heart_purchase_4: quantityToPurchase = HEART_QUANTITIES[3];break;
            case R.id.refill_revive_button: showRefillReviveDialog();
        }

        if (quantityToPurchase != -1) {
            // If billing is not ready the click is silently ignored.
            if (getBaseActivity().isBillingReady()) {
                getBaseActivity().getBillingManager().launchHeartsPurchaseFlow(quantityToPurchase, Referrer.HEARTS_SCREEN);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Billing is started here so prices and purchase flows are available to the views built in
        // onCreateView.
        getBaseActivity().initBillingManager();

        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View v = setupWithBaseView(inflater, parent, R.layout.fragment_hearts);
        extraHearts = v.findViewById(R.id.text_extra_hearts);
        textRefillRevive = v.findViewById(R.id.heart_text);


        ListViewItemMain[] items = new ListViewItemMain[] {
                v.findViewById(R.id.heart_purchase_1),
                v.findViewById(R.id.heart_purchase_2),
                v.findViewById(R.id.heart_purchase_3),
                v.findViewById(R.id.heart_purchase_4)
        };

        // i ties each row to its pack size and description, so the items array order must match
        // HEART_QUANTITIES.
        int i = 0;
        for (ListViewItemMain item : items) {
            setupHeartsListItem(i, HEART_QUANTITIES[i], item);
            item.setOnClickListener(this);
            i++;
        }

        refillReviveButton = v.findViewById(R.id.refill_revive_button);
        refillReviveButton.setOnClickListener(this);

        TextView footer = v.findViewById(R.id.text_footer);
        footer.setText(R.string.hearts_list_footer);

        getSevenAppBarLayout().changeToolbarTitle(" ");

        // The first refresh is queued on the view rather than run now, so it runs after
        // onCreateView has returned the view.
        v.post(this::updateView);

        return v;
    }

    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onProgressionChanged() {
        updateView();
    }

    @Override
    public void onHeartPurchaseVerified(String productId, String orderId) {
        // Sound and refresh happen only while the screen is resumed; a purchase verified in the
        // background shows on the next progression refresh.
        if (isValidAndResumed()) {
            SoundManager.getInstance().playSound(SevenAppSound.NOTIFICATION_SUCCESS);
            updateView();
        }
    }
}
