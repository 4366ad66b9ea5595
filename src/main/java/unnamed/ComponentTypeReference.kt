/*
 * Holds an unbound reference to Class.getComponentType that can be called with any Class.
 */
package unnamed

object ComponentTypeReference {
    val getComponentTypeRef = Class<*>::getComponentType
}
