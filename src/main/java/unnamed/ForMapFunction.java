/*
 * Turns a map into a Function: apply looks up the key and returns its value, and rejects keys the
 * map lacks. Equality and hash code follow the wrapped map, so two such functions over equal maps
 * are equal.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Map;

public final class ForMapFunction implements Function, Serializable {
    private static final long serialVersionUID = 0;
    public final Map map;

    public ForMapFunction(Map map) {
        this.map = Preconditions.checkNotNull(map);
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        Map map = this.map;
        // get runs first, so containsKey is consulted only when the result is null; an absent key
        // ends in IllegalArgumentException from checkArgument.
        Object value = map.get(obj);
        // A null value is allowed only when the key is actually mapped.
        Preconditions.checkArgument(value != null || map.containsKey(obj), "Key '%s' not present in map", obj);
        return value;
    }

    @Override // com.google.common.base.Function
    public final boolean equals(Object obj) {
        if (obj instanceof ForMapFunction) {
            return this.map.equals(((ForMapFunction) obj).map);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Functions.forMap(" + this.map + ")";
    }
}
