/*
 * Adapts a Kotlin split-attributes calculator to the window extensions callback type. apply
 * converts the extension-side parameters with the EmbeddingAdapter and runs the calculator on
 * them. It then converts the SplitAttributes the calculator returns back through the same adapter,
 * so one adapter instance handles both directions.
 */
package unnamed;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitAttributes;
import androidx.window.extensions.embedding.SplitAttributesCalculatorParams;
import androidx.window.reflection.JFunction2;

import kotlin.jvm.functions.Function1;

public final class SplitAttributesCalculatorAdapter implements JFunction2 {
    public final EmbeddingAdapter adapter;
    public final Function1 calculator;

    public SplitAttributesCalculatorAdapter(EmbeddingAdapter adapter, Function1 calculator) {
        this.adapter = adapter;
        this.calculator = calculator;
    }

    @Override // androidx.window.reflection.JFunction2
    public final Object apply(Object value) {
        EmbeddingAdapter embeddingAdapter = this.adapter;
        Function1 calculator = this.calculator;
        // A value of another type fails here with a ClassCastException before the calculator runs.
        SplitAttributesCalculatorParams parameters = (SplitAttributesCalculatorParams) value;
        EmbeddingAdapter.Companion companion = EmbeddingAdapter.Companion;
        // The calculator's result must be a SplitAttributes, or the cast throws before translation
        // back.
        return embeddingAdapter.translateSplitAttributes((SplitAttributes) calculator.invoke(embeddingAdapter.translate(parameters)));
    }
}
