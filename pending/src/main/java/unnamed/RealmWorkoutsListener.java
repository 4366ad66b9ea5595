/*
 * Feeds Realm change notifications into a coroutine ProducerScope. Kind 0 hands the results and
 * the realm to RealmResultsSender. Kinds 1 and 2 copy a RealmResults list out of the realm and
 * send a list of domain workouts. Any other kind handles a single RealmWorkout. The listener must
 * be registered for the matching object type, or the cast in its branch fails. trySend does not
 * suspend, so a full or closed channel drops the value instead of blocking the Realm callback.
 */
package unnamed;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.mapper.WorkoutDomainMapperKt;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.channels.ProducerScope;

public final class RealmWorkoutsListener implements RealmChangeListener {
    public final byte kind;
    public final Realm realm;
    public final ProducerScope scope;

    public RealmWorkoutsListener(Realm realm, ProducerScope producerScope, byte b) {
        this.kind = b;
        this.realm = realm;
        this.scope = producerScope;
    }

    /**
     * This form always sets kind 0.
     */
    public RealmWorkoutsListener(ProducerScope producerScope, Realm realm) {
        this.kind = 0;
        this.scope = producerScope;
        this.realm = realm;
    }

    @Override
    public final void onChange(Object obj) {
        switch (this.kind) {
            case 0: {
                RealmResults realmResults = (RealmResults) obj;
                realmResults.getClass();
                RealmResultsSender.send(this.scope, this.realm, realmResults);
                return;
            }
            case 1: {
                RealmResults realmResults = (RealmResults) obj;
                // Notifications for results that are not yet loaded or no longer valid are
                // ignored, so nothing is sent until the query has finished.
                if (realmResults.isLoaded() && realmResults.isValid()) {
                    // copyFromRealm detaches the objects, so the mapped list stays usable after
                    // the realm changes or closes.
                    Iterable iterable = this.realm.copyFromRealm(realmResults);
                    iterable.getClass();
                    // The initial capacity comes from collectionSizeOrDefault, with 10 as the
                    // fallback.
                    ArrayList arrayList = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        RealmWorkout realmWorkout = (RealmWorkout) it.next();
                        realmWorkout.getClass();
                        arrayList.add(WorkoutDomainMapperKt.toDomainModel(realmWorkout));
                    }
                    this.scope.trySend_JP2dKIU(arrayList);
                    return;
                }
                return;
            }
            case 2: {
                RealmResults realmResults = (RealmResults) obj;
                // Same pipeline as kind 1: load and validity check, then detach, map and send.
                if (realmResults.isLoaded() && realmResults.isValid()) {
                    Iterable iterable = this.realm.copyFromRealm(realmResults);
                    iterable.getClass();
                    ArrayList arrayList = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        RealmWorkout realmWorkout = (RealmWorkout) it.next();
                        realmWorkout.getClass();
                        arrayList.add(WorkoutDomainMapperKt.toDomainModel(realmWorkout));
                    }
                    this.scope.trySend_JP2dKIU(arrayList);
                    return;
                }
                return;
            }
            default: {
                RealmWorkout realmWorkout = (RealmWorkout) obj;
                // A workout that is not loaded, or has become invalid (for example, deleted),
                // produces no emission.
                if (realmWorkout.isLoaded() && realmWorkout.isValid()) {
                    RealmWorkout copy = (RealmWorkout) this.realm.copyFromRealm(realmWorkout);
                    copy.getClass();
                    this.scope.trySend_JP2dKIU(WorkoutDomainMapperKt.toDomainModel(copy));
                    return;
                }
                return;
            }
        }
    }
}
