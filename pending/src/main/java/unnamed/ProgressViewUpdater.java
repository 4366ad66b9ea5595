/*
 * Updates the challenge progress view in one of two ways, chosen by type. Type 0 fades the shine
 * overlay to transparent over 200 ms. Any other type sets the days and percentage texts to the
 * target values held on the view.
 */
package unnamed;

import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressSevenMonthChallengeBinding;
import com.zenveria.seven.legacy.ui.customview.progress.ProgressSevenMonthChallengeView;

public final class ProgressViewUpdater implements Runnable {
    public final byte type;

    public final ProgressSevenMonthChallengeView view;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ProgressSevenMonthChallengeView progressSevenMonthChallengeView = this.view;
                // Only alpha is animated, so the shine keeps its visibility and still takes up
                // layout space.
                progressSevenMonthChallengeView.binding.progressShine.animate().alpha(0.0f).setDuration(200L).start();
                return;
            default:
                ProgressSevenMonthChallengeView progressSevenMonthChallengeView2 = this.view;
                ViewWorkoutCompleteProgressSevenMonthChallengeBinding viewWorkoutCompleteProgressSevenMonthChallengeBinding2 = progressSevenMonthChallengeView2.binding;
                // The target texts are read when run executes, so values changed after the
                // runnable was posted are the ones shown.
                viewWorkoutCompleteProgressSevenMonthChallengeBinding2.sevenMonthChallengeDaysText.setText(progressSevenMonthChallengeView2.sevenMonthChallengeDaysProgressTo);
                viewWorkoutCompleteProgressSevenMonthChallengeBinding2.sevenMonthChallengePercentageText.setText(progressSevenMonthChallengeView2.sevenMonthChallengePercentageTo);
                return;
        }
    }

    public ProgressViewUpdater(ProgressSevenMonthChallengeView progressSevenMonthChallengeView, byte b) {
        this.type = b;
        this.view = progressSevenMonthChallengeView;
    }
}
