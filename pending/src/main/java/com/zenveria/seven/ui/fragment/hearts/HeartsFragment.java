/*
 * Shows a heart status screen for one progression, either the one passed as JSON in the arguments
 * or, by default, the logged user's cached one, with demo data replacing either in demonstration
 * mode. onCreateView wires four purchase rows for 1, 3, 7 and 15 hearts plus a refill/revive
 * button, then posts updateView so the status is drawn once the view is built. The heart icons are
 * drawn from the progression, while the refill/revive message, the button label and the
 * confirmation dialog use the current seven-month challenge's heart count. The fragment listens on
 * the app event bus from onCreate to onDestroy: a progression change reloads the user's own
 * progression before redrawing, and a verified heart purchase plays a success sound and redraws.
 * Taps on a purchase row start the billing flow for that row's quantity, and confirming the
 * refill/revive dialog consumes extra hearts.
 */
package com.zenveria.seven.ui.fragment.hearts;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.DemoDataLoader;
import com.zenveria.seven.util.GsonUtils;

import se.zenveria.android.billing.Heart;

import timber.log.Timber;

import unnamed.AppServices;

public class HeartsFragment extends BrowsableBaseFragment implements View.OnClickListener,
        EventBus.ProgressionChangeListener, EventBus.HeartPurchaseVerifiedListener {

    public static final String ARG_PROGRESSION = "HeartsFragment.ARG_PROGRESSION";

    /**
     * Index i is the i-th purchase row: onClick maps the row ids to these entries in the same
     * order, and setupHeartsListItem uses the index to pick the row's subtitle from
     * heart_descriptions.
     */
    private final static int[] HEART_QUANTITIES = new int[]{1, 3, 7, 15};

    /**
     * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, so adding
     * an event here covers both calls.
     */
    private final static EventType[] UI_EVENTS = new EventType[]{
            EventType.PROGRESSION_CHANGED,
            EventType.HEART_PURCHASE_VERIFIED
    };

    private TextView textRefillRevive, extraHearts;
    private ImageView heart1, heart2, heart3;
    private ROProgression progression;
    private boolean isMe; //Is this fragment about rendering information for the current logged user?
    private MaterialButton refillReviveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppServices.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hearts, container, false);

        extraHearts = rootView.findViewById(R.id.text_extra_hearts);
        textRefillRevive = rootView.findViewById(R.id.heart_text);
        ListViewItemMain[] heartsListItems = new ListViewItemMain[]{
                rootView.findViewById(R.id.heart_purchase_1),
                rootView.findViewById(R.id.heart_purchase_2),
                rootView.findViewById(R.id.heart_purchase_3),
                rootView.findViewById(R.id.heart_purchase_4)
        };

        // The row array and HEART_QUANTITIES both have four entries; a fifth row needs a fifth
        // quantity, or this indexing fails.
        for (int i = 0; i < heartsListItems.length; i++) {
            setupHeartsListItem(i, HEART_QUANTITIES[i], heartsListItems[i]);
            heartsListItems[i].setOnClickListener(this);
        }

        heart1 = rootView.findViewById(R.id.heart_1);
        heart2 = rootView.findViewById(R.id.heart_2);
        heart3 = rootView.findViewById(R.id.heart_3);

        if (getArguments() != null) {
            //Maybe we have a custom progression passed by the activity
            Gson gson = new Gson();
            // newInstance always sets arguments, so this runs for any fragment built that way;
            // when the JSON argument yields no object, progression stays null and the branch below
            // falls back to the user's own data.
            progression = GsonUtils.getJsonObject(gson,
                    getArguments().getString(ARG_PROGRESSION),
                    ROProgression.class, null, false);
        }

        // isMe is decided before the demo override, so in demonstration mode it still reflects
        // whether a progression was passed in.
        if (progression == null) {
            //The default behaviour was noticed so we are about to render the logged user details
            isMe = true;
            progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        } else {
            //Since the default behaviour was overridden, this fragment will not be about rendering self details
            isMe = false;
        }

        // The demo progression replaces whichever one was chosen, and onProgressionChanged checks
        // demo mode so it does not swap it back.
        if (AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) {
            //Override the progression object
            progression = DemoDataLoader.getDemoProgression(2);
        }

        refillReviveButton = rootView.findViewById(R.id.refill_revive_button);
        refillReviveButton.setOnClickListener(this);

        TextView footerText = rootView.findViewById(R.id.text_footer);
        footerText.setText(R.string.hearts_list_footer);

        setTitle(" ");

        // The first draw is deferred through the view's message queue, so it runs after
        // onCreateView has returned and the base view is set up.
        rootView.post(this::updateView);

        return setupWithBaseView(rootView);
    }

    @Override
    public void onDestroy() {
        AppServices.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);

        super.onDestroy();
    }

    @Override
    public void onProgressionChanged() {
        // Only the user's own progression is reloaded from the cached profile; a passed-in or demo
        // progression is kept, but the view is redrawn in every case.
        if (isMe && !AppPreferences.getInstance(getActivity()).isInDemonstrationMode()) {
            progression = AppPreferences.getInstance(getActivity()).getMyCachedProfile().getProgression();
        }
        updateView();
    }

    /**
     * Returns the active challenge's heart count, or 3 (a full set) when the challenge is blank;
     * callers treat counts of 0 or below as needing a revive.
     */
    private int getNumHearts() {
        SevenMonthChallenge challenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();
        return !challenge.isChallengeBlank() ? challenge.getCurrentChallengeHearts() : 3;
    }

    private String getPrice(String sku) {
        return BillingHelper.getPriceForSkuIdentifier(sku);
    }

    public static HeartsFragment newInstance(String progressionJson) {
        HeartsFragment frag = new HeartsFragment();

        Bundle b = new Bundle();
        b.putString(ARG_PROGRESSION, progressionJson);
        frag.setArguments(b);

        return frag;
    }


    /**
     * Each heart icon gets a drawable level shifted by its position. Example: 2 hearts gives
     * levels 2, 1 and 0 for hearts one to three, and 5 is capped to 3, giving 3, 2 and 1.
     */
    private void setHeartsView() {
        int numHearts;

        if (isMe) {
            // For the user's own progression the count is floored at 0; the dynamic count used for
            // other users is only capped at 3, not floored.
            numHearts = Math.max(0, progression.getCurrentChallengeHearts());
        } else {
            numHearts = progression.getCurrentChallengeHeartsDynamic();
        }

        if (numHearts > 3) {
            numHearts = 3;
        }

        heart1.getDrawable().setLevel(numHearts);
        heart2.getDrawable().setLevel(numHearts - 1);
        heart3.getDrawable().setLevel(numHearts - 2);
    }


    /**
     * Builds one purchase row: the title uses the plural form for the quantity, the subtitle comes
     * from the description array at the row index, and the side button shows the store price for
     * the matching Heart.
     */
    private void setupHeartsListItem(int heartsIndex, int quantity, ListViewItemMain listItem) {
        Resources res = getResources();

        listItem.addListOptions(ListViewItemMain.ListOptions.TITLE,
                ListViewItemMain.ListOptions.SUBTITLE,
                ListViewItemMain.ListOptions.ADDITIONAL_BUTTON);

        listItem.setTitle(res.getQuantityString(R.plurals.hearts, quantity, quantity));
        listItem.setSubtitle(res.getStringArray(R.array.heart_descriptions)[heartsIndex]);

        Heart heart = Heart.forCount(quantity);

        // When Heart.forCount has no entry for the quantity, the row keeps no price text on its
        // side button.
        if (heart != null) {
            listItem.setAdditionalButtonText(getPrice(heart.getSku()));
        }
    }


    /**
     * Builds the refill/revive dialog from the challenge heart count. At 3 it only says the hearts
     * are full, with the OK button set above. For 1 or 2 it asks to refill 3 minus the count (1
     * heart needs 2). For 0 or below it asks to revive with the absolute value plus one (-2 needs
     * 3, 0 needs 1). A count above 3 matches no branch and leaves neededHearts at 0 with an empty
     * label.
     */
    private void showRefillReviveDialog() {
        int currentHearts = getNumHearts();
        final ConfirmationDialog dialog = ConfirmationDialog.newInstance(getActivity());
        dialog.setPositiveButton(getString(R.string.ok));
        Drawable drawablePadLock = ContextCompat.getDrawable(getBaseActivity(), R.drawable.alert_extrahearts);

        if (currentHearts == 3){
            dialog.setCustomContentContentView(drawablePadLock, getString(R.string.couldnt_refill), getString(R.string.hearts_full_message));
        } else {
            String actionButtonText = "";
            int neededHearts = 0;

            if (currentHearts < 3 && currentHearts > 0) {
                neededHearts = 3 - currentHearts;
                actionButtonText = getString(R.string.refill_caps);
            } else if (currentHearts <= 0) {
                neededHearts = Math.abs(currentHearts) + 1;
                actionButtonText = getString(R.string.revive_caps);
            }

            dialog.setCustomContentContentView(drawablePadLock,
                    getString(R.string.extra_hearts),
                    getResources().getQuantityString(R.plurals.heart_refill_revive_confirm_count, neededHearts, neededHearts, actionButtonText));

            HeartEventManager hearteventManager = HeartEventManager.newInstance(getRealm());
            //if needed hearts are less than or equal to extra heart available, enable confirm button
            if (neededHearts <= hearteventManager.getNumOfExtraHearts()){
                dialog.setNegativeButton(getString(R.string.cancel));
                dialog.setPositiveButton(actionButtonText);

                final int finalNeededHearts = neededHearts;
                // Hearts are consumed only on the positive button and only while the fragment is
                // still valid and resumed when the user taps it.
                dialog.setButtonListener((btnText, buttonType) -> {
                    if ((buttonType == ConfirmationDialog.ButtonType.POSITIVE) && isValidAndResumed()){
                        hearteventManager.consumeHearts(finalNeededHearts);
                    }
                });
            }
        }
        dialog.showDialog();
    }

    /**
     * Redraws the heart icons, the extra-heart count, the status message and the button label. The
     * needed-hearts math matches the dialog: a count of 1 gives "refill 2", and -1 gives "revive
     * 2". The label is built by concatenating strings, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("SetTextI18n")
    private void updateView() {
        String actionText = "";
        int currentHearts = getNumHearts();
        setHeartsView();
        HeartEventManager heartEventManager = HeartEventManager.newInstance(getRealm());
        int numOfExtraHearts = heartEventManager.getNumOfExtraHearts();

        extraHearts.setText(getString(R.string.hearts_count_indicator, numOfExtraHearts));

        //Build the refill/revive string
        if (currentHearts == 3){
            //Full set of hearts
            textRefillRevive.setText(R.string.heart_condition_good);
            actionText = getString(R.string.refill_caps);
        } else if (currentHearts < 3 && currentHearts > 0){
            int neededHearts = 3 - currentHearts;
            textRefillRevive.setText(getResources().getQuantityString(R.plurals.hearts_refill_revive_message, neededHearts, neededHearts, getString(R.string.refill_caps)));
            actionText = getString(R.string.refill_caps);
        } else if (currentHearts <= 0){
            int neededHearts = Math.abs(currentHearts) + 1;
            textRefillRevive.setText(getResources().getQuantityString(R.plurals.hearts_refill_revive_message, neededHearts, neededHearts, getString(R.string.revive_caps)));
            actionText = getString(R.string.revive_caps);
        }

        // A count above 3 matches no branch above, so the status text keeps its previous value and
        // the label starts with an empty action.
        refillReviveButton.setText(actionText + " " + getString(R.string.challenge));
    }

    @Override
    public void onClick(View v) {
        // -1 marks "no purchase": the refill/revive button and unknown ids leave it unchanged, so
        // no billing flow starts for them.
        int quantity = -1;
        switch (v.getId()) {
            case R.id.heart_purchase_1:
                quantity = HEART_QUANTITIES[0];
                break;
            case R.id.heart_purchase_2:
                quantity = HEART_QUANTITIES[1];
                break;
            case R.id.heart_purchase_3:
                quantity = HEART_QUANTITIES[2];
                break;
            case R.id.heart_purchase_4:
                quantity = HEART_QUANTITIES[3];
                break;
            case R.id.refill_revive_button:
                showRefillReviveDialog();
                break;
        }

        // If billing is not ready, a purchase tap does nothing and shows no message.
        if (quantity != -1 && getBaseActivity().isBillingReady()) {
            getBaseActivity().getBillingManager().launchHeartsPurchaseFlow(getBaseActivity(), quantity, Referrer.HEARTS_SCREEN);
        }
    }

    @Override
    public void onHeartPurchaseVerified(String sku, String purchaseToken) {
        // The event can arrive after the fragment is no longer valid; in that case only a warning
        // is logged and the views are left alone.
        if (isValid()){
            SoundManager.getInstance().playSound(SevenAppSound.NOTIFICATION_SUCCESS);
            updateView();
        } else {
            Timber.w("Not updating hearts view because fragment is not valid");
        }
    }
}
