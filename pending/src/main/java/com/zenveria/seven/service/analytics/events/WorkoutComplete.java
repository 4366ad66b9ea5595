/*
 * Builds a workout-completion analytics event whose name comes from the caller's Type, so one
 * class reports three different events. The constructor snapshots workout settings from
 * AppPreferences and WSConfig into display strings. It also uses one Realm instance for two
 * lookups, the workout by id and the latest valid subscription, then closes that instance.
 * getEventData and getFlurryData emit the same fifteen keys from these fields; the Flurry map
 * stringifies the hour.
 */
package com.zenveria.seven.service.analytics.events;

import android.content.Context;

import com.zenveria.seven.model.data.core.PurchaseValidation;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.PurchaseValidationManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class WorkoutComplete extends AnalyticsEvent {

    /**
     * Chosen by the caller; getEventName returns its text, so it decides which of the three
     * completion events this object represents.
     */
    private Type type;

    /**
     * Fitness plan labels sent as the planOption attribute; the constructor maps numeric plan ids
     * onto them.
     */
    enum PlanOption {
        NONE("none"),
        SPORTY("sporty"),
        HEALTHY("healthy"),
        WEIGHTLOSS("weightloss");

        String value;

        PlanOption(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private String exerciseDuration;
    private String restDuration;
    private String usingFit;
    private String instructor;
    private String workout;
    /**
     * Initialised here so "none" is reported when currentPlanId is null, or when an exception
     * stops the constructor before the switch.
     */
    private String planOption = PlanOption.NONE.getValue();
    private String instructorModel;
    private String purchaseMade;
    private String clubMember;
    private String randomize;
    private String circuits;
    private String deviceType;
    private String signedInToAccount;
    private int hourOfDay;
    private String location;

    public WorkoutComplete(Context context, Type type, Integer workoutId, Integer currentPlanId, Long customWorkoutId, int circuitsCount, RODeviceFamily deviceFamily, int hourOfDay, String location) {
        AppPreferences mAppPrefs = AppPreferences.getInstance(context);

        // These two reads sit outside the try, so a failure here propagates to the caller instead
        // of being logged.
        WSConfig wsConfig = mAppPrefs.getWSConfig();
        RealmWorkout workout = null;
        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            this.type = type;
            if(workoutId != null) {
                WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
                workout = workoutManager.getWorkoutBySevenId(workoutId);
            }
            // "No" for non-members. For members it is "Trial" only when the latest valid
            // subscription exists and is a trial, and "Yes" otherwise, including when no valid
            // subscription is found.
            String isSubscriber = "No";
            if (MembershipStatus.isUserMember()) {
                PurchaseValidationManager purchaseValidationManager = PurchaseValidationManager.newInstance(realm);
                PurchaseValidation latestPurchaseValidation = purchaseValidationManager.getLatestValidSubscription();
                isSubscriber = (latestPurchaseValidation != null && latestPurchaseValidation.isTrial()) ? "Trial" : "Yes";
            }
            // The initial value is always replaced by one of the branches below; the labelling
            // rules match WorkoutCanceled.
            String workoutName = "workout_custom";
            if (workout != null) {
                workoutName = workout.isCustom() ? "workout_custom" : workout.getNameResName();
            } else {
                workoutName = customWorkoutId != null ? "workout_custom_other" : "workout_custom";
            }
            // Interval values are reported as text with a unit, for example 30 becomes "30 sec".
            exerciseDuration = String.valueOf(wsConfig.getIntervalExercise()) + " sec";
            restDuration = String.valueOf(wsConfig.getIntervalRest()) + " sec";
            usingFit = getYesNoFromBool(mAppPrefs.isGoogleFitEnabled());
            // The instructor is reduced to its asset suffix; an empty suffix is replaced with "en"
            // further down.
            instructor = wsConfig.getInstructorVoice().getInstructor(context).getAssetProperties().getSuffix();
            instructorModel = wsConfig.getInstructorModel().getValue();
            this.workout = workoutName;
            purchaseMade = getYesNoFromBool(mAppPrefs.hasUserMadeAtLeastOnePurchase());
            clubMember = isSubscriber;
            randomize = getYesNoFromBool(wsConfig.isRandomize());
            // Singular only for exactly one circuit: 1 gives "1 Circuit", 4 gives "4 Circuits".
            circuits = String.valueOf(circuitsCount) + " " + (circuitsCount == 1 ? "Circuit" : "Circuits");
            this.deviceType = deviceFamily.getValue();
            signedInToAccount = getYesNoFromBool(mAppPrefs.isUserLoggedInToApi());
            this.hourOfDay = hourOfDay;
            this.location = location;
            // Runs after the suffix is stored, so an empty suffix is reported as "en".
            if(instructor.isEmpty()) instructor = "en";
            // Plan ids map 1 to weightloss, 2 to healthy and 3 to sporty; any other id gives
            // "none", and a null id keeps the field default.
            if(currentPlanId != null) {
                switch (currentPlanId) {
                    case 1:
                        this.planOption = PlanOption.WEIGHTLOSS.getValue();
                        break;
                    case 2:
                        this.planOption = PlanOption.HEALTHY.getValue();
                        break;
                    case 3:
                        this.planOption = PlanOption.SPORTY.getValue();
                        break;
                    default:
                        this.planOption = PlanOption.NONE.getValue();
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed; fields after the failing step stay null,
            // while planOption keeps its "none" default.
            ErrorHandler.logError(e, "WorkoutCompleteAnalyticsEvent", true);
        } finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("exerciseDuration", exerciseDuration);
        eventData.putAttribute("restDuration", restDuration);
        eventData.putAttribute("usingFit", usingFit);
        eventData.putAttribute("instructor", instructor);
        eventData.putAttribute("workout", workout);
        eventData.putAttribute("planOption", planOption);
        eventData.putAttribute("instructorModel", instructorModel);
        eventData.putAttribute("purchaseMade", purchaseMade);
        eventData.putAttribute("clubMember", clubMember);
        eventData.putAttribute("randomize", randomize);
        eventData.putAttribute("circuits", circuits);
        eventData.putAttribute("deviceType", deviceType);
        eventData.putAttribute("signedInToAccount", signedInToAccount);
        // The hour is passed as an int here but converted with String.valueOf for Flurry, whose
        // map holds only strings.
        eventData.putAttribute("Hour of Day", hourOfDay);
        eventData.putAttribute("Location", location);
        return eventData;
    }

    @Override
    public String getEventName() {
        return type.getValue();
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> flurryData = new HashMap<>();
        flurryData.put("exerciseDuration", exerciseDuration);
        flurryData.put("restDuration", restDuration);
        flurryData.put("usingFit", usingFit);
        flurryData.put("instructor", instructor);
        flurryData.put("workout", workout);
        flurryData.put("planOption", planOption);
        flurryData.put("instructorModel", instructorModel);
        flurryData.put("purchaseMade", purchaseMade);
        flurryData.put("clubMember", clubMember);
        flurryData.put("randomize", randomize);
        flurryData.put("circuits", circuits);
        flurryData.put("deviceType", deviceType);
        flurryData.put("signedInToAccount", signedInToAccount);
        flurryData.put("Hour of Day", String.valueOf(hourOfDay));
        flurryData.put("Location", location);
        return flurryData;
    }

    /**
     * Event names for a finished workout: one for every user and separate ones for subscribers and
     * free users, selected by the caller.
     */
    public enum Type {
        EVERYONE    ("Workout Finished"),
        MEMBER      ("Workout Completed (Subscriber)"),
        NON_MEMBER  ("Workout Completed (Free)");

        String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
