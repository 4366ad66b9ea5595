/*
 * Holds an item's fixed index and flag, plus a value that may be reassigned later.
 */
package unnamed;

public final class ItemState {
    public final int index;
    public final boolean flag;
    public int value;

    public ItemState(int index, boolean flag, int value) {
        this.index = index;
        this.flag = flag;
        this.value = value;
    }
}
