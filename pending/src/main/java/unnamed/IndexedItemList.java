/*
 * Presents an ItemSource as an indexed list whose element kind depends on variant. 0 returns keys,
 * 1 returns an ItemView for the position, and any other value returns values.
 */
package unnamed;

public final class IndexedItemList extends AbstractIndexedList {
    public final byte variant;
    public final ItemSource source;

    public IndexedItemList(ItemSource source, byte variant) {
        super(source);
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object getItem(int i) {
        switch (this.variant) {
            case 0:
                return this.source.keyArray()[i];
            case 1:
                return new ItemView(this.source, i);
            default:
                return this.source.valueArray()[i];
        }
    }
}
