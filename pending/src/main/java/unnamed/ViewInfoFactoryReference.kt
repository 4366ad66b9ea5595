/*
 * Binds the adapter's view-info factory as a four-argument function value. invoke casts the bound
 * receiver to ComposeViewAdapter and forwards all four arguments unchanged. A null receiver, or
 * one of another type, makes the cast throw.
 */
package unnamed

import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.data.SourceContext
import kotlin.jvm.internal.FunctionReferenceImpl

public class ViewInfoFactoryReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function4<CompositionGroup?, SourceContext?, List<*>?, List<*>?, Any?> {
   public override fun invoke(group: CompositionGroup?, context: SourceContext?, keys: List<*>?, parentKeys: List<*>?): Any? {
      return ComposeViewAdapter.`access$toViewInfoFactory`(this.receiver as ComposeViewAdapter, group, context, keys, parentKeys);
   }
}
