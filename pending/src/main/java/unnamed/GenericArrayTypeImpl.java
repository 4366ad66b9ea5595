/*
 * A serializable GenericArrayType for arrays of a given component type. The component is passed
 * through TypeCanonicalizer.CURRENT.usedInGenericType at construction, and equality and hashing
 * rest only on that component.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Objects;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    private static final long serialVersionUID = 0;
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = TypeCanonicalizer.CURRENT.usedInGenericType(type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GenericArrayType) {
            // Compares by component type with any GenericArrayType, including ones the JDK builds.
            return Objects.equal(this.componentType, ((GenericArrayType) obj).getGenericComponentType());
        }
        return false;
    }

    @Override // java.lang.reflect.GenericArrayType
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Joiner joiner = TypeNameJoiner.JOINER;
        Type type = this.componentType;
        // A Class component contributes its getName(), such as java.lang.String, and any other
        // type its toString(); the result is built from that and "[]".
        return JsonReaderErrors.appendAndBuild(type instanceof Class ? ((Class) type).getName() : type.toString(), "[]", sb);
    }
}
