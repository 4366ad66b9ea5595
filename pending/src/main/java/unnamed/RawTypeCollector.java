/*
 * Adds raw classes to a shared ImmutableSet builder as a TypeWalker visits types. A plain class is
 * added as is, and a parameterized type adds its raw class. A generic array type adds the array
 * class of its component's raw type. Duplicates collapse because the builder builds a set.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;

public final class RawTypeCollector extends TypeWalker {
    public final ImmutableSet.Builder builder;

    public RawTypeCollector(ImmutableSet.Builder builder) {
        this.builder = builder;
    }

    @Override // unnamed.TypeWalker
    public final void visitGenericArrayType(GenericArrayType genericArrayType) {
        Class cls = TypeToken.of(genericArrayType.getGenericComponentType()).getRawType();
        Joiner joiner = TypeUtil.joiner;
        // A zero-length array of the raw component type is made only to get its Class; for
        // example, a List<String>[] component yields List[].class.
        this.builder.add(Array.newInstance((Class<?>) cls, 0).getClass());
    }

    @Override // unnamed.TypeWalker
    public final void visitClass(Class cls) {
        this.builder.add((Object) cls);
    }

    @Override // unnamed.TypeWalker
    public final void visitParameterizedType(ParameterizedType parameterizedType) {
        // Only the raw class is recorded; this method does not visit the type arguments.
        Class cls = (Class) parameterizedType.getRawType();
        this.builder.add(cls);
    }
}
