/*
 * Upgrades the on-device Realm database schema one version at a time, from the stored version up
 * to the requested one, by editing classes, fields and indexes through the dynamic schema API.
 * migrate walks a counter through a switch in which case N holds the changes that turn version N
 * into N+1, so steps run in ascending order and each sees the schema left by the one before it.
 * Several steps rewrite existing rows with transform callbacks, mostly built from the private
 * static helpers at the end, which read old fields before they are removed or renamed. Once the
 * loop ends, the starting version and a triggered flag are saved to app preferences through the
 * stored context.
 */
package com.zenveria.seven.model.realm;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.Log;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.util.Locale;

/**
 * Realm migration that is handed the old and new schema versions and edits the dynamic schema in
 * place; it holds no state beyond the context it needs to reach preferences.
 */
class DatabaseUpdateHandler implements RealmMigration {
    private static final String TAG = DatabaseUpdateHandler.class.getSimpleName();
    /**
     * Kept only to obtain the AppPreferences instance once the migration has finished.
     */
    private Context context;

    public DatabaseUpdateHandler(Context context) {
        this.context = context;
    }
    /**
     * Any two instances are equal whatever context they hold, so comparisons of objects that
     * contain this migration do not depend on which instance was passed in.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof DatabaseUpdateHandler;
    }
    /**
     * Returns a constant so that instances which equals treats as the same also share a hash code,
     * keeping the equals and hashCode contract.
     */
    @Override
    public int hashCode() {
        return 42;
    }

