/*
 * A Gson TypeAdapterFactory that hands out one delegate adapter for a matching type, with kind
 * picking the matching rule. Returning null tells Gson to try the next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TypeAdapterFactoryImpl implements TypeAdapterFactory {
    public final byte kind;
    public final Object typeOrToken;
    public final TypeAdapter delegateAdapter;

    public TypeAdapterFactoryImpl(Object typeOrToken, TypeAdapter delegateAdapter, byte kind) {
        this.kind = kind;
        this.typeOrToken = typeOrToken;
        this.delegateAdapter = delegateAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs the exact raw class: a factory registered for Number gives null for
                // an Integer token.
                return token.getRawType() == (Class) this.typeOrToken ? this.delegateAdapter : null;
            case 1:
                Class rawType = token.getRawType();
                // Kind 1 also accepts subclasses: registered for Number, an Integer token gets a
                // HierarchyTypeAdapter built from this factory and Integer.
                if (((Class) this.typeOrToken).isAssignableFrom(rawType)) {
                    return new HierarchyTypeAdapter(this, rawType);
                }
                return null;
            default:
                // Any other kind compares the whole TypeToken, so generic type arguments must
                // match as well.
                return token.equals((TypeToken) this.typeOrToken) ? this.delegateAdapter : null;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "Factory[type=" + ((Class) this.typeOrToken).getName() + ",adapter=" + this.delegateAdapter + "]";
            case 1:
                return "Factory[typeHierarchy=" + ((Class) this.typeOrToken).getName() + ",adapter=" + this.delegateAdapter + "]";
            default:
                return super.toString();
        }
    }
}
