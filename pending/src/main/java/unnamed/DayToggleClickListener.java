/*
 * Handles a tap on one day of a PlanDaysSelectView: it plays the tap sound, flips that day's
 * enabled state in the view's days value, and passes the updated days to the view's listener. If
 * the flip would leave no day enabled, the day is set back to enabled, an error toast asks for at
 * least one day, and the listener is not called.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.plans.PlanDaysUtils;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.legacy.ui.customview.plan.PlanDaysSelectView;

public final class DayToggleClickListener implements View.OnClickListener {
    public final int dayIndex;
    /**
     * The day's state when this listener was built; a tap always sets the opposite, so each
     * listener toggles in one direction only.
     */
    public final boolean enable;
    public final PlanDaysSelectView selectView;

    public DayToggleClickListener(PlanDaysSelectView planDaysSelectView, int dayIndex, boolean enable) {
        this.selectView = planDaysSelectView;
        this.dayIndex = dayIndex;
        this.enable = enable;
    }

    @Override
    public final void onClick(View v) {
        int i = PlanDaysSelectView.DEFAULT_VALUE;
        SoundManager.getInstance().playTapSound();
        PlanDaysSelectView view = selectView;
        // The change is applied before the count, so the check sees the new state and can undo it.
        PlanDaysUtils.setEnabledPlanDay(view.days, dayIndex, !enable);
        if (PlanDaysUtils.getNumEnabledDays(view.days) == 0) {
            // At least one day must stay enabled
            PlanDaysUtils.setEnabledPlanDay(view.days, dayIndex, true);
            SevenToast.newInstance(view.getContext()).setType(SevenToastType.TOAST_ERROR).setTitle(view.getContext().getString(R.string.no_days_selected)).setSubtitle(view.getContext().getString(R.string.select_at_least_one_day)).show();
            return;
        }
        PlanDaysSelectView.DaySelectedListener listener = view.daySelectedListener;
        if (listener != null) {
            // The listener gets the whole days value, not just the changed index.
            listener.onDayTapped(view.days);
        }
    }
}
