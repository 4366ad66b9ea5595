/*
 * Performs one of two actions on a Koin Scope, chosen by mode. Mode 0 closes the scope: it logs,
 * notifies each registered ScopeCallback, clears the callback list, sets j to true, nulls g, and
 * clears the calling thread's deque. It then drops the ThreadLocal and deletes the scope from its
 * registry. Any other mode returns the scope's ThreadLocal, creating it on first use.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeCallback;

public final class ScopeCloseAction implements Function0 {
   public final byte mode;
   public final Scope scope;

   public ScopeCloseAction(Scope scope, byte mode) {
      this.mode = mode;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      Scope scope = this.scope;
      switch(mode) {
      case 0:
         scope.e.getLogger().debug("|- (-) Scope - id:'" + scope.b + "'");
         Iterator iterator = scope.h.iterator();

         while(iterator.hasNext()) {
            ((ScopeCallback)iterator.next()).onScopeClose(scope);
         }

         // Callbacks run before the list is cleared, so each one registered at this point receives
         // onScopeClose once during this call.
         scope.h.clear();
         scope.j = true;
         scope.g = null;
         ThreadLocal threadLocal = scope.i;
         if(threadLocal != null) {
            // ThreadLocal.get returns only the calling thread's value, so only that thread's deque
            // is cleared here.
            ArrayDeque deque = (ArrayDeque)threadLocal.get();
            if(deque != null) {
               deque.clear();
            }
         }

         scope.i = null;
         scope.e.getScopeRegistry().deleteScope$koin_core(scope);
         return Unit.INSTANCE;
      default:
         // The created ThreadLocal is stored on the scope, so later calls return the same instance
         // until a close sets it back to null.
         ThreadLocal current = scope.i;
         if(current == null) {
            current = new ThreadLocal<>();
            scope.i = current;
         }

         return current;
      }
   }
}
