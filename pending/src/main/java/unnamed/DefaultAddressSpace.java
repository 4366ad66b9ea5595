/*
 * Supplies one shared DEFAULT instance of BaseAddressSpace, adding no behavior.
 */
package unnamed;

public final class DefaultAddressSpace extends BaseAddressSpace {
    public static final DefaultAddressSpace DEFAULT = new DefaultAddressSpace();
}
