package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.DirectExecutor;

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.workoutsession.WSLiveSessionState;
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase;

import io.realm.Realm;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class implements three unrelated callbacks, and owner and data hold different types for
 * each. Only the method called decides their types, so a mismatched pair fails with
 * ClassCastException.
 */
public final class LiveSessionCallbacks implements OpenLiveSessionWebSocketUseCase.OnWebSocketLiveSessionsEventListener, CallbackToFutureAdapter.Resolver, Realm.Transaction {
    public final Object owner;
    public final Object data;

    public LiveSessionCallbacks(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        final Executor executor = (Executor) this.owner;
        final Function0 function0 = (Function0) this.data;
        // The same flag object is handed to both the cancellation listener and the queued task.
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        // A direct executor runs the listener inline on whichever thread cancels the future.
        completer.addCancellationListener(new CancelFlagRunnable(cancelled, (byte) 1), DirectExecutor.INSTANCE);
        executor.execute(new CompleterTask(cancelled, completer, function0, (byte) 1));
        return Unit.INSTANCE;
    }

    @Override
    public final void execute(Realm realm) {
        // Runs inside a Realm transaction, so setting the challenge and flagging the local change
        // commit together.
        WorkoutSessionSeven workoutSessionSeven = (WorkoutSessionSeven) this.owner;
        workoutSessionSeven.setChallenge((ROChallenge) this.data);
        workoutSessionSeven.getSyncable().setHasLocalChange(true);
    }

    @Override
    public final void onWebSocketLiveSessionsEvent(WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent event) {
        WSActivity.dispatchLiveSessionEvent((WSActivity) this.owner, (WSLiveSessionState) this.data, event);
    }
}
