/*
 * Converts a window-extensions SplitInfo into the androidx.window.embedding SplitInfo. Each
 * activity stack passes through a.e, and the split attributes go through the adapter's translate
 * method; the constructor then takes the three in primary, secondary, attributes order.
 */
package unnamed;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitInfo;

public final class SplitInfoTranslator {
    public final EmbeddingAdapter adapter;

    public SplitInfoTranslator(EmbeddingAdapter embeddingAdapter) {
        this.adapter = embeddingAdapter;
    }

    public final SplitInfo toSplitInfo(androidx.window.extensions.embedding.SplitInfo splitInfo) {
        EmbeddingAdapter embeddingAdapter = this.adapter;
        // The primary and secondary stacks are read separately so that each keeps its position in
        // the result.
        androidx.window.embedding.ActivityStack primaryStack = androidx.window.embedding.a.e(splitInfo.getPrimaryActivityStack());
        androidx.window.embedding.ActivityStack secondaryStack = androidx.window.embedding.a.e(splitInfo.getSecondaryActivityStack());
        androidx.window.embedding.SplitAttributes attributes = embeddingAdapter.translate$window_release(splitInfo.getSplitAttributes());
        return new SplitInfo(primaryStack, secondaryStack, attributes);
    }
}
