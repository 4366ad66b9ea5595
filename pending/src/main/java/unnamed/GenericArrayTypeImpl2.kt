/*
 * Models an array type whose component is itself a reflected type. It is named as the component's
 * string plus brackets and compared by component alone.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import kotlin.reflect.typeToString

class GenericArrayTypeImpl(val componentType: Type) : GenericArrayType, Type {
    override fun getGenericComponentType(): Type = componentType

    override fun getTypeName(): String = "${componentType.typeToString()}[]"

    /**
     * Any GenericArrayType with an equal component counts as equal, which agrees with hashCode
     * using only the component.
     */
    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType &&
                componentType == other.genericComponentType
    }

    override fun hashCode() = componentType.hashCode()

    override fun toString() = typeName
}
