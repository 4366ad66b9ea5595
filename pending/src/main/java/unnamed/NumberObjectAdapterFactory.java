/*
 * Gson factory with two modes chosen by type. Mode 0 returns the stored NumberTypeAdapter only
 * when the raw type is Number. Any other mode builds an ObjectTypeAdapter with the stored
 * ToNumberStrategy only when the raw type is Object. Returning null lets Gson try other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.NumberTypeAdapter;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class NumberObjectAdapterFactory implements TypeAdapterFactory {
   public final byte type;
   /**
    * Must be a NumberTypeAdapter for type 0 and a ToNumberStrategy otherwise, or create throws
    * ClassCastException.
    */
   public final Object value;

   public NumberObjectAdapterFactory(Object value, byte type) {
      this.type = type;
      this.value = value;
   }

   @Override
   public final TypeAdapter create(Gson gson, TypeToken token) {
      switch(this.type) {
         case 0:
            return token.getRawType() == Number.class ? (NumberTypeAdapter)this.value : null;
         default:
            return token.getRawType() == Object.class ? new ObjectTypeAdapter(gson, (ToNumberStrategy)this.value) : null;
      }
   }
}
