/*
 * Builds a new TopicClient on each call while sharing one process-wide TopicStore among them. The
 * store is held through a weak reference and guarded by the TopicStore class lock. When no live
 * store exists, a new one is loaded from the "com.google.android.gms.appid" shared preferences
 * using the given executor. Each call also builds a fresh TopicSubscriptionClient from the app,
 * messaging and installations objects.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicSubscriptionClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TopicClientFactory implements Callable {
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final FirebaseUtils store;
    public final FirebaseApp app;
    public final FirebaseMessaging messaging;
    public final FirebaseInstallationsApi installations;

    public TopicClientFactory(Context context, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, FirebaseUtils firebaseUtils, FirebaseApp firebaseApp, FirebaseMessaging firebaseMessaging, FirebaseInstallationsApi firebaseInstallationsApi) {
        this.context = context;
        this.executor = scheduledThreadPoolExecutor;
        this.store = firebaseUtils;
        this.app = firebaseApp;
        this.messaging = firebaseMessaging;
        this.installations = firebaseInstallationsApi;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
        FirebaseUtils firebaseUtils = this.store;
        FirebaseApp firebaseApp = this.app;
        FirebaseMessaging firebaseMessaging = this.messaging;
        FirebaseInstallationsApi firebaseInstallationsApi = this.installations;
        TopicStore topicStore;
        Reference reference;
        // The class lock lets only one caller check and replace the shared reference at a time, so
        // concurrent calls cannot build two stores.
        synchronized (TopicStore.class) {
            reference = TopicStore.instanceRef;
            if (reference != null) {
                topicStore = (TopicStore) reference.get();
            } else {
                topicStore = null;
            }
            // Null either when no store has been created yet or when the previous one was garbage
            // collected.
            if (topicStore == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                topicStore = new TopicStore();
                // The field is assigned while holding the new store's own monitor, so code that
                // synchronizes on that store sees the assignment.
                synchronized (topicStore) {
                    topicStore.store = ByteKindBase.fromPreferences(sharedPreferences, scheduledThreadPoolExecutor);
                }
                // A weak reference lets the store be collected once no client holds it; the next
                // call then reloads it from preferences.
                TopicStore.instanceRef = new WeakReference(topicStore);
            }
        }
        return new TopicClient(firebaseUtils, topicStore, new TopicSubscriptionClient(firebaseApp, firebaseMessaging, firebaseInstallationsApi), context, scheduledThreadPoolExecutor);
    }
}
