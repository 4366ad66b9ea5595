/*
 * Per-object step of a Realm schema migration, chosen by mode. Mode 0 creates a new Syncable
 * object, sets remoteId to -1, marks it locally changed with no pending remote delete and no sync
 * version, and links it through the object's syncable field. Any other mode appends every Plan in
 * the realm to the object's plans list and sets emailVerified to false.
 */
package unnamed;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class RealmMigrationStep implements RealmObjectSchema.Function {
    public final DynamicRealm realm;
    public final byte mode;

    public RealmMigrationStep(DynamicRealm dr, byte mode) {
        this.mode = mode;
        this.realm = dr;
    }

    @Override
    public final void apply(DynamicRealmObject obj) {
        switch (mode) {
            case 0: {
                // A new Syncable is created on each call, so no two migrated objects share one.
                DynamicRealmObject syncable = realm.createObject("Syncable");
                syncable.setLong("remoteId", -1L);
                syncable.setBoolean("hasLocalChange", true);
                syncable.setBoolean("pendingForRemoteDelete", false);
                syncable.set("syncVersion", null);
                obj.set("syncable", syncable);
                return;
            }
            default:
                // Each call queries every Plan again, so each migrated object gets the full set
                // added to whatever plans it already holds.
                obj.getList("plans").addAll(realm.where("Plan").findAll());
                obj.setBoolean("emailVerified", false);
                return;
        }
    }
}
