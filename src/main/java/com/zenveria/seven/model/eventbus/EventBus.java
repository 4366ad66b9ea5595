/*
 * Routes app-wide events from any thread to listeners on the Android main thread. Callers register
 * an object for one or more event types with the subscribe and unsubscribe methods, which map each
 * type to its own copy-on-write list. notifyObservers posts a task to the main looper. That task
 * switches on the event type, checks the payload and calls the matching listener method on each
 * registered object. Payloads travel as an untyped Object array, so each event type sets its own
 * expected argument count and types. Registration and delivery share nothing but the per-type
 * lists.
 */
package com.zenveria.seven.model.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.zenveria.seven.service.download.AssetType;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final String TAG = EventBus.class.getSimpleName();
    /**
     * Each event type has its own list. CopyOnWriteArrayList lets other threads subscribe or
     * unsubscribe while the main thread is iterating a list. The add accepts duplicates and nulls.
     */
    private volatile List<FCMReceivedListener> fcmReceivedObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProgressionChangeListener> progressionChangedObservers = new CopyOnWriteArrayList<>();
    private volatile List<AchievementsUpdateListener> achievementsUpdateObservers = new CopyOnWriteArrayList<>();
    private volatile List<WorkoutChangeListener> workoutsChangedObservers = new CopyOnWriteArrayList<>();
    /**
     * Workout and achievement unlocks share one listener interface but use separate lists. A
     * listener subscribed only to WORKOUT_UNLOCKED never gets onAchievementUnlocked.
     */
    private volatile List<UnlockedItemListener> unlockedItemsListeners = new CopyOnWriteArrayList<>();
    private volatile List<UnlockedItemListener> unlockedAchievementsListeners = new CopyOnWriteArrayList<>();
    private volatile List<HeartPurchaseVerifiedListener> heartPurchaseVerifiedObservers = new CopyOnWriteArrayList<>();
    private volatile List<AllDownloadsCompleteListener> allDownloadsCompleteListeners = new CopyOnWriteArrayList<>();
    private volatile List<ConfigChangeListener> configChangedObservers = new CopyOnWriteArrayList<>();
    private volatile List<ConnectivityChangedListener> connectivityRestoredObservers = new CopyOnWriteArrayList<>();
    private volatile List<AssetDownloadCompleteListener> assetDownloadCompleteObservers = new CopyOnWriteArrayList<>();
    private volatile List<UserEditListener> userEditedObservers = new CopyOnWriteArrayList<>();
    private volatile List<SubscriptionChangedListener> subscriptionChangedObservers = new CopyOnWriteArrayList<>();
    private volatile List<SubscriptionBottomSheetDismissedListener> subscriptionBottomSheetDismissedObservers = new CopyOnWriteArrayList<>();
    private volatile List<BuyerIdentifierMissingListener> buyerIdentifierMissingObservers = new CopyOnWriteArrayList<>();
    private volatile List<SkuDetailsUpdatedListener> skuDetailsUpdatedObservers = new CopyOnWriteArrayList<>();
    private volatile List<DayChangedListener> dayChangedObservers = new CopyOnWriteArrayList<>();
    private volatile List<ProfileBadgeUpdatedListener> profileBadgeUpdatedObservers = new CopyOnWriteArrayList<>();

    /**
     * Selects whether observerAction adds the object to the chosen lists or removes it from them.
     */
    public enum Action {
        SUBSCRIBE,
        UNSUBSCRIBE
    }

    /**
     * The list is raw, so nothing checks that the observer implements that list's interface. A
     * mismatched object is stored anyway, and it fails with a ClassCastException only when that
     * event is delivered.
     */
    private void actionForObserver(Action action, List observers, Object observer) {
        // Event types without an observer list have nothing to update
        if (observers == null)
            return;
        // A second SUBSCRIBE of the same object adds a second entry. For example, subscribing
        // twice to DAY_CHANGED makes each event call onDayChanged twice.
        if (action == Action.SUBSCRIBE)
            observers.add(observer);
        else if (action == Action.UNSUBSCRIBE) {
            // Removes only the first matching entry, so after two subscribes one UNSUBSCRIBE still
            // leaves one entry.
            observers.remove(observer);
        }
    }

    /**
     * Runs on the main thread as the task that notifyObservers posts. Payload checks differ by
     * event: some cases skip observers whose payload has the wrong shape, and others cast the
     * elements directly.
     */
    private void notifyObserversMainLooper(EventType eventType, Object... objects) {
        try {
            // A null eventType throws here, and the catch below only logs it.
            switch (eventType) {
                case FCM_RECEIVED:
                    // These loops walk a snapshot of the list, so an observer may subscribe or
                    // unsubscribe from inside a callback.
                    for (FCMReceivedListener observer : fcmReceivedObservers) {
                        // The payload is the notification type and action, in that order.
                        if (observer != null && objects != null && objects.length == 2)
                            observer.onFCMReceived((String) objects[0], (String) objects[1]);
                    }
                    break;
                case PROGRESSION_CHANGED:
                    for (ProgressionChangeListener observer : progressionChangedObservers) {
                        if (observer != null) observer.onProgressionChanged();
                    }
                    break;
                case ACHIEVEMENT_UPDATES:
                    for (AchievementsUpdateListener observer : achievementsUpdateObservers) {
                        if (observer != null) observer.onAchievementsUpdated();
                    }
                    break;
                case WORKOUTS_CHANGED:
                    for (WorkoutChangeListener observer : workoutsChangedObservers) {
                        if (observer != null) observer.onWorkoutChanged();
                    }
                    break;
                case WORKOUT_UNLOCKED:
                    for (UnlockedItemListener observer : unlockedItemsListeners) {
                        // The payload must be exactly one Integer, or the event is skipped for
                        // every observer. For example, notifyObservers(WORKOUT_UNLOCKED, 7) calls
                        // onWorkoutUnlocked(7), while passing a Long 7L delivers nothing.
                        if (observer != null && objects != null && objects.length == 1 && objects[0] instanceof Integer)
                            observer.onWorkoutUnlocked((Integer)objects[0]);
                    }
                    break;
                case ACHIEVEMENT_UNLOCKED:
                    for (UnlockedItemListener observer : unlockedAchievementsListeners) {
                        if (observer != null && objects != null && objects.length == 1 && objects[0] instanceof Integer)
                            observer.onAchievementUnlocked((Integer)objects[0]);
                    }
                    break;
                case DOWNLOAD_COMPLETED:
                    for (AllDownloadsCompleteListener observer : allDownloadsCompleteListeners) {
                        if (observer != null && objects != null) {
                            // Expects two Booleans in the order of the listener's parameters,
                            // music first and then voiceovers. A payload of (true, false) calls
                            // onAllAssetsDownloaded(true, false), and a single Boolean delivers
                            // nothing.
                            if (objects.length == 2 && objects[0] instanceof Boolean && objects[1] instanceof Boolean)
                                observer.onAllAssetsDownloaded((Boolean)objects[0], (Boolean)objects[1]);
                        }
                    }
                    break;
                case ASSET_DOWNLOAD_COMPLETED:
                    for (AssetDownloadCompleteListener observer : assetDownloadCompleteObservers) {
                        // The payload must be a single AssetType. Any other shape is skipped
                        // without an error.
                        if (observer != null && objects != null && objects.length == 1 && objects[0] instanceof AssetType) {
                            observer.onAssetDownloaded((AssetType)objects[0]);
                        }
                    }
                    break;
                case HEART_PURCHASE_VERIFIED:
                    for (HeartPurchaseVerifiedListener observer : heartPurchaseVerifiedObservers) {
                        if (observer != null) {
                            // There is no length or type check in this case, so callers must pass
                            // the product id and then the purchase token as two Strings. Otherwise
                            // the exception lands in the catch below.
                            observer.onHeartPurchaseVerified((String)objects[0], (String)objects[1]);
                        }
                    }
                    break;
                case CONFIG_CHANGE:
                    for (ConfigChangeListener observer : configChangedObservers) {
                        if (observer != null) {
                            observer.onWorkoutConfigChanged();
                        }
                    }
                    break;
                case CONNECTIVITY_CHANGED:
                    for (ConnectivityChangedListener observer : connectivityRestoredObservers) {
                        if (observer != null) {
                            // The first payload element is cast and unboxed to boolean directly. A
                            // missing element, a null or a non-Boolean throws into the catch
                            // below.
                            observer.onConnectivityChanged((Boolean)objects[0]);
                        }
                    }
                    break;
                case USER_UPDATED:
                    for (UserEditListener observer : userEditedObservers) {
                        if (observer != null) {
                            observer.onUserUpdated();
                        }
                    }
                    break;
                case SUBSCRIPTION_STATUS_CHANGED:
                    for (SubscriptionChangedListener observer : subscriptionChangedObservers) {
                        if (observer != null) {
                            observer.onSubscriptionStatusChanged();
                        }
                    }
                    break;
                case SUBSCRIPTION_BOTTOM_SHEET_DISMISSED:
                    for (SubscriptionBottomSheetDismissedListener observer : subscriptionBottomSheetDismissedObservers) {
                        if (observer != null) {
                            observer.onSubscriptionBottomSheetDismissed();
                        }
                    }
                    break;
                case BUYER_IDENTIFIER_MISSING:
                    for (BuyerIdentifierMissingListener observer : buyerIdentifierMissingObservers) {
                        if (observer != null) {
                            observer.onBuyerIdentifierMissing();
                        }
                    }
                    break;
                case DAY_CHANGED:
                    for (DayChangedListener observer : dayChangedObservers) {
                        if (observer != null) {
                            observer.onDayChanged();
                        }
                    }
                    break;
                case SKU_DETAILS_UPDATED:
                    for (SkuDetailsUpdatedListener observer : skuDetailsUpdatedObservers) {
                        if (observer != null) {
                            observer.onSkuDetailsUpdated();
                        }
                    }
                    break;
                case PROFILE_BADGE_UPDATED:
                    for (ProfileBadgeUpdatedListener observer : profileBadgeUpdatedObservers) {
                        if (observer != null) {
                            observer.onBadgeUpdated();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // One try covers the whole switch, so an exception from any observer or cast stops
            // delivery to the rest of that event's observers. The exception is logged rather than
            // rethrown.
            ErrorHandler.logError(e, TAG, true);
        }
    }

    /**
     * Applies one add or remove for each event type given. A null or empty eventTypes array
     * changes nothing.
     */
    private void observerAction(Action action, Object observer, EventType... eventTypes) {
        if (eventTypes != null) {
            for (EventType eventType : eventTypes) {
                List observerList = null;
                switch (eventType) {
                    case FCM_RECEIVED: observerList = this.fcmReceivedObservers; break;
                    case PROGRESSION_CHANGED: observerList = progressionChangedObservers; break;
                    case ACHIEVEMENT_UPDATES: observerList = achievementsUpdateObservers; break;
                    case WORKOUTS_CHANGED: observerList = workoutsChangedObservers; break;
                    case WORKOUT_UNLOCKED: observerList = unlockedItemsListeners; break;
                    case ACHIEVEMENT_UNLOCKED: observerList = unlockedAchievementsListeners; break;
                    case DOWNLOAD_COMPLETED: observerList = allDownloadsCompleteListeners; break;
                    case ASSET_DOWNLOAD_COMPLETED: observerList = assetDownloadCompleteObservers; break;
                    case HEART_PURCHASE_VERIFIED: observerList = heartPurchaseVerifiedObservers; break;
                    case CONFIG_CHANGE: observerList = configChangedObservers; break;
                    case CONNECTIVITY_CHANGED: observerList = connectivityRestoredObservers; break;
                    case USER_UPDATED: observerList = userEditedObservers; break;
                    case SUBSCRIPTION_STATUS_CHANGED: observerList = subscriptionChangedObservers; break;
                    case SUBSCRIPTION_BOTTOM_SHEET_DISMISSED: observerList = subscriptionBottomSheetDismissedObservers; break;
                    case BUYER_IDENTIFIER_MISSING: observerList = buyerIdentifierMissingObservers; break;
                    case DAY_CHANGED: observerList = dayChangedObservers; break;
                    case SKU_DETAILS_UPDATED: observerList = skuDetailsUpdatedObservers; break;
                    case PROFILE_BADGE_UPDATED: observerList = profileBadgeUpdatedObservers; break;
                }
                // The same observer object is passed for every type. An object subscribed to
                // several types must implement each matching listener interface.
                actionForObserver(action, observerList, observer);
            }
        }
    }

    // Observers are always notified on the main thread
    public void notifyObservers(EventType eventType, Object... objects) {
        // Each call posts a fresh task, so observers run later on the main thread. notifyObservers
        // returns before any listener runs, even when called from the main thread. Events posted
        // from one thread reach observers in the order they were posted.
        synchronized (this) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The lambda captures the varargs array itself, and the observers read it only when
            // the task runs.
            handler.post(() -> notifyObserversMainLooper(eventType, objects));
        }
    }

    /**
     * Subscriptions take effect at once for later deliveries. A delivery already iterating its
     * list does not see an added observer.
     */
    public void subscribeToEvents(Object object, EventType... eventTypes) {
        observerAction(Action.SUBSCRIBE, object, eventTypes);
    }

    public void unsubscribeFromAll(Object object) {
        // Walks every event type, removing one entry from each event type's list.
        observerAction(Action.UNSUBSCRIBE, object, EventType.values());
    }

    /**
     * Removes one entry per listed type, so an object subscribed twice to a type must be removed
     * twice to stop all deliveries.
     */
    public void unsubscribeFromEvents(Object object, EventType... eventTypes) {
        observerAction(Action.UNSUBSCRIBE, object, eventTypes);
    }

    /**
     * Each interface matches one event type's callback. A subscriber implements the interfaces for
     * the event types it passes to subscribeToEvents.
     */
    public interface FCMReceivedListener { void onFCMReceived(String type, String action); }
    public interface ProgressionChangeListener { void onProgressionChanged(); }
    public interface AchievementsUpdateListener { void onAchievementsUpdated(); }
    public interface WorkoutChangeListener { void onWorkoutChanged(); }
    public interface AllDownloadsCompleteListener { void onAllAssetsDownloaded(boolean areMusicDownloaded, boolean areVoiceoversDownloaded); }
    public interface AssetDownloadCompleteListener { void onAssetDownloaded(AssetType assetType); }
    /**
     * A single implementer can receive both unlock kinds, but only for the event types it
     * subscribes to.
     */
    public interface UnlockedItemListener {
        void onWorkoutUnlocked(Integer itemId);
        void onAchievementUnlocked(Integer itemId);
    }
    public interface HeartPurchaseVerifiedListener { void onHeartPurchaseVerified(String productId, String purchaseToken); }
    public interface ConfigChangeListener { void onWorkoutConfigChanged(); }
    public interface ConnectivityChangedListener { void onConnectivityChanged(boolean isConnected); }
    public interface UserEditListener { void onUserUpdated(); }
    public interface SubscriptionChangedListener { void onSubscriptionStatusChanged(); }
    public interface SubscriptionBottomSheetDismissedListener { void onSubscriptionBottomSheetDismissed(); }
    public interface BuyerIdentifierMissingListener { void onBuyerIdentifierMissing(); }
    public interface SkuDetailsUpdatedListener { void onSkuDetailsUpdated(); }
    public interface DayChangedListener { void onDayChanged(); }
    public interface ProfileBadgeUpdatedListener { void onBadgeUpdated(); }
}
