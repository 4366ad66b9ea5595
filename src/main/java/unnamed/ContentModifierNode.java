/*
 * Compose modifier node that delegates to other nodes, can read composition locals, and holds a
 * replaceable content lambda.
 */
package unnamed;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.DelegatingNode;

import kotlin.jvm.functions.Function2;

public final class ContentModifierNode extends DelegatingNode implements CompositionLocalConsumerModifierNode {
    public Function2 content;
}