    /**
     * Suppresses the lint warning for the String.format call below, which formats the version
     * numbers without an explicit locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Built once and reused by several steps; for each object it is applied to, it creates a
        // fresh Syncable row in the same realm and links it. It captures realm, so it can only be
        // used inside this call.
        RealmObjectSchema.Function syncableTransform = object -> createSyncable(realm, object);

        Log.d(TAG, "oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        // Holds the starting version for the preferences write at the end, because currentVersion
        // is advanced by the loop.
        long previousVersion = oldVersion;
        long currentVersion  = oldVersion;
        // Each pass applies the step for currentVersion and then increments it. Example:
        // oldVersion 40 and newVersion 45 run cases 40 to 44, and only 42 and 44 change anything.
        // Versions with no case, such as 19 or 23, change nothing and only advance the counter.
        while(currentVersion < newVersion) {
            switch ((int)currentVersion) {
                case 0:
                    // Step 0 to 1 drops the workouts field from Exercise; the values stored in it
                    // are discarded.
                    schema.get("Exercise").removeField("workouts");
                    break;

                // New primitive int and boolean fields start at 0 and false on existing rows,
                // since no transform fills them here.
                case 1:
                    schema.get("WorkoutSessionSeven")
                            .addField("heartRateMinimum", int.class)
                            .addField("heartBoostAchieved", int.class)
                            .addField("heartBoostAvailable", int.class);

                    schema.get("ExerciseSession")
                            .addField("circuit", int.class)
                            .addField("segment", int.class)
                            .addField("heartRates", byte[].class)
                            .addField("heartBoostAchieved", boolean.class)
                            .addField("activeCalories", int.class);

                    schema.get("Exercise").addField("boostEnabled", boolean.class);

                    break;

                case 2:
                    schema.get("Exercise")
                            .addField("focusUpperBody", boolean.class)
                            .addField("focusCore", boolean.class)
                            .addField("focusLowerBody", boolean.class);

                    // Plan must exist before the WorkoutSession link below, because
                    // addRealmObjectField takes its schema from schema.get("Plan"). id becomes the
                    // primary key, and order is indexed for lookups.
                    schema.create("Plan")
                            .addField("id", int.class)
                            .addField("nameResName", String.class)
                            .addField("iconResName", String.class)
                            .addField("iconSmallResName", String.class)
                            .addField("headerResName", String.class)
                            .addField("descriptionResName", String.class)
                            .addField("order", int.class)
                            .addPrimaryKey("id")
                            .addIndex("order");

                    schema.get("Workout")
                            .addField("restTime", int.class)
                            .addField("exerciseTime", int.class);

                    schema.get("WorkoutSession")
                            .addRealmObjectField("plan", schema.get("Plan"));

                    // Removing caloriesRest discards its stored values.
                    schema.get("WorkoutSessionSeven").removeField("caloriesRest");
                    break;

                case 3:
                    // Declared inside the case so the lambda below can use result, which is
                    // assigned only once.
                    RealmQuery<DynamicRealmObject> query;
                    RealmResults<DynamicRealmObject> result;

                    RealmObjectSchema dynamicObjectSession = schema.get("WorkoutSessionSeven");
                    // The plan link is added to WorkoutSessionSeven before the transform so
                    // copyPlanFromExtended has a field to write into.
                    dynamicObjectSession.addRealmObjectField("plan", schema.get("Plan"));

                    // The sessions that carry a plan are read before WorkoutSession.plan is
                    // removed below; after that removal the data would be gone.
                    query = realm.where("WorkoutSession").isNotNull("plan");
                    result = query.findAll();
                    // When no session has a plan, the transform is skipped and every
                    // WorkoutSessionSeven keeps a null plan.
                    if(!result.isEmpty()) {
                        dynamicObjectSession.transform(object -> copyPlanFromExtended(result, object));
                    }

                    // Removed only after the copy, since the transform above reads plan through
                    // the query results.
                    schema.get("WorkoutSession")
                            .removeField("plan");
                    break;

                case 4:
                    // Syncable is created first because every addRealmObjectField("syncable", ...)
                    // in this step looks it up by name.
                    schema.create("Syncable")
                        .addField("remoteId", long.class, FieldAttribute.INDEXED)
                        .addField("hasLocalChange", boolean.class, FieldAttribute.INDEXED)
                        .addField("pendingForRemoteDelete", boolean.class, FieldAttribute.INDEXED)
                        .addField("syncVersion", Long.class, FieldAttribute.INDEXED);
                    // Fills the plans list of each User with every Plan row and clears
                    // emailVerified. It can only run after the plans and emailVerified fields have
                    // been added to User.
                    RealmObjectSchema.Function userTransform = dynamicUser -> {
                        dynamicUser.getList("plans").addAll(realm.where("Plan").findAll());
                        dynamicUser.setBoolean("emailVerified", false);
                    };
                    // Each existing Achievement gets its own new Syncable through
                    // syncableTransform, marked as a local change with no remote id.
                    schema.get("Achievement")
                            .addField("sevenId", Integer.class, FieldAttribute.INDEXED)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(syncableTransform);
                    // sourceName is removed and then added again as an empty String field, so
                    // earlier sourceName values are not carried over; activityType is dropped
                    // outright.
                    schema.get("WorkoutSessionExternal")
                            .removeField("activityType")
                            .removeField("sourceName")
                            .addField("sourcePackage", String.class)
                            .addField("sourceName", String.class)
                            .addField("activityName", String.class)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(syncableTransform);
                    schema.get("ExerciseSession")
                            .removeField("activeCalories")
                            .removeField("heartRates")
                            .addField("heartRateMinimum", int.class)
                            .addField("heartRateMaximum", int.class);
                    // height and weight are removed and added back as doubles, and dateOfBirth as
                    // a String, so existing values are lost and the numbers start at 0. The two
                    // transforms run in order: first a Syncable, then the plans list and
                    // emailVerified.
                    schema.get("User")
                            .removeField("name")
                            .removeField("dateOfBirth")
                            .removeField("height")
                            .removeField("weight")
                            .addField("username", String.class)
                            .addField("phoneNumber", String.class)
                            .addField("firstName", String.class)
                            .addField("lastName", String.class)
                            .addField("height", double.class)
                            .addField("weight", double.class)
                            .addField("dateOfBirth", String.class)
                            .addField("profileImage", String.class)
                            .addField("emailVerified", boolean.class)
                            .addRealmListField("plans", schema.get("Plan"))
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(syncableTransform)
                            .transform(userTransform);
                    // The removed setting and heart-rate fields lose their data; source and
                    // deviceOs are nullable Integers, so they start as null.
                    schema.get("WorkoutSessionSeven")
                            .removeField("settingsDoubleSwitch")
                            .removeField("settingExerciseTime")
                            .removeField("settingRestTime")
                            .removeField("settingInstructorModel")
                            .removeField("settingInstructorVoice")
                            .removeField("heartRateMaximum")
                            .removeField("heartRateMinimum")
                            .addField("source", Integer.class)
                            .addField("deviceOs", Integer.class)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(syncableTransform);
                    schema.get("Workout")
                            .addField("sevenId", Integer.class, FieldAttribute.INDEXED)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(syncableTransform);
                    // HeartLog rows get a Syncable here; in step 14 the class is renamed to
                    // HeartEvent.
                    schema.get("HeartLog")
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(syncableTransform);
                    schema.get("Exercise").removeField("totalDurationTime");
                    // Removes the whole WorkoutSessionLegacy class together with its rows.
                    schema.remove("WorkoutSessionLegacy");
                    break;

                case 5:
                    schema.get("User").addField("privateAccount", boolean.class);
                    schema.get("Achievement").addField("timeZoneOffset", int.class);
                    // Dropping dateString and timeZoneName from HeartLog and WorkoutSession
                    // discards those values; the new timeZoneOffset fields on Achievement and
                    // Workout start at 0.
                    schema.get("HeartLog")
                            .removeField("dateString")
                            .removeField("timeZoneName");
                    schema.get("Workout").addField("timeZoneOffset", int.class);
                    schema.get("WorkoutSession")
                            .removeField("dateString")
                            .removeField("timeZoneName");
                    break;

                case 6:
                    // Added as a nullable Long, so existing users start with a null remoteId; step
                    // 38 later changes its type.
                    schema.get("User").addField("remoteId", Long.class);
                    break;

                case 7:
                    schema.get("Plan")
                            .removeField("headerResName")
                            .addField("detailIconResName", String.class)
                            .addField("detailBgResName", String.class)
                            .addField("isVisible", boolean.class, FieldAttribute.INDEXED);
                    // renameField keeps the stored enduranceFactor values under cardioFactor,
                    // while the two new float factors start at 0.
                    schema.get("Exercise")
                            .renameField("enduranceFactor", "cardioFactor")
                            .addField("mobilityFactor", float.class)
                            .addField("difficultyFactor", float.class);
                    break;

                case 8:
                    // New class with id as primary key; it starts empty and is removed again in
                    // step 24.
                    schema.create("PurchaseValidation")
                            .addField("id", int.class)
                            .addField("orderId", String.class)
                            .addField("purchaseToken", String.class)
                            .addField("sku", String.class)
                            .addField("validatedAt", long.class)
                            .addField("validationSuccess", boolean.class)
                            .addField("pushedToApi", boolean.class)
                            .addField("expiresAt", long.class)
                            .addField("isValid", boolean.class)
                            .addField("isTrial", boolean.class)
                            .addPrimaryKey("id");
                    // Sets timestampLocal to timestamp plus timeZoneOffset, both read from the
                    // same row.
                    RealmObjectSchema.Function timestampTransform = object -> computeLocalTimestamp(object);
                    // The rename must come before the transform, because computeLocalTimestamp
                    // reads the field by the name timestamp.
                    schema.get("WorkoutSession")
                            .renameField("date", "timestamp")
                            .addField("timestampLocal", long.class, FieldAttribute.INDEXED)
                            .transform(timestampTransform);
                    // HeartLog gets the same local timestamp computed from its own timestamp and
                    // timeZoneOffset fields.
                    schema.get("HeartLog")
                            .addField("timestampLocal", long.class, FieldAttribute.INDEXED)
                            .transform(timestampTransform);
                    // activityType comes back as a String after being removed in step 4, so it
                    // starts empty.
                    schema.get("WorkoutSessionExternal").addField("activityType", String.class);
                    break;

                case 9:
                    schema.get("Achievement").addField("enabled", boolean.class, FieldAttribute.INDEXED);
                    schema.get("WorkoutSessionSeven").addField("instructorId", Integer.class, FieldAttribute.INDEXED);
                    break;

                case 10:
                    // Step 10 to 11 removes the lists on User that pointed at its records, and the
                    // user link on each of those record classes, dropping all of those relations.
                    schema.get("User")
                            .removeField("achievements")
                            .removeField("hearts")
                            .removeField("plans")
                            .removeField("sessions")
                            .removeField("workouts");
                    schema.get("HeartLog").removeField("user");
                    schema.get("WorkoutSession").removeField("user");
                    schema.get("Achievement").removeField("user");
                    schema.get("Workout").removeField("user");
                    break;

                case 11:
                    // freezeAnimationAtEnd and difficultyFactor are dropped, and difficultyLevel
                    // starts at 0; step 22 later puts difficultyFactor back.
                    schema.get("Exercise")
                            .removeField("difficultyFactor")
                            .removeField("freezeAnimationAtEnd")
                            .addField("difficultyLevel", int.class);
                    // The transform runs after timeZoneOffset becomes accessDateTzo, so
                    // resetStaleAccessDate writes the renamed field. renameField keeps the list of
                    // linked sessions under its new name.
                    schema.get("Workout")
                            .removeField("nameLongResName")
                            .renameField("timeZoneOffset", "accessDateTzo")
                            .addField("favouriteDate", long.class)
                            .addField("favouriteDateTzo", int.class)
                            .renameField("WorkoutSessionSevens", "workoutSessionsSeven")
                            .transform(object -> resetStaleAccessDate(object));
                    break;

                case 12:
                    // Each index is added only when hasIndex reports it absent, so a schema that
                    // already has it is left unchanged instead of getting it a second time.
                    if (!schema.get("WorkoutSession").hasIndex("timestampLocal")) {
                        schema.get("WorkoutSession").addIndex("timestampLocal");
                    }
                    if (!schema.get("WorkoutSessionSeven").hasIndex("instructorId")) {
                        schema.get("WorkoutSessionSeven").addIndex("instructorId");
                    }
                    break;

                case 13:
                    // New nullable String; existing workouts start with null and step 22 removes
                    // it again.
                    schema.get("Workout")
                            .addField("iconWhiteResName", String.class);
                    break;

                case 14:
                    // Renaming the class keeps its rows and the data in its fields under the new
                    // name.
                    schema.rename("HeartLog", "HeartEvent");
                    // PauseEvent links to Syncable, which has existed since step 4; it starts with
                    // no rows, so no Syncable objects are created for it.
                    schema.create("PauseEvent")
                            .addField("id", int.class)
                            .addField("status", int.class, FieldAttribute.INDEXED)
                            .addField("timestamp", long.class, FieldAttribute.INDEXED)
                            .addField("timeZoneOffset", int.class)
                            .addField("timestampLocal", long.class, FieldAttribute.INDEXED)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .addPrimaryKey("id");
                    // ActivityChange and CommentChange are new classes with int primary keys, and
                    // both start empty.
                    schema.create("ActivityChange")
                            .addField("id", int.class)
                            .addField("activityId", long.class)
                            .addField("userReactionType", int.class)
                            .addField("numberOfComments", int.class)
                            .addPrimaryKey("id");
                    schema.create("CommentChange")
                            .addField("id", int.class)
                            .addField("activityId", long.class)
                            .addField("commentId", long.class)
                            .addField("userReactionType", int.class)
                            .addField("content", String.class)
                            .addField("addedAt", long.class)
                            .addField("deleted", boolean.class)
                            .addPrimaryKey("id");
                    break;

                case 15:
                    schema.get("ActivityChange")
                            .addField("deleted", boolean.class);
                    break;

                case 16:
                    schema.get("User")
                            .addField("language", String.class)
                            .transform(object -> setDefaultLanguage(object));
                    break;

                case 17:
                    schema.get("User")
                            .addField("bio", String.class)
                            .addField("location", String.class);
                    // The transform copies old names for ids of 10000 and above into customName
                    // and replaces their resource names; it needs nameResName and the icon
                    // resource fields to still be present.
                    schema.get("Workout")
                            .addField("customName", String.class)
                            .addField("customDescription", String.class)
                            .addField("customIcon", String.class)
                            .addField("createdAtDate", long.class)
                            .addField("createdAtTzo", int.class)
                            .transform(object -> applyCustomWorkoutNames(object));
                    // The primary key is set through FieldAttribute.PRIMARY_KEY rather than
                    // addPrimaryKey. workoutLocal links to an existing Workout.
                    schema.create("OthersWorkout")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("remoteId", long.class, FieldAttribute.INDEXED)
                            .addField("name", String.class)
                            .addField("description", String.class)
                            .addField("icon", String.class)
                            .addField("exerciseIds", byte[].class)
                            .addField("following", boolean.class, FieldAttribute.INDEXED)
                            .addField("creatorId", long.class)
                            .addField("creatorName", String.class)
                            .addField("creatorIcon", String.class)
                            .addField("numFollowing", int.class)
                            .addField("lastEditedTimestamp", long.class, FieldAttribute.INDEXED)
                            .addRealmObjectField("workoutLocal", schema.get("Workout"));
                    schema.get("WorkoutSession").addField("note", String.class);
                    schema.get("WorkoutSessionSeven")
                            .addField("customWorkoutName", String.class)
                            .addField("customWorkoutId", Long.class);
                    // Only achievements with a nonzero unlockedDate and a Syncable receive a
                    // rewardedSeenAt timestamp; the rest keep 0.
                    schema.get("Achievement").addField("rewardedSeenAt", long.class, FieldAttribute.INDEXED)
                            .transform(object -> markRewardedSeen(object));
                    break;

                case 18:
                    schema.get("User").removeField("phoneNumber");
                    // Negative caloriesActive values are set to 0; 0 and positive values are left
                    // unchanged.
                    schema.get("WorkoutSession")
                            .addField("heartRateAverage", int.class)
                            .transform(obj -> {
                                if(obj.getInt("caloriesActive") < 0) {
                                    obj.setInt("caloriesActive", 0);
                                }
                            });
                    // The transform must run before heartRateAverage is removed, because it copies
                    // that value onto the linked WorkoutSession. Example: 120 is copied, while 0
                    // or a negative value is not.
                    schema.get("WorkoutSessionSeven")
                            .transform(obj -> {
                                int heartRateAverage = obj.getInt("heartRateAverage");
                                if(heartRateAverage > 0) {
                                    DynamicRealmObject workoutSession = obj.getObject("workoutSession");
                                    if(workoutSession != null) {
                                        workoutSession.setInt("heartRateAverage", heartRateAverage);
                                    }
                                }
                                // A customWorkoutId without a customWorkoutName is set back to
                                // null; an id that has a name is kept.
                                if(!obj.isNull("customWorkoutId") && obj.isNull("customWorkoutName")) {
                                    obj.setNull("customWorkoutId");
                                }
                            })
                            .removeField("heartRateAverage");
                    schema.get("WorkoutSessionExternal")
                            .transform(obj -> {
                                // Negative distance values are set to 0, so the lowest value left
                                // is 0.
                                if(obj.getInt("distance") < 0) {
                                    obj.setInt("distance", 0);
                                }
                            });
                    // Only the letter case of the field name changes; renameField keeps the linked
                    // data.
                    schema.get("ExerciseSession")
                            .renameField("WorkoutSessionSeven", "workoutSessionSeven");
                    break;

                case 20:
                    // Adds a nullable String that starts as null; the class is removed in step 24.
                    schema.get("PurchaseValidation")
                            .addField("referer", String.class);
                    break;

                case 21:
                    schema.get("Plan")
                            .addField("iconWorkoutResName", String.class);
                    break;

                case 22:
                    // Workout icon resource fields are replaced by iconSuffixName. The transform
                    // reads only id, so it does not depend on the fields removed before it.
                    schema.get("Workout")
                            .removeField("iconResName")
                            .removeField("iconWhiteResName")
                            .removeField("iconLearnResName")
                            .addField("iconSuffixName", String.class)
                            .transform(object -> setCustomIconSuffix(object));
                    // Plan gets iconSuffixName without a transform, so every existing plan starts
                    // with null there.
                    schema.get("Plan")
                            .removeField("iconResName")
                            .removeField("iconWorkoutResName")
                            .removeField("iconSmallResName")
                            .removeField("detailIconResName")
                            .removeField("detailBgResName")
                            .addField("iconSuffixName", String.class);
                    // difficultyFactor comes back as a float at 0, and the difficultyLevel values
                    // from step 11 are discarded.
                    schema.get("Exercise")
                            .addField("freezeAnimationEnd", boolean.class)
                            .removeField("intensityFactor")
                            .removeField("difficultyLevel")
                            .addField("isStretch", boolean.class)
                            .addField("difficultyFactor", float.class);
                    break;

                case 24:
                    // PurchaseValidation and its rows are dropped before the new
                    // SubscriptionPurchase class is created, so nothing is carried across between
                    // them.
                    schema.remove("PurchaseValidation");
                    schema.create("SubscriptionPurchase")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("skuIdentifier", String.class, FieldAttribute.INDEXED)
                            .addField("period", String.class)
                            .addField("trialPeriod", String.class)
                            .addField("introductoryPricePeriod", String.class)
                            .addField("purchasedAt", long.class, FieldAttribute.INDEXED)
                            .addField("expiresAt", long.class, FieldAttribute.INDEXED)
                            .addField("gracePeriodDays", long.class)
                            .addField("autoRenew", boolean.class)
                            .addField("status", String.class)
                            .addField("storeType", String.class);
                    break;

                case 26:
                    schema.get("WorkoutSessionSeven")
                            .addField("userDifficultyFeedback", Integer.class, FieldAttribute.INDEXED)
                            .addField("planLevel", Integer.class, FieldAttribute.INDEXED);
                    break;

                case 27:
                    // Removing the field discards the rewardedSeenAt values that step 17 filled
                    // in.
                    schema.get("Achievement")
                            .removeField("rewardedSeenAt");
                    break;

                case 28:
                    schema.get("WorkoutSessionSeven")
                            .addField("challengeId", Integer.class, FieldAttribute.INDEXED)
                            .addField("challengeDay", Integer.class)
                            .addField("challengeLevel", Integer.class);
                    break;

                case 29:
                    // The transform fills planWeek from planLevel before planLevel is removed;
                    // reversing these calls would leave the transform with no source field.
                    schema.get("WorkoutSessionSeven")
                            .addField("planWeek", Integer.class, FieldAttribute.INDEXED)
                            .transform(object -> derivePlanWeek(object))
                            .removeField("planLevel");
                    break;

                case 32:
                    schema.get("User")
                            .addField("referralLink", String.class)
                            .addField("referredCode", String.class);
                    // Exercise gets a syncable link without a transform, so existing exercises are
                    // not given a Syncable here.
                    schema.get("Exercise")
                            .addField("accessDate", long.class)
                            .addField("accessDateTzo", int.class)
                            .addRealmObjectField("syncable", schema.get("Syncable"));
                    break;

                case 33:
                    schema.get("WorkoutSessionSeven").addField("liveSessionId", Long.class);
                    break;

                case 34:
                    schema.get("User")
                            .addField("leagueParticipant", boolean.class);
                    break;

                case 37:
                    schema.get("SubscriptionPurchase")
                            .addField("cancelledAt", long.class);
                    break;

                case 38:
                    // Changing remoteId from Long to String is done by removing and re-adding the
                    // field, so earlier remoteId values are not kept; creatorId on OthersWorkout
                    // is changed the same way.
                    schema.get("User")
                            .removeField("remoteId")
                            .addField("remoteId", String.class);
                    schema.get("OthersWorkout")
                            .removeField("creatorId")
                            .addField("creatorId", String.class);
                    break;

                case 39:
                    schema.get("Workout")
                            .addField("isCustomIconUploaded", Boolean.class)
                            .transform(object -> markCustomIconUploaded(object));
                    break;

                case 42:
                    schema.get("WorkoutSessionSeven")
                            .addField("arenaId", Integer.class)
                            .addField("arenaDay", Integer.class);
                    break;

                case 44:
                    // fitnessLevel and type are REQUIRED Strings and cannot be null. The two list
                    // fields hold Integers rather than links to other objects.
                    schema.create("CurrentPlan")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("fitnessLevel", String.class, FieldAttribute.REQUIRED)
                            .addField("type", String.class, FieldAttribute.REQUIRED)
                            .addRealmListField("workoutDays", Integer.class)
                            .addRealmListField("overriddenWorkoutDays", Integer.class)
                            .addField("overriddenAt", String.class)
                            .addField("lastReset", Long.class)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(syncableTransform);
                    break;
            }
            currentVersion++;
            Log.d(TAG, "updating from " + (currentVersion - 1) + " to " + currentVersion + " complete");
        }

        // Compares the counter with the target once the loop has finished; on this path the
        // preferences below are written only if no exception was thrown.
        if(currentVersion < newVersion) {
            throw new IllegalStateException(String.format("Migration missing from v%d to v%d", currentVersion, newVersion));
        }

        // The preferences are written after all steps, with previousVersion holding the version
        // the database had before this call.
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        appPreferences.setMigrationOldVersion(previousVersion);
        appPreferences.setMigrationTriggered(true);

        Log.d(TAG, "Database migration complete");
    }

    /**
     * Workouts with an id of 10000 or more get the suffix "custom"; for example id 10002 gets it
     * and id 57 keeps a null suffix.
     */
    private static void setCustomIconSuffix(DynamicRealmObject dynamicObject) {
        if(dynamicObject.getInt("id") >= 10000) {
            dynamicObject.setString("iconSuffixName", "custom");
        }
    }

