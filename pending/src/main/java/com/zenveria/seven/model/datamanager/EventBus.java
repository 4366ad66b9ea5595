package com.zenveria.seven.model.datamanager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one listener list per event type. Every notification is posted to the main looper, so
 * listeners always run on the main thread, after the notify call has returned.
 */
public class EventBus {

    private volatile List<ChallengeUpdateListener> challengeUpdateObservers;
    private volatile List<AchievementsUpdateListener> achievementsUpdateObservers;
    private volatile List<WorkoutChangeListener> workoutChangeListeners;
    private volatile List<ConfigChangeListener> configChangeListeners;
    private volatile List<DriveSyncPushRequiredListener> driveSyncPushRequiredListeners;
    private volatile List<WearPushRequiredListener> wearPushRequiredListeners;
    private volatile List<WearDataReceivedListener> wearDataReceivedListeners;
    private volatile List<UserEditListener> userEditListeners;

    /**
     * Package-private: DataChangeManager creates the single bus, and other code reaches it through
     * getEventBus.
     */
    EventBus() {
        challengeUpdateObservers = new ArrayList<>();
        achievementsUpdateObservers = new ArrayList<>();
        workoutChangeListeners = new ArrayList<>();
        configChangeListeners = new ArrayList<>();
        driveSyncPushRequiredListeners = new ArrayList<>();
        wearPushRequiredListeners = new ArrayList<>();
        wearDataReceivedListeners = new ArrayList<>();
        userEditListeners = new ArrayList<>();
    }

    /**
     * Notify methods are package-private, so only the datamanager package can fire events. Each
     * call posts its own delivery. Repeated calls are not merged, and listeners run once per call
     * in post order.
     */
    void notifyAchievementsUpdatedObservers() {
        notifyObservers(ObserverType.ACHIEVEMENT_UPDATES);
    }

    void notifyChallengeUpdatedObservers() {
        notifyObservers(ObserverType.CHALLENGE_UPDATES);
    }

    void notifyConfigChangedObservers() {
        notifyObservers(ObserverType.CONFIG_CHANGE);
    }

    void notifyDriveSyncPushRequiredListeners() {
        notifyObservers(ObserverType.DRIVE_PUSH_REQUIRED);
    }

    void notifyUserUpdatedObservers() {
        notifyObservers(ObserverType.USER_UPDATED);
    }

    void notifyWearDataReceivedObservers() {
        notifyObservers(ObserverType.WEAR_DATA_RECEIVED);
    }

    void notifyWearPushRequireObservers() {
        notifyObservers(ObserverType.WEAR_PUSH_REQUIRED);
    }

    void notifyWorkoutChangedObservers() {
        notifyObservers(ObserverType.WORKOUT_CHANGE);
    }

    /**
     * Registration for notification of achievements updates.
     * @param observer the observer to register. Ignored if already registered.
     */
    public void registerForAchievementsUpdates(AchievementsUpdateListener observer) {
        if (! achievementsUpdateObservers.contains(observer))
            achievementsUpdateObservers.add(observer);
    }

    /**
     * Registration for notification of challenge updates.
     * @param observer the observer to register. Ignored if already registered.
     */
    public void registerForChallengeUpdates(ChallengeUpdateListener observer) {
        if (! challengeUpdateObservers.contains(observer))
            challengeUpdateObservers.add(observer);
    }

    /**
     * Registration for notification of config changed
     * @param listener the listener to register. Ignored if already registered.
     */
    public void registerForConfigUpdates(ConfigChangeListener listener) {
        if (! configChangeListeners.contains(listener))
            configChangeListeners.add(listener);
    }

    /**
     * Registration for notification of drive sync triggers.
     * @param observer the observer to register. Ignored if already registered.
     */
    public void registerForDriveSyncPushRequiredUpdates(DriveSyncPushRequiredListener observer) {
        if (! driveSyncPushRequiredListeners.contains(observer))
            driveSyncPushRequiredListeners.add(observer);
    }

    /**
     * Registration for notification of user edit.
     * @param observer the observer to register. Ignored if already registered.
     */
    public void registerForUserEditUpdated(UserEditListener observer) {
        if (! userEditListeners.contains(observer))
            userEditListeners.add(observer);
    }

    /**
     * Registration for notification of received wear data.
     * @param observer the observer to register. Ignored if already registered.
     */
    public void registerForWearDataReceivedUpdates(WearDataReceivedListener observer) {
        if (! wearDataReceivedListeners.contains(observer))
            wearDataReceivedListeners.add(observer);
    }

    /**
     * Registration for notification that a wear push is required.
     * @param observer the observer to register. Ignored if already registered.
     */
    public void registerForWearPushRequireUpdates(WearPushRequiredListener observer) {
        if (! wearPushRequiredListeners.contains(observer))
            wearPushRequiredListeners.add(observer);
    }

    /**
     * Registration for notification of workout updates.
     * @param listener the listener to register. Ignored if already registered.
     */
    public void registerForWorkoutUpdates(WorkoutChangeListener listener) {
        if (! workoutChangeListeners.contains(listener))
            workoutChangeListeners.add(listener);
    }

    /**
     * Un-registration of previously registered achievements update observers.
     * @param observer the observer to unregister.
     */
    public void unregisterFromAchievementsUpdates(AchievementsUpdateListener observer) {
        // Removes the first equal entry. Unregistering an observer that was never registered
        // changes nothing.
        achievementsUpdateObservers.remove(observer);
    }

