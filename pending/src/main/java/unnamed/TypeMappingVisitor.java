/*
 * Walks java.lang.reflect types in one of two modes chosen by the constructor. The no-argument
 * constructor builds a HashMap from TypeVariableKey to the type bound to that variable, filled
 * from parameterized types met while climbing superclasses and interfaces. The TypeToken
 * constructor instead traverses component, argument, owner and wildcard bound types, and throws
 * IllegalArgumentException on the first type variable, naming the token's runtime type.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.common.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Map;

public final class TypeMappingVisitor extends TypeVisitor {

    // 0: collects type variable mappings, 1: rejects types containing type variables.
    public final byte kind;
    /**
     * Holds the mapping HashMap in mode 0 and the TypeToken in mode 1, and each branch casts it
     * back.
     */
    public final Serializable typeContext;

    public TypeMappingVisitor(TypeToken typeToken) {
        this.kind = (byte) 1;
        this.typeContext = typeToken;
    }

    @Override // unnamed.TypeVisitor
    public void visitClass(Class cls) {
        switch (this.kind) {
            case 0:
                visit(cls.getGenericSuperclass());
                visit(cls.getGenericInterfaces());
                return;
        }
    }

    @Override // unnamed.TypeVisitor
    public void visitGenericArrayType(GenericArrayType genericArrayType) {
        switch (this.kind) {
            case 1:
                visit(genericArrayType.getGenericComponentType());
                return;
        }
    }

    @Override // unnamed.TypeVisitor
    public final void visitParameterizedType(ParameterizedType parameterizedType) {
        switch (this.kind) {
            case 0:
                Class cls = (Class) parameterizedType.getRawType();
                TypeVariable[] typeParameters = cls.getTypeParameters();
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                // A raw class and its parameterization must have the same number of type
                // parameters and arguments, or checkState throws IllegalStateException.
                Preconditions.checkState(typeParameters.length == actualTypeArguments.length);
                for (int i = 0; i < typeParameters.length; i++) {
                    TypeVariableKey typeVariableKey = new TypeVariableKey(typeParameters[i]);
                    Type type = actualTypeArguments[i];
                    Map map = (HashMap) this.typeContext;
                    // An existing mapping for a variable is kept, and later bindings for the same
                    // variable are ignored.
                    if (!map.containsKey(typeVariableKey)) {
                        Type type2 = type;
                        // Before T -> type is stored, the chain of mappings starting at type is
                        // followed. The chain ends at null, because a type that is not a variable
                        // looks up the null key and no null key is ever stored.
                        while (true) {
                            if (type2 != null) {
                                boolean z = false;
                                boolean z2 = type2 instanceof TypeVariable;
                                if (z2) {
                                    z = typeVariableKey.equalsTypeVariable((TypeVariable) type2);
                                }
                                if (z) {
                                    // The chain leads back to this variable: drop every mapping along it.
                                    while (type != null) {
                                        // Example: with U -> T already stored and T now bound to
                                        // U, the chain U, T reaches T, so remove(U) returns T,
                                        // remove(T) returns null, and neither mapping remains.
                                        type = (Type) map.remove(type instanceof TypeVariable ? new TypeVariableKey((TypeVariable) type) : null);
                                    }
                                    break;
                                } else {
                                    type2 = (Type) map.get(z2 ? new TypeVariableKey((TypeVariable) type2) : null);
                                }
                            } else {
                                map.put(typeVariableKey, type);
                                break;
                            }
                        }
                    }
                }
                // Visiting the raw class continues upward through its generic superclass and
                // interfaces.
                visit(cls);
                visit(parameterizedType.getOwnerType());
                return;
        }
        // Mode 1 only needs to find type variables, so it checks the arguments and owner type
        // without recording anything.
        visit(parameterizedType.getActualTypeArguments());
        visit(parameterizedType.getOwnerType());
    }

    @Override // unnamed.TypeVisitor
    public final void visitTypeVariable(TypeVariable typeVariable) {
        switch (this.kind) {
            case 0:
                visit(typeVariable.getBounds());
                return;
            default:
                throw new IllegalArgumentException(String.valueOf(((TypeToken) this.typeContext).runtimeType).concat("contains a type variable and is not safe for the operation"));
        }
    }

    @Override // unnamed.TypeVisitor
    public final void visitWildcardType(WildcardType wildcardType) {
        switch (this.kind) {
            case 0:
                visit(wildcardType.getUpperBounds());
                return;
            default:
                // Unlike mode 0, which follows only upper bounds, mode 1 also checks lower bounds.
                visit(wildcardType.getLowerBounds());
                visit(wildcardType.getUpperBounds());
                return;
        }
    }

    public TypeMappingVisitor() {
        this.kind = (byte) 0;
        this.typeContext = Maps.newHashMap();
    }
}
