/*
 * Transport context that holds a backend name, an extras byte array and a priority, and compares
 * and hashes them by content.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Arrays;

public final class TransportContextValue extends TransportContext {
   public final String backendName;
   public final byte[] extras;
   public final Priority priority;

   public TransportContextValue(String backendName, byte[] extras, Priority priority) {
      this.backendName = backendName;
      // Stores the caller's array reference, so later changes to that array show through
      // getExtras, equals and hashCode.
      this.extras = extras;
      this.priority = priority;
   }

   @Override
   public final boolean equals(Object o) {
      // Equal to any TransportContext with an equal backend name, byte-equal extras and an equal
      // priority; a null argument fails the instanceof test. For another TransportContextValue,
      // extras is read from the field instead of getExtras.
      if (o == this) {
         return true;
      } else if (o instanceof TransportContext) {
         TransportContext other = (TransportContext)o;
         if (this.backendName.equals(other.getBackendName())) {
            byte[] otherExtras;
            if (o instanceof TransportContextValue) {
               otherExtras = ((TransportContextValue)o).extras;
            } else {
               otherExtras = other.getExtras();
            }

            // Arrays.equals treats two null arrays as equal, so null extras match null extras.
            if (Arrays.equals(this.extras, otherExtras) && this.priority.equals(other.getPriority())) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final String getBackendName() {
      return this.backendName;
   }

   @Override
   public final byte[] getExtras() {
      return this.extras;
   }

   @Override
   public final Priority getPriority() {
      return this.priority;
   }

   @Override
   public final int hashCode() {
      // Combines the field hashes with the multiplier 1000003: ((backendName hash ^ 1000003) *
      // 1000003 ^ extras hash) * 1000003, then XORs in the priority hash. Arrays.hashCode returns
      // 0 for null extras.
      return this.priority.hashCode() ^ ((this.backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras)) * 1000003;
   }
}
