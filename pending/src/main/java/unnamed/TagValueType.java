/*
 * Four tag value kinds, with fromValue mapping a String, Boolean, Long or Double value to its
 * constant.
 */
package unnamed;

public enum TagValueType {
    BOOLEAN,
    STRING,
    LONG,
    DOUBLE;

    public static TagValueType fromValue(Object value) {
        if (value instanceof String) {
            return STRING;
        }
        if (value instanceof Boolean) {
            return BOOLEAN;
        }
        if (value instanceof Long) {
            return LONG;
        }
        if (value instanceof Double) {
            return DOUBLE;
        }
        // Any other type, such as Integer, is logged through ErrorLog and yields null; a null
        // value throws NullPointerException at getClass.
        ErrorLog.error("invalid tag type: " + value.getClass());
        return null;
    }
}
