/*
 * Property codec provider that returns its own ObjectCodec2 when the property's class equals the
 * codec's typeData type. For any other class it looks the class up in the stored CodecRegistry.
 */
package unnamed;

import org.bson.codecs.Codec;
import org.bson.codecs.configuration.CodecRegistry;
import org.bson.codecs.pojo.PropertyCodecProvider;
import org.bson.codecs.pojo.PropertyCodecRegistry;
import org.bson.codecs.pojo.TypeWithTypeParameters;

public final class RegistryCodecProvider implements PropertyCodecProvider {
   public final ObjectCodec2 codec;
   public final CodecRegistry registry;

   public RegistryCodecProvider(ObjectCodec2 codec, CodecRegistry registry) {
      this.codec = codec;
      this.registry = registry;
   }

   @Override
   public final Codec get(TypeWithTypeParameters type, PropertyCodecRegistry registry) {
      Class<?> clazz = type.getType();
      if (clazz == this.codec.typeData.getType()) {
         return this.codec;
      } else {
         return this.registry.get(type.getType());
      }
   }
}
