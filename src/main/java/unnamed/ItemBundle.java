/*
 * Mutable holder of a title, a subtitle and a list of entries, with value equality: two bundles
 * are equal when each of the three fields is equal or both are null. hashCode combines the same
 * three fields, so it agrees with equals.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ItemBundle {
    public String title;
    public String subtitle;
    public List entries;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also rejects null.
        if (!(o instanceof ItemBundle)) return false;
        ItemBundle bundle = (ItemBundle) o;
        return Objects.equals(this.title, bundle.title) && Objects.equals(this.subtitle, bundle.subtitle) && Objects.equals(this.entries, bundle.entries);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.title, this.subtitle, this.entries);
    }
}
