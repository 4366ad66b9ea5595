/*
 * Task continuation that sends a finished Task, together with the captured preferences, to one of
 * two RemoteConfigPreferences static handlers. Variant 0 goes to the set-defaults handler and any
 * other byte to the fetch-and-activate handler. The handler's return value becomes the
 * continuation's result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences;

public final class RemoteConfigContinuation implements Continuation {
    public final byte variant;
    public final RemoteConfigPreferences preferences;

    public RemoteConfigContinuation(RemoteConfigPreferences remoteConfigPreferences, byte b) {
        this.variant = b;
        this.preferences = remoteConfigPreferences;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.variant) {
            case 0:
                return RemoteConfigPreferences.chainSetDefaults$lambda$0(this.preferences, task);
            default:
                return RemoteConfigPreferences.chainFetchAndActivate$lambda$1(this.preferences, task);
        }
    }
}
