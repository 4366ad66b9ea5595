/*
 * Mutable pair of a name and a float weight, starting as null and 0.
 */
package unnamed;

public final class NamedWeight {
    public String name;
    public float weight;
}
