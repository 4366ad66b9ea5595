/*
 * Builds and updates a SharedTransitionModifierNode tied to one SharedTransitionScopeImpl.
 * Equality, hash and inspector output rest on that scope alone, so two elements with the same
 * scope count as equal.
 */
package unnamed

import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.platform.InspectorInfo

internal class SharedTransitionScopeRootElement(
    val sharedTransitionScope: SharedTransitionScopeImpl
) : ModifierNodeElement<SharedTransitionModifierNode>() {
    override fun create(): SharedTransitionModifierNode {
        val node = SharedTransitionModifierNode()
        val scope = sharedTransitionScope
        node.transitionScope = scope
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedTransitionScopeRootElement) return false

        if (sharedTransitionScope != other.sharedTransitionScope) return false

        return true
    }

    override fun hashCode(): Int {
        return sharedTransitionScope.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "SharedTransitionScopeRootModifier"
        properties["sharedTransitionScope"] = sharedTransitionScope
    }

    override fun toString(): String {
        return "SharedTransitionScopeRootModifierElement(sharedTransitionScope=$sharedTransitionScope)"
    }

    override fun update(node: SharedTransitionModifierNode) {
        // Only a changed scope triggers observeReads with its observeAnimatingBlock. The field is
        // reassigned either way, so an update with the same scope rewrites the same value, and
        // create sets the scope without this observation.
        if (sharedTransitionScope != node.transitionScope) {
            node.observeReads(sharedTransitionScope.observeAnimatingBlock)
        }
        node.transitionScope = sharedTransitionScope
    }
}
