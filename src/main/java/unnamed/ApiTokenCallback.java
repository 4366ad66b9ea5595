package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.api.ApiCoordinator;

/**
 * Answers the push token request on start: a token acquires it on the backend, no token or a
 * failure starts a plain sync READ instead, so one of the two is always issued.
 */
public final class ApiTokenCallback implements OnSuccessListener<String>, OnFailureListener {
    private final ApiCoordinator apiCoordinator;

    public ApiTokenCallback(ApiCoordinator apiCoordinator) {
        this.apiCoordinator = apiCoordinator;
    }

    @Override
    public void onSuccess(String token) {
        if (token != null) {
            apiCoordinator.initCommand(AccountCoordinator.Command.ACQUIRE_TOKEN);
        } else {
            apiCoordinator.initCommand(SyncCoordinator.Command.READ);
        }
    }

    @Override
    public void onFailure(Exception e) {
        apiCoordinator.initCommand(SyncCoordinator.Command.READ);
    }
}
