/*
 * Acts both as a task success listener and as a new-token listener for one FirebaseMessaging
 * instance. A new token always goes to f with false. A task result is handled according to the
 * kind byte.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingAnalytics;

public final class MessagingTokenCallback implements OnSuccessListener, FirebaseInstanceIdInternal.NewTokenListener {
    public final byte kind;
    public final FirebaseMessaging messaging;

    public MessagingTokenCallback(FirebaseMessaging firebaseMessaging, byte b) {
        this.kind = b;
        this.messaging = firebaseMessaging;
    }

    @Override
    public void onNewToken(String token) {
        this.messaging.f(token, false);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                MessagingSyncTask task = (MessagingSyncTask) obj;
                FirebaseMessaging firebaseMessaging = this.messaging;
                // Kind 0 starts the sync task only when auto-init is enabled; otherwise the result
                // is dropped and nothing starts.
                if (firebaseMessaging.isAutoInitEnabled()) {
                    task.start();
                    return;
                }
                return;
            case 1:
                CloudMessage cloudMessage = (CloudMessage) obj;
                // A null message is ignored. Otherwise the receipt is logged and the proxied
                // notification data is requested again, with a fresh kind-1 callback on executor
                // h. Each non-null result therefore logs its message and then asks once more.
                if (cloudMessage != null) {
                    MessagingAnalytics.logNotificationReceived(cloudMessage.getIntent());
                    FirebaseMessaging firebaseMessaging2 = this.messaging;
                    firebaseMessaging2.d.c.getProxiedNotificationData().addOnSuccessListener(firebaseMessaging2.h, new MessagingTokenCallback(firebaseMessaging2, (byte) 1));
                    return;
                }
                return;
            default:
                // Kinds other than 0 and 1 ignore the task result and pass c, d and the result of
                // g() to TranslationVisibility.update.
                TranslationVisibility.update(this.messaging.c, this.messaging.d, this.messaging.g());
                return;
        }
    }
}