    /**
     * Un-registration of previously registered challenge update observers.
     * @param observer the observer to unregister.
     */
    public void unregisterFromChallengeUpdates(ChallengeUpdateListener observer) {
        challengeUpdateObservers.remove(observer);
    }

    /**
     * Un-registration of previously registered config change listeners.
     * @param listener the listener to unregister.
     */
    public void unregisterFromConfigUpdates(ConfigChangeListener listener) {
        configChangeListeners.remove(listener);
    }

    /**
     * Un-registration of previously registered drive sync observers.
     * @param observer the observer to unregister.
     */
    public void unregisterFromDriveSyncPushRequiredUpdates(DriveSyncPushRequiredListener observer) {
        driveSyncPushRequiredListeners.remove(observer);
    }

    /**
     * Un-registration of previously registered user edit observers.
     * @param observer the observer to unregister.
     */
    public void unregisterFromUserEditUpdated(UserEditListener observer) {
        userEditListeners.remove(observer);
    }

    /**
     * Un-registration of previously registered wear data received observers.
     * @param observer the observer to unregister.
     */
    public void unregisterFromWearDataReceivedUpdates(WearDataReceivedListener observer) {
        wearDataReceivedListeners.remove(observer);
    }

    /**
     * Un-registration of previously registered wear push required observers.
     * @param observer the observer to unregister.
     */
    public void unregisterFromWearPushRequireUpdates(WearPushRequiredListener observer) {
        wearPushRequiredListeners.remove(observer);
    }

    /**
     * Un-registration of previously registered workout change listeners.
     * @param listener the listener to unregister.
     */
    public void unregisterFromWorkoutUpdates(WorkoutChangeListener listener) {
        workoutChangeListeners.remove(listener);
    }

    // Dispatches the notification on the main thread.
    private void notifyObservers(final ObserverType observerType){
        // The Handler is bound to the main looper, so this may be called from any thread.
        // Runnables reach the main thread in the order they were posted.
        synchronized (this) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyObserversMainLooper(observerType);
                }
            });
        }
    }

    /**
     * Iterates the live list. A listener must not register or unregister for the same event type
     * from inside its callback, or ArrayList's iterator throws ConcurrentModificationException.
     * Null entries are skipped because registration does not reject null.
     */
    private void notifyObserversMainLooper(ObserverType type){
        switch (type) {
            case CHALLENGE_UPDATES:
                for (ChallengeUpdateListener observer: challengeUpdateObservers) {
                    if(observer != null) observer.onChallengeUpdated();
                }
                break;
            case ACHIEVEMENT_UPDATES:
                for (AchievementsUpdateListener observer: achievementsUpdateObservers) {
                    if(observer != null) observer.onAchievementsUpdated();
                }
                break;
            case WORKOUT_CHANGE:
                for (WorkoutChangeListener listener: workoutChangeListeners) {
                    if(listener != null) listener.onWorkoutChanged();
                }
                break;
            case CONFIG_CHANGE:
                for (ConfigChangeListener listener: configChangeListeners) {
                    if(listener != null) listener.onWorkoutConfigChanged();
                }
                break;
            case DRIVE_PUSH_REQUIRED:
                for(DriveSyncPushRequiredListener listener: driveSyncPushRequiredListeners){
                    if(listener != null) listener.onDriveSyncPushRequired();
                }
                break;
            case WEAR_PUSH_REQUIRED:
                for(WearPushRequiredListener listener : wearPushRequiredListeners){
                    if(listener != null) listener.onWearPushRequired();
                }
                break;
            case WEAR_DATA_RECEIVED:
                for(WearDataReceivedListener listener : wearDataReceivedListeners){
                    if(listener != null) listener.onWearDataReceived();
                }
                break;
            case USER_UPDATED:
                for(UserEditListener listener: userEditListeners){
                    if(listener != null) listener.onUserUpdated();
                }
                break;
            // Every current ObserverType has a case. A new type needs its own case here, or its
            // notifications reach no one.
            default:
                break;
        }
    }

    /**
     * Callbacks carry no data and run on the main thread, so listeners must read the current state
     * themselves.
     */
    public interface AchievementsUpdateListener {
        void onAchievementsUpdated();
    }

    public interface ChallengeUpdateListener {
        void onChallengeUpdated();
    }

    /**
     * Fired for CONFIG_CHANGE, which DataChangeManager sends together with a workout change.
     */
    public interface ConfigChangeListener{
        void onWorkoutConfigChanged();
    }

    public interface DriveSyncPushRequiredListener {
        void onDriveSyncPushRequired();
    }

    public interface UserEditListener {
        void onUserUpdated();
    }

    public interface WearDataReceivedListener {
        void onWearDataReceived();
    }
    public interface WearPushRequiredListener {
        void onWearPushRequired();
    }

    public interface WorkoutChangeListener {
        void onWorkoutChanged();
    }

    /**
     * One constant per listener list. It selects the list that notifyObserversMainLooper walks.
     */
    enum ObserverType{
        CHALLENGE_UPDATES,
        ACHIEVEMENT_UPDATES,
        WORKOUT_CHANGE,
        CONFIG_CHANGE,
        DRIVE_PUSH_REQUIRED,
        WEAR_PUSH_REQUIRED,
        WEAR_DATA_RECEIVED,
        USER_UPDATED
    }

}
