/*
 * Captures the state of a finished workout for one of three completion events chosen by Type:
 * interval settings, instructor, membership and purchase status, plan, device and time. The
 * constructor reads preferences and the workout config, then opens the default Realm for the
 * membership check and the workout name. It turns everything into display strings and closes the
 * Realm, so getEventData only copies those strings out. Errors inside the Realm block are logged
 * rather than thrown.
 */
package com.zenveria.seven.service.analytics.events.workout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.util.ErrorHandler;

import io.realm.Realm;

public class WorkoutComplete extends AnalyticsEvent {

    public Type eventType;

    public String exerciseDuration;
    public String restDuration;
    public String googleFitEnabled;
    public String clubMember;
    public String workout;
    public String purchaseMade;
    public String instructor;
    public String circuits;
    public String randomize;
    public String instructorModel;
    public String deviceType;
    public String  location;
    public String signedInToAccount;
    public int hour;
    /**
     * This stays "none" unless a plan type is passed and the constructor reaches that step.
     */
    public String planOption = "none";



    public WorkoutComplete(Context context,
                           @NonNull Type eventType,
                           Integer workoutId,
                           ROPlanType roPlanType,
                           Long planWorkoutId,
                           int circuits,
                           RODeviceFamily roDeviceFamily,
                           int hour,
                           String location,
                           @Nullable ROChallenge challengeWorkout) {
        // Preferences and config are read outside the try, so a failure here reaches the caller
        // instead of being logged.
        AppPreferences prefs = AppPreferences.getInstance(context);
        WSConfig config = prefs.getWSConfig();

        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();

            this.eventType = eventType;
            // The value is "No" unless the user is a member. Members are then split into "Trial"
            // and "Yes" by the purchase manager's trial check.
            String isMember = "No";

            SubscriptionPurchaseManager purchaseManager = SubscriptionPurchaseManager.newInstance(realm);
            if (MembershipStatus.isUserMember()) {
                isMember = purchaseManager.isInTrial() ? "Trial" : "Yes";
            }

            // Interval lengths are shown in seconds, so a value of 30 becomes "30 sec".
            exerciseDuration = String.valueOf(config.getIntervalExercise()) + " sec";
            restDuration = String.valueOf(config.getIntervalRest()) + " sec";
            googleFitEnabled = getYesNoFromBool(prefs.isGoogleFitEnabled());
            instructor = config.getInstructorVoice().getInstructor(context).assetProperties.suffix;
            instructorModel = config.getInstructorModel().getValue();
            // The name is looked up even for challenge workouts, and is then overwritten with
            // "Challenge" whenever a challenge is passed.
            workout = AnalyticsWorkoutNameRetriever.getNameIdentifier(realm, workoutId, planWorkoutId);
            if (challengeWorkout != null) {
                workout = "Challenge";
            }
            // This is "Yes" when the billing helper reports at least one purchase, whatever the
            // membership status.
            purchaseMade = getYesNoFromBool(!BillingHelper.getPurchases().isEmpty());
            clubMember = isMember;
            randomize = getYesNoFromBool(config.isRandomize());
            // A count of 1 gives "1 Circuit", and any other count, such as 0 or 3, gives the
            // plural.
            this.circuits = String.valueOf(circuits) + " " + (circuits == 1 ? "Circuit" : "Circuits");
            this.deviceType = roDeviceFamily.getValue();
            this.signedInToAccount = getYesNoFromBool(prefs.isUserLoggedInToApi());
            this.hour = hour;
            this.location = location;

            // An empty instructor suffix is reported as "en".
            if (instructor.isEmpty()) {
                instructor = "en";
            }

            if (roPlanType != null) {
                this.planOption = roPlanType.getValue();
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, "WorkoutCompleteAnalyticsEvent", true);
        } finally {
            // The Realm is closed on success and on failure alike.
            if (realm != null) realm.close();
        }
    }



    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute("signedInToAccount", signedInToAccount);
        data.putAttribute("usingFit", googleFitEnabled);
        // The hour is sent as text, so 7 becomes "7".
        data.putAttribute("Hour", String.valueOf(hour));
        data.putAttribute("workout", workout);
        data.putAttribute("purchaseMade", purchaseMade);
        data.putAttribute("Location", location);
        data.putAttribute("clubMember", clubMember);

        data.putAttribute("planOption", planOption);

        data.putAttribute("instructor", instructor);
        data.putAttribute("exerciseDuration", exerciseDuration);
        data.putAttribute("restDuration", restDuration);
        data.putAttribute("instructorModel", instructorModel);
        data.putAttribute("randomize", randomize);
        data.putAttribute("circuits", circuits);
        data.putAttribute("deviceType", deviceType);

        return data;
    }

    @Override
    public @NonNull
    String getEventName() {
        // The event name comes from the Type the caller picked, so each instance maps to exactly
        // one of the three names.
        return eventType.getValue();
    }

    /**
     * Selects which completion event this data is sent as: everyone, subscriber or free.
     */
    public enum Type {
        EVERYONE("Workout Finished"),
        MEMBER("Workout Completed (Subscriber)"),
        NON_MEMBER("Workout Completed (Free)");

        String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
