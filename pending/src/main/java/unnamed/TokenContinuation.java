/*
 * Task continuation for two steps, chosen by type. Type 0 takes an installation token result,
 * requests the id from the installations API held in callback, and continues on the executor with
 * a TaskResultContinuation holding the token. Any other type takes a pair of strings, builds a
 * RegisterRequest with the FirebaseApp's details, registers it through the CloudMessagingClient in
 * callback, and maps the result with a TaskResultContinuation tagged 3. A failed input task skips
 * the step and yields a failed task built by PojoCreatorCallback.taskFromException.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.cloudmessaging.CloudMessagingClient;
import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;

import java.util.concurrent.ExecutorService;

public final class TokenContinuation implements Continuation {

    public final byte type;

    public final ExecutorService executor;

    public final PojoCreatorCallback callback;

    public TokenContinuation(PojoCreatorCallback pojoCreatorCallback, ExecutorService executorService, byte b) {
        this.type = b;
        this.callback = pojoCreatorCallback;
        this.executor = executorService;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Task forException;
        Task continueWithTask;
        switch (this.type) {
            case 0:
                if (task.isSuccessful()) {
                    // getResult is read only after isSuccessful, because it throws for a failed
                    // task.
                    String token = ((InstallationTokenResult) task.getResult()).getToken();
                    continueWithTask = ((FirebaseInstallationsApi) this.callback.installations).getId().continueWithTask(this.executor, new TaskResultContinuation(this.callback, token));
                } else {
                    continueWithTask = Tasks.forException(PojoCreatorCallback.taskFromException(task));
                }
                return continueWithTask;
            default:
                if (task.isSuccessful()) {
                    String first = (String) ((Pair) task.getResult()).first;
                    String second = (String) ((Pair) task.getResult()).second;
                    // Here callback's label field is cast to the FirebaseApp and its type field to
                    // the CloudMessagingClient, so any other object in either field fails with
                    // ClassCastException.
                    FirebaseApp firebaseApp = (FirebaseApp) this.callback.label;
                    String apiKey = firebaseApp.getOptions().getApiKey();
                    String applicationId = firebaseApp.getOptions().getApplicationId();
                    String registrationId = FirebaseUtils.getRegistrationId(firebaseApp);
                    // The arguments go in this order: registration id, application id, API key,
                    // the pair's first and second strings, then a fixed string.
                    RegisterRequest registerRequest = new RegisterRequest(registrationId, applicationId, apiKey, first, second, "fcm-25.1.3");
                    forException = ((CloudMessagingClient) this.callback.type).register(registerRequest).continueWith(this.executor, new TaskResultContinuation(first, (byte) 3));
                } else {
                    forException = Tasks.forException(PojoCreatorCallback.taskFromException(task));
                }
                return forException;
        }
    }
}