    /**
     * Reads the default locale each time it is called, so the value depends on the device setting
     * at migration time.
     */
    private static void setDefaultLanguage(DynamicRealmObject dynamicObject) {
        dynamicObject.setString("language", Locale.getDefault().getLanguage());
    }

    /**
     * Scans every WorkoutSession that has a plan and copies the plan whose extendedId equals this
     * object's id. When several match, the last one in the results wins; when none match, plan
     * stays null.
     */
    private static void copyPlanFromExtended(RealmResults extendedExercises, DynamicRealmObject dynamicExercise) {
        for (DynamicRealmObject extendedExercise: (RealmResults<DynamicRealmObject>)extendedExercises) {
            if(dynamicExercise.getInt("id") == extendedExercise.getInt("extendedId")) {
                dynamicExercise.setObject("plan", extendedExercise.getObject("plan"));
            }
        }
    }

    /**
     * Example: timestamp 1000 and timeZoneOffset 3600 give timestampLocal 4600. Both values are
     * used in whatever units the stored fields hold.
     */
    private static void computeLocalTimestamp(DynamicRealmObject dynamicObject) {
        dynamicObject.setLong("timestampLocal", dynamicObject.getLong("timestamp") + dynamicObject.getInt("timeZoneOffset"));
    }

    /**
     * Every call creates a new Syncable row, so objects never share one. It is marked as a local
     * change with remoteId -1 and a null syncVersion, and then linked through the syncable field.
     */
    private static void createSyncable(DynamicRealm dynamicRealm, DynamicRealmObject dynamicObject) {
        DynamicRealmObject syncable = dynamicRealm.createObject("Syncable");
        syncable.setLong("remoteId", -1L);
        syncable.setBoolean("hasLocalChange", true);
        syncable.setBoolean("pendingForRemoteDelete", false);
        syncable.set("syncVersion", null);
        dynamicObject.set("syncable", syncable);
    }

