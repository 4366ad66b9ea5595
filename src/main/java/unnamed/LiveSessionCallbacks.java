package unnamed;


import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;

import io.realm.Realm;



/**
 * Realm transaction that sets a challenge on a workout session; owner is the session and data the
 * challenge.
 */
public final class LiveSessionCallbacks implements Realm.Transaction {
    public final Object owner;
    public final Object data;

    public LiveSessionCallbacks(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void execute(Realm realm) {
        // Runs inside a Realm transaction, so setting the challenge and flagging the local change
        // commit together.
        WorkoutSessionSeven workoutSessionSeven = (WorkoutSessionSeven) this.owner;
        workoutSessionSeven.setChallenge((ROChallenge) this.data);
        workoutSessionSeven.getSyncable().setHasLocalChange(true);
    }

}
