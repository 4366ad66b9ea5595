/*
 * Mutable holder for a transition's flag, index, start and end X, and value.
 */
package unnamed;

public final class TransitionState {
    public boolean flag;
    public int index;
    public float startX;
    public float endX;
    public Object value;
}
