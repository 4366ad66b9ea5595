/*
 * Sets a workout's favourite flag in Realm as a transaction body, stamping the change time and
 * flagging the record for sync.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.Realm;

public final class WorkoutFavouriteUpdate implements ListenerSet.Event, Realm.Transaction {
    public final boolean favourite;
    public final int workoutId;

    public WorkoutFavouriteUpdate(int i, boolean z) {
        this.workoutId = i;
        this.favourite = z;
    }

    public void invoke(Object obj) {
        ((Player.Listener) obj).onDeviceVolumeChanged(this.workoutId, this.favourite);
    }

    /**
     * Runs inside a Realm write transaction; if no RealmWorkout has this id, nothing is written.
     */
    public void execute(Realm realm) {
        int i = this.workoutId;
        boolean z = this.favourite;
        RealmWorkout realmWorkout = realm.where(RealmWorkout.class).equalTo("id", Integer.valueOf(i)).findFirst();
        if (realmWorkout != null) {
            realmWorkout.setFavourite(z);
        }
        if (realmWorkout != null) {
            // The timestamp is taken when the transaction runs, not when this object was built.
            realmWorkout.setFavouriteTimestamp(SevenTimeStamp.now());
        }
        if (realmWorkout != null) {
            Syncable syncable = realmWorkout.getSyncable();
            if (syncable != null) {
                // Flags the record as locally changed; a workout with no Syncable still gets the
                // flag and the timestamp.
                syncable.setHasLocalChange(true);
            }
        }
    }
}
