/*
 * Repeats a call to one of three composable sections of a feedback review bottom sheet dialog,
 * chosen by the kind byte: 0 runs writeFeedback, 1 runs mainContent and any other value runs
 * enjoyApp. The dialog instance and the caller's change flags are captured at construction, so the
 * same call can be made again with the same inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewBottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedbackReviewDialogContent implements Function2 {
    public final int $$changed;
    public final FeedbackReviewBottomSheetDialog this$0;
    public final byte kind;

    public FeedbackReviewDialogContent(FeedbackReviewBottomSheetDialog feedbackReviewBottomSheetDialog, int i, byte b) {
        this.kind = b;
        this.this$0 = feedbackReviewBottomSheetDialog;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // In every branch the second argument is unboxed only as a Number and its value is
            // discarded. Instead, the captured flags with bit 0 set are passed through
            // updateChangedFlags, so 6 becomes 7 before that call.
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                FeedbackReviewBottomSheetDialog.Companion companion = FeedbackReviewBottomSheetDialog.Companion;
                this.this$0.writeFeedback(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                FeedbackReviewBottomSheetDialog.Companion companion2 = FeedbackReviewBottomSheetDialog.Companion;
                this.this$0.mainContent((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                FeedbackReviewBottomSheetDialog.Companion companion3 = FeedbackReviewBottomSheetDialog.Companion;
                this.this$0.enjoyApp(composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
