/*
 * Turns a tap on the feedback and review sheet into its effects: analytics events, a new stored
 * time for the next rating prompt, a view model state change and dismissal of the sheet. Each
 * instance pairs one sheet with a kind byte fixed at construction. invoke switches on that byte
 * and always returns Unit.INSTANCE, so it fits a Kotlin no-argument callback. The accept path
 * starts the Play in-app review only when the sheet already holds reviewInfo and reviewManager,
 * and otherwise just logs.
 */
package unnamed;

import android.app.Dialog;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.FeedbackPromptDisplayed;
import com.zenveria.seven.service.analytics.events.misc.RatingsPopUpDisplayed;
import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewBottomSheetDialog;
import com.zenveria.seven.ui.dialog.feedbackReview.FeedbackReviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Button handlers for the feedback and review sheet, chosen by kind. 0 declines the feedback
 * prompt, 1 accepts the rating, and any other value declines the rating.
 */
public final class FeedbackReviewAction implements Function0 {
    public final byte kind;
    public final FeedbackReviewBottomSheetDialog dialog;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FeedbackReviewBottomSheetDialog dialog = this.dialog;
        switch (this.kind) {
            // Declining feedback only reports NO and dismisses the sheet. It writes no show time,
            // so the next rating prompt keeps its schedule.
            case 0: {
                FeedbackReviewBottomSheetDialog.Companion companion = FeedbackReviewBottomSheetDialog.Companion;
                AnalyticsController.Companion.getInstance().sendEvent(new FeedbackPromptDisplayed(FeedbackPromptDisplayed.Option.NO));
                Dialog dialog3 = dialog.getDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ReviewInfo reviewInfo = dialog.reviewInfo;
                if (reviewInfo != null) {
                    ReviewManager reviewManager = dialog.reviewManager;
                    // Starting the flow needs both reviewInfo and reviewManager. requireActivity
                    // throws if the sheet is not attached.
                    Task launchReviewFlow = reviewManager != null ? reviewManager.launchReviewFlow(dialog.requireActivity(), reviewInfo) : null;
                    // A completion listener and a failure listener are attached separately. Both
                    // null checks cover a null reviewManager, where no task exists.
                    if (launchReviewFlow != null) {
                        launchReviewFlow.addOnCompleteListener(new MultiModeCallback((byte) 9));
                    }
                    if (launchReviewFlow != null) {
                        launchReviewFlow.addOnFailureListener(new MultiModeCallback((byte) 10));
                    }
                } else {
                    Timber.Forest.d("ReviewInfo was null. Unable to launch in-app review.");
                }
                // The next prompt is pushed rateExpiryMillis past now, whether or not the review
                // flow started.
                AppPreferences.getInstance(dialog.getContext()).setRateShowTime(System.currentTimeMillis() + dialog.rateExpiryMillis);
                AnalyticsController.Companion.getInstance().sendEvent(new RatingsPopUpDisplayed(RatingsPopUpDisplayed.Option.YES));
                // getDialog can return null, in which case the dismiss is skipped.
                Dialog dialog2 = dialog.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return Unit.INSTANCE;
            }
            // Declining the rating does not dismiss the sheet. It switches the sheet to the
            // write-feedback state instead, and it snoozes the prompt by rateSnoozeMillis rather
            // than rateExpiryMillis, so the two answers can push the next prompt by different
            // amounts.
            default: {
                FeedbackReviewBottomSheetDialog.Companion companion = FeedbackReviewBottomSheetDialog.Companion;
                ((FeedbackReviewViewModel) dialog.viewModel.getValue()).setDialogState(FeedbackReviewViewModel.DialogState.WRITE_FEEDBACK);
                AppPreferences.getInstance(dialog.getContext()).setRateShowTime(System.currentTimeMillis() + dialog.rateSnoozeMillis);
                AnalyticsController.Companion.getInstance().sendEvent(new RatingsPopUpDisplayed(RatingsPopUpDisplayed.Option.NO));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Only a reference to the sheet is kept, so reviewInfo, reviewManager and the millisecond
     * fields are read when invoke runs, not when the action is built.
     */
    public FeedbackReviewAction(FeedbackReviewBottomSheetDialog feedbackReviewBottomSheetDialog, byte b) {
        this.kind = b;
        this.dialog = feedbackReviewBottomSheetDialog;
    }
}
