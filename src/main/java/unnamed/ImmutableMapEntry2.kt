/*
 * A Map.Entry that holds a fixed key and value; either may be null.
 */
package unnamed

class ImmutableMapEntry2(override val key: Any?, override val value: Any?) : Map.Entry<Any?, Any?>
