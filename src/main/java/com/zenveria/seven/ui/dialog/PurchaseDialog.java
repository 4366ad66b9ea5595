/*
 * Offers two ways to unlock a workout: joining the membership, shown with its monthly price, or
 * buying only that workout at its own price. onCreate loads the workout from the id in the
 * arguments and creates an IabManager, onCreateView binds prices and texts, and the buttons either
 * open the membership screen or start the purchase flow through that same IabManager. Activity
 * results reach IabManager only when the host passes them through passedActivityResult, and
 * onDestroy unbinds the manager's service.
 */
package com.zenveria.seven.ui.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.service.billing.IabManager;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.SevenClubActivityStarter;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

public class PurchaseDialog extends DialogFragment
        implements View.OnClickListener, IabManager.PurchaseFlowListener {
    // region Constants
    private static final String logTag = PurchaseDialog.class.getSimpleName();
    // endregion

    // region Member Fields
    private IabManager iabManager;

    private RealmWorkout workout;
    // endregion

    // region Private Methods
    private String getMonthlyPrice() {
        // An empty string from getPrice makes populateViews fall back to text without a price.
        return iabManager.getPrice(IabManager.getSkuIdentifierForMonthlyMembership());
    }

    private String getWorkoutPrice(RealmWorkout workout) {
        // The SKU is derived from the workout's local id.
        return iabManager.getPrice(IabManager.getSkuIdentifierForWorkoutId(workout.getLocalId()));
    }

    private void populateViews(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(R.string.app_name);
        Button buttonDone = ((Button) view.findViewById(R.id.done_button));
        buttonDone.setText(R.string.close);
        buttonDone.setOnClickListener(this);

        /** SEVEN club info. */
        String membershipDescription;
        // With a price, the club text is formatted with it; with an empty price, the string is
        // used without that argument.
        if (!getMonthlyPrice().isEmpty()) {
            membershipDescription = getString(R.string.join_club_for_all_workouts, getMonthlyPrice());
        } else {
            membershipDescription = getString(R.string.join_club_for_all_workouts);
        }
        ((TextView) view.findViewById(R.id.membership_description)).setText(membershipDescription);
        ((SevenButton) view.findViewById(R.id.button_learn_more_seven_club)).setOnClickListener(this);

        /** Just the workout. */
        ((ImageView) view.findViewById(R.id.workout_icon)).setImageDrawable(workout.getIcon(getActivity(), WorkoutIconType.ICON_MEDIUM));
        ((TextView) view.findViewById(R.id.just_the_workout_title)).setText(getString(R.string.workout_only, workout.getName()));
        ((TextView) view.findViewById(R.id.just_the_workout_text)).setText(getString(R.string.just_get_the_workout, workout.getName()));

        String buyWorkoutText;
        // The button shows the workout's price, or the unlock label when that price is empty.
        if (!getWorkoutPrice(workout).isEmpty()) {
            buyWorkoutText = getWorkoutPrice(workout);
        } else {
            buyWorkoutText = getString(R.string.unlock);
        }

        SevenButton workoutPurchaseButton = (SevenButton) view.findViewById(R.id.button_purchase_workout);
        workoutPurchaseButton.setText(buyWorkoutText);
        workoutPurchaseButton.setOnClickListener(this);
    }

    /**
     * Only the id goes in the arguments; onCreate loads the workout again from WorkoutManager.
     */
    public static PurchaseDialog newInstance(int workoutId) {
        PurchaseDialog dialog = new PurchaseDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("workoutId", workoutId);
        dialog.setArguments(bundle);

        return dialog;
    }
    // endregion

    // region Interface Implementation Of:  View.OnClickListener
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done_button:
                // For the close button an IllegalStateException from dismiss is swallowed.
                try {
                    dismiss();
                } catch (IllegalStateException ignored) { }
                break;
            case R.id.button_learn_more_seven_club:
                // Opens the membership screen for this workout, then closes the dialog.
                SevenClubActivityStarter.start(getActivity(), workout, Referrer.WORKOUTS_ALL_LIST, false);
                dismiss();
                break;
            case R.id.button_purchase_workout:
                // Starts the purchase flow with this dialog as its listener, then closes the
                // dialog straight after launching it.
                iabManager.launchWorkoutPurchaseFlow(workout.getLocalId(), this);
                dismiss();
                break;
        }
    }
    // endregion

    // region Overrides Of:  DialogFragment, IabManager.PurchaseFlowListener
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by newInstance; a fragment created another way has no arguments and
        // this throws.
        workout = WorkoutManager.newInstance().getWorkoutByLocalId(getArguments().getInt("workoutId"));
        // One IabManager per dialog instance, released in onDestroy.
        iabManager = new IabManager(getActivity(), null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View rootView = inflater.inflate(R.layout.dialog_purchase_workout, container, false);
        // Removes the dialog's title bar; requestFeature must run before the dialog's content is
        // set, which DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        populateViews(rootView);

        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        // Width is 80% of the screen width, capped at 380 dp converted to pixels. Example: a 1080
        // px wide screen gives 1080 * 4 / 5 = 864 px, and the smaller of that and the 380 dp value
        // is used; integer division drops any remainder.
        int width = Math.min(point.x * 4 / 5, CommonUtils.getPxFromDp(getActivity(), 380.0F));
        rootView.setMinimumWidth(width);
        // Measures with the chosen width, then uses the measured height as the view's minimum
        // height.
        rootView.measure(width, rootView.getHeight());
        rootView.setMinimumHeight(rootView.getMeasuredHeight());
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the billing service held by the IabManager created in onCreate.
        if (iabManager != null) {
            iabManager.unbindService();
        }

        super.onDestroy();
    }

    @Override
    public void onPurchaseFlowComplete() {
        dismiss();
    }

    /**
     * A failed flow leaves the dialog as it is and reports nothing.
     */
    @Override
    public void onPurchaseFlowFailed() {
    }
    // endregion

    // region Presentation Methods
    public void passedActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "result passed from parent activity. Notifying IabManager");
        // Results that arrive while iabManager is still null are dropped.
        if (iabManager != null) {
            iabManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    // endregion
}
