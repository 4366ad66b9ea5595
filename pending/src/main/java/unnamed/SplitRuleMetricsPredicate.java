/*
 * Tests window metrics against the parent-metrics check of one stored split rule, using the stored
 * Context. kind decides how the rule is cast: 0 for SplitPinRule, 1 for SplitPlaceholderRule, and
 * anything else for SplitPairRule. All three branches then perform the same delegation.
 */
package unnamed;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.embedding.SplitPinRule;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.embedding.SplitRule;
import androidx.window.reflection.Predicate2;

public final class SplitRuleMetricsPredicate implements Predicate2 {
    public final byte kind;
    public final Context context;
    public final SplitRule rule;

    /**
     * kind and the rule's concrete type must agree, or test throws ClassCastException rather than
     * returning false.
     */
    public SplitRuleMetricsPredicate(SplitRule splitRule, Context context, byte kind) {
        this.kind = kind;
        this.rule = splitRule;
        this.context = context;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                SplitPinRule splitPinRule = (SplitPinRule) this.rule;
                Context context = this.context;
                // The argument must be a WindowMetrics; anything else fails the cast.
                WindowMetrics windowMetrics = (WindowMetrics) obj;
                EmbeddingAdapter.Companion companion = EmbeddingAdapter.Companion;
                // getClass() throws NullPointerException for null input before the rule sees it;
                // each branch repeats this step.
                windowMetrics.getClass();
                return splitPinRule.checkParentMetrics$window_release(context, windowMetrics);
            case 1:
                SplitPlaceholderRule placeholderRule = (SplitPlaceholderRule) this.rule;
                Context context2 = this.context;
                WindowMetrics metrics = (WindowMetrics) obj;
                EmbeddingAdapter.Companion companion2 = EmbeddingAdapter.Companion;
                metrics.getClass();
                return placeholderRule.checkParentMetrics$window_release(context2, metrics);
            default:
                SplitPairRule splitPairRule = (SplitPairRule) this.rule;
                Context context3 = this.context;
                WindowMetrics metrics2 = (WindowMetrics) obj;
                EmbeddingAdapter.Companion companion3 = EmbeddingAdapter.Companion;
                metrics2.getClass();
                return splitPairRule.checkParentMetrics$window_release(context3, metrics2);
        }
    }
}
