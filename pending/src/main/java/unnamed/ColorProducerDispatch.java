/*
 * A single ColorProducer whose colour comes from one of several sources, chosen by kind. Kind 0
 * reads a RippleIndicationFactory's color, and any unlisted kind reads a ColorHolder's color.
 * Kinds 1 and 2 first ask the node's own colorProducer and fall back to composition locals when it
 * returns 16. The source object must have the type its kind expects, or the cast throws
 * ClassCastException when the colour is requested.
 */
package unnamed;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

public final class ColorProducerDispatch implements ColorProducer {
    public final byte kind;
    public final Object source;

    public ColorProducerDispatch(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override
    public final long invoke_0d7_KjU() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                return ((RippleIndicationFactory) obj).color;
            case 1:
                long value = ((RippleIndicationNode) obj).colorProducer.invoke_0d7_KjU();
                // If the node's producer returns 16, the current LocalContentColor read through
                // the node is returned instead, unboxed to its packed long.
                return value == 16 ? CompositionLocalConsumerModifierNodeKt.currentValueOf((RippleIndicationNode) obj, ContentColorKt.getLocalContentColor()).unbox_impl() : value;
            case 2:
                long value2 = ((RippleConfigurationNode) obj).colorProducer.invoke_0d7_KjU();
                if (value2 != 16) {
                    return value2;
                }
                RippleConfiguration rippleConfiguration = CompositionLocalConsumerModifierNodeKt.currentValueOf((RippleConfigurationNode) obj, RippleKt.getLocalRippleConfiguration());
                // Order of preference: the node's producer, then a non-null ripple configuration
                // whose own colour is not 16, then the local content colour.
                return (rippleConfiguration == null || rippleConfiguration.getColor_0d7_KjU() == 16) ? CompositionLocalConsumerModifierNodeKt.currentValueOf((RippleConfigurationNode) obj, ContentColorKt.getLocalContentColor()).unbox_impl() : rippleConfiguration.getColor_0d7_KjU();
            default:
                return ((ColorHolder) obj).color;
        }
    }
}