    /**
     * Applies only to unlocked achievements, those with a nonzero unlockedDate. It marks the
     * linked Syncable as changed and stamps rewardedSeenAt with the current epoch milliseconds,
     * and it skips achievements that have no Syncable.
     */
    private static void markRewardedSeen(DynamicRealmObject dynamicObject) {
        long unlockedDate = dynamicObject.getLong("unlockedDate");
        if(unlockedDate != 0) {
            DynamicRealmObject syncable = dynamicObject.getObject("syncable");
            if(syncable != null) {
                syncable.setBoolean("hasLocalChange", true);
                dynamicObject.setLong("rewardedSeenAt",System.currentTimeMillis());
            }
        }
    }

    private static void markCustomIconUploaded(DynamicRealmObject dynamicObject) {
        dynamicObject.set("isCustomIconUploaded", true);
    }

    /**
     * Both fields are cleared only when accessDate is positive and accessType equals 4; for
     * example accessDate 500 with accessType 2 is left unchanged.
     */
    private static void resetStaleAccessDate(DynamicRealmObject dynamicObject) {
        long accessDate = dynamicObject.getLong("accessDate");
        if (accessDate > 0 && dynamicObject.getInt("accessType") == 4) {
            dynamicObject.setLong("accessDate", 0);
            dynamicObject.setInt("accessDateTzo", 0);
        }
    }

    /**
     * customName has to be set before nameResName is overwritten, or the old name would be lost.
     * Ids below 10000 are left as they are.
     */
    private static void applyCustomWorkoutNames(DynamicRealmObject dynamicObject) {
        if(dynamicObject.getInt("id") >= 10000) {
            dynamicObject.setString("customName", dynamicObject.getString("nameResName"));
            dynamicObject.setString("nameResName", "workout_custom_name");
            dynamicObject.setString("iconResName", "icon_workout_custom");
            dynamicObject.setString("iconWhiteResName", "icon_workout_white_custom");
            dynamicObject.setString("iconLearnResName", "btn_workout_custom");
        }
    }

    /**
     * A null planLevel leaves planWeek null. Otherwise values of 3 or more are copied as they are,
     * and anything lower becomes 1: 5 gives 5, 2 gives 1 and 0 gives 1.
     */
    private static void derivePlanWeek(DynamicRealmObject dynamicObject) {
        if(dynamicObject.isNull("planLevel")) {
            return;
        }

        int planLevelValue = dynamicObject.getInt("planLevel");

        if(planLevelValue >= 3) {
            dynamicObject.set("planWeek", planLevelValue);
        } else {
            dynamicObject.set("planWeek", 1);
        }
    }
}
