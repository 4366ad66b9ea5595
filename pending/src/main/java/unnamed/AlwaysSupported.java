/*
 * Migration rule that reports itself as supported unconditionally, without any checks.
 */
package unnamed;

public final class AlwaysSupported implements DataMigrationRule {
    @Override // unnamed.DataMigrationRule
    public final boolean isSupported() {
        return true;
    }
}
