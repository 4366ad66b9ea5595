/*
 * Concrete Guava TypeToken built directly from a given Type, with fixed serialVersionUID.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.lang.reflect.Type;

public final class SerializableTypeToken<T> extends TypeToken<T> {
    private static final long serialVersionUID = 0;

    public SerializableTypeToken(Type type) {
        super(type);
    }
}
