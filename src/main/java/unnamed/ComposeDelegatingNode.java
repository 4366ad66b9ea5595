/*
 * A Compose DelegatingNode subclass that adds one mutable DelegatableNode field.
 */
package unnamed;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;

public final class ComposeDelegatingNode extends DelegatingNode {

    public DelegatableNode delegateNode;
}
