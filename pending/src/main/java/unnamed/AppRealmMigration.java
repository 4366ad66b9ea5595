/*
 * Upgrades a Realm database from the schema version on disk to the current one by walking the
 * versions one at a time through the DynamicRealm schema API. In migrate, a switch on the current
 * version applies that version's class and field additions, removals, renames and data transforms,
 * then the version counter moves up by one until it reaches newVersion. Some steps pass row-level
 * work to transform objects (RealmMigrationStep, SchemaTransform, ExerciseClickListenerFactory)
 * that are built with byte selectors. When the walk ends, migrate records the starting version and
 * a triggered flag in AppPreferences, so the public context field must be set before Realm calls
 * migrate.
 */
package unnamed;

import android.content.Context;

import com.zenveria.seven.model.preferences.AppPreferences;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import timber.log.Timber;

public final class AppRealmMigration implements RealmMigration {

    /**
     * Must be assigned before migrate runs, because the code after the loop passes it to
     * AppPreferences.getInstance. It has no part in equals or hashCode.
     */
    public Context context;

    /**
     * Every instance equals every other AppRealmMigration, whatever its context, so configurations
     * built with separate instances still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AppRealmMigration;
    }

    @Override
    public int hashCode() {
        return 42;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // Created once with selector 0 and shared by every transform(migrationStep) call below, in
        // the steps from versions 4 and 44. It wraps the same DynamicRealm that Realm passed in.
        final RealmMigrationStep migrationStep = new RealmMigrationStep(realm, (byte) 0);

        // Every step reads and changes this one schema object. A class has to be created in an
        // earlier step, or earlier in the same step, before schema.get fetches it to add links to
        // it.
        RealmSchema schema = realm.getSchema();

        Timber.d("oldVersion: " + oldVersion + ", newVersion: " + newVersion);

        // Each step upgrades the schema by exactly one version
        long version = oldVersion;
        // Example: oldVersion 12 and newVersion 14 run case 12 (index checks), then case 13
        // (iconWhiteResName), and stop once version reaches 14. Versions with no case, such as 19,
        // 23 or 25, fall through the switch and only advance the counter. If oldVersion is already
        // at or above newVersion, the body never runs.
        while (version < newVersion) {
            // The long version is narrowed to int for the switch. Each case label is the version
            // being upgraded from, so case 0 turns a v0 schema into v1.
            switch ((int) version) {
                case 0:
                    // Drops the workouts column, and its data, from every Exercise row.
                    schema.get("Exercise")
                            .removeField("workouts");
                    break;
                case 1:
                    // New primitive int and boolean columns start at 0 or false on existing rows.
                    // heartRates is stored as a raw byte array.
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
                    schema.get("Exercise")
                            .addField("boostEnabled", boolean.class);
                    break;
                case 2:
                    schema.get("Exercise")
                            .addField("focusUpperBody", boolean.class)
                            .addField("focusCore", boolean.class)
                            .addField("focusLowerBody", boolean.class);
                    // Plan is created here because WorkoutSession links to it a few statements
                    // later through schema.get("Plan"). id is its primary key and order gets a
                    // search index.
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
                    schema.get("WorkoutSessionSeven")
                            .removeField("caloriesRest");
                    break;
                case 3:
                    // Moves the plan link from WorkoutSession to WorkoutSessionSeven. The new link
                    // is added first, then WorkoutSession rows with a non-null plan are queried
                    // and handed to the transform, and only after that is the old plan field
                    // removed, because the query needs that field to still exist.
                    RealmObjectSchema sevenSessionSchema = schema.get("WorkoutSessionSeven");
                    sevenSessionSchema.addRealmObjectField("plan", schema.get("Plan"));
                    RealmResults<DynamicRealmObject> sessionsWithPlans = realm.where("WorkoutSession").isNotNull("plan").findAll();
                    // When no session has a plan, the transform is skipped and the new link stays
                    // null on every WorkoutSessionSeven row.
                    if (!sessionsWithPlans.isEmpty()) {
                        sevenSessionSchema.transform(new ExerciseClickListenerFactory(sessionsWithPlans, (byte) 2));
                    }
                    schema.get("WorkoutSession")
                            .removeField("plan");
                    break;
                case 4:
                    // Syncable must exist before the classes below gain their syncable links. All
                    // four of its fields are indexed; syncVersion uses the boxed Long so it can
                    // hold null, while the other three cannot.
                    schema.create("Syncable")
                            .addField("remoteId", long.class, FieldAttribute.INDEXED)
                            .addField("hasLocalChange", boolean.class, FieldAttribute.INDEXED)
                            .addField("pendingForRemoteDelete", boolean.class, FieldAttribute.INDEXED)
                            .addField("syncVersion", Long.class, FieldAttribute.INDEXED);
                    // A second step, with selector 1, applied only to User and only after
                    // migrationStep has already run over User.
                    final RealmMigrationStep databaseMigrationStep = new RealmMigrationStep(realm, (byte) 1);
                    schema.get("Achievement")
                            .addField("sevenId", Integer.class, FieldAttribute.INDEXED)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(migrationStep);
                    // sourceName is removed and then added back as a String column, so existing
                    // values are not carried over and the new column starts as null on existing
                    // rows.
                    schema.get("WorkoutSessionExternal")
                            .removeField("activityType")
                            .removeField("sourceName")
                            .addField("sourcePackage", String.class)
                            .addField("sourceName", String.class)
                            .addField("activityName", String.class)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(migrationStep);
                    schema.get("ExerciseSession")
                            .removeField("activeCalories")
                            .removeField("heartRates")
                            .addField("heartRateMinimum", int.class)
                            .addField("heartRateMaximum", int.class);
                    // height, weight and dateOfBirth are dropped and recreated with new types
                    // (double, double, String), so their old values are lost rather than
                    // converted. User also gains a list of Plan links and, like the other synced
                    // classes, a syncable link, followed by both transforms in order.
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
                            .transform(migrationStep)
                            .transform(databaseMigrationStep);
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
                            .transform(migrationStep);
                    schema.get("Workout")
                            .addField("sevenId", Integer.class, FieldAttribute.INDEXED)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(migrationStep);
                    schema.get("HeartLog")
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(migrationStep);
                    schema.get("Exercise")
                            .removeField("totalDurationTime");
                    // Removes the WorkoutSessionLegacy class and all of its rows from the schema.
                    schema.remove("WorkoutSessionLegacy");
                    break;
                // Time zone data moves to integer offsets: Achievement and Workout gain
                // timeZoneOffset, while HeartLog and WorkoutSession lose their dateString and
                // timeZoneName columns.
                case 5:
                    schema.get("User")
                            .addField("privateAccount", boolean.class);
                    schema.get("Achievement")
                            .addField("timeZoneOffset", int.class);
                    schema.get("HeartLog")
                            .removeField("dateString")
                            .removeField("timeZoneName");
                    schema.get("Workout")
                            .addField("timeZoneOffset", int.class);
                    schema.get("WorkoutSession")
                            .removeField("dateString")
                            .removeField("timeZoneName");
                    break;
                case 6:
                    // The boxed Long makes remoteId nullable, so existing users get null rather
                    // than 0.
                    schema.get("User")
                            .addField("remoteId", Long.class);
                    break;
                case 7:
                    schema.get("Plan")
                            .removeField("headerResName")
                            .addField("detailIconResName", String.class)
                            .addField("detailBgResName", String.class)
                            .addField("isVisible", boolean.class, FieldAttribute.INDEXED);
                    // renameField keeps each row's value, unlike the remove-and-add pairs
                    // elsewhere, so enduranceFactor data carries over as cardioFactor.
                    schema.get("Exercise")
                            .renameField("enduranceFactor", "cardioFactor")
                            .addField("mobilityFactor", float.class)
                            .addField("difficultyFactor", float.class);
                    break;
                case 8:
                    // PurchaseValidation is keyed by id. The step from version 24 later drops this
                    // whole class.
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
                    // One SchemaTransform instance is shared by WorkoutSession and HeartLog, and
                    // each class applies it right after its new timestampLocal column is added.
                    // The rename of date to timestamp comes first, so the column already has its
                    // new name when the transform runs.
                    SchemaTransform timestampLocalTransform = new SchemaTransform((byte) 24);
                    schema.get("WorkoutSession")
                            .renameField("date", "timestamp")
                            .addField("timestampLocal", long.class, FieldAttribute.INDEXED)
                            .transform(timestampLocalTransform);
                    schema.get("HeartLog")
                            .addField("timestampLocal", long.class, FieldAttribute.INDEXED)
                            .transform(timestampLocalTransform);
                    schema.get("WorkoutSessionExternal")
                            .addField("activityType", String.class);
                    break;
                case 9:
                    schema.get("Achievement")
                            .addField("enabled", boolean.class, FieldAttribute.INDEXED);
                    schema.get("WorkoutSessionSeven")
                            .addField("instructorId", Integer.class, FieldAttribute.INDEXED);
                    break;
                case 10:
                    // Cuts the links between User and its related classes on both sides: User
                    // loses five fields, and HeartLog, WorkoutSession, Achievement and Workout
                    // each lose their user field.
                    schema.get("User")
                            .removeField("achievements")
                            .removeField("hearts")
                            .removeField("plans")
                            .removeField("sessions")
                            .removeField("workouts");
                    schema.get("HeartLog")
                            .removeField("user");
                    schema.get("WorkoutSession")
                            .removeField("user");
                    schema.get("Achievement")
                            .removeField("user");
                    schema.get("Workout")
                            .removeField("user");
                    break;
                case 11:
                    schema.get("Exercise")
                            .removeField("difficultyFactor")
                            .removeField("freezeAnimationAtEnd")
                            .addField("difficultyLevel", int.class);
                    // The renames keep existing values. The transform runs after the renames and
                    // after favouriteDate and favouriteDateTzo have been added.
                    schema.get("Workout")
                            .removeField("nameLongResName")
                            .renameField("timeZoneOffset", "accessDateTzo")
                            .addField("favouriteDate", long.class)
                            .addField("favouriteDateTzo", int.class)
                            .renameField("WorkoutSessionSevens", "workoutSessionsSeven")
                            .transform(new SchemaTransform((byte) 25));
                    break;
                case 12:
                    // Each index is added only if it is missing, because the steps from versions 8
                    // and 9 already created these fields with FieldAttribute.INDEXED, so databases
                    // that went through those steps may already have them.
                    if (!schema.get("WorkoutSession").hasIndex("timestampLocal")) {
                        schema.get("WorkoutSession").addIndex("timestampLocal");
                    }
                    if (!schema.get("WorkoutSessionSeven").hasIndex("instructorId")) {
                        schema.get("WorkoutSessionSeven").addIndex("instructorId");
                    }
                    break;
                case 13:
                    schema.get("Workout")
                            .addField("iconWhiteResName", String.class);
                    break;
                case 14:
                    // The rename keeps the existing rows. From this step on the class is
                    // HeartEvent, and any later step that touches it must use the new name.
                    schema.rename("HeartLog", "HeartEvent");
                    // PauseEvent links to the Syncable class created at version 4. id is its
                    // primary key, and status, timestamp and timestampLocal are indexed.
                    schema.create("PauseEvent")
                            .addField("id", int.class)
                            .addField("status", int.class, FieldAttribute.INDEXED)
                            .addField("timestamp", long.class, FieldAttribute.INDEXED)
                            .addField("timeZoneOffset", int.class)
                            .addField("timestampLocal", long.class, FieldAttribute.INDEXED)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .addPrimaryKey("id");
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
                    // Existing ActivityChange rows get deleted set to false.
                    schema.get("ActivityChange")
                            .addField("deleted", boolean.class);
                    break;
                case 16:
                    schema.get("User")
                            .addField("language", String.class)
                            .transform(new SchemaTransform((byte) 26));
                    break;
                case 17:
                    schema.get("User")
                            .addField("bio", String.class)
                            .addField("location", String.class);
                    schema.get("Workout")
                            .addField("customName", String.class)
                            .addField("customDescription", String.class)
                            .addField("customIcon", String.class)
                            .addField("createdAtDate", long.class)
                            .addField("createdAtTzo", int.class)
                            .transform(new SchemaTransform((byte) 16));
                    // The primary key is declared with FieldAttribute.PRIMARY_KEY inside addField
                    // here, rather than with a trailing addPrimaryKey call as in earlier steps.
                    // workoutLocal is a single link to Workout.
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
                    schema.get("WorkoutSession")
                            .addField("note", String.class);
                    schema.get("WorkoutSessionSeven")
                            .addField("customWorkoutName", String.class)
                            .addField("customWorkoutId", Long.class);
                    // The rewardedSeenAt column added here is removed again in the step from
                    // version 27.
                    schema.get("Achievement")
                            .addField("rewardedSeenAt", long.class, FieldAttribute.INDEXED)
                            .transform(new SchemaTransform((byte) 17));
                    break;
                case 18:
                    schema.get("User")
                            .removeField("phoneNumber");
                    schema.get("WorkoutSession")
                            .addField("heartRateAverage", int.class)
                            .transform(new SchemaTransform((byte) 18));
                    // The transform runs before heartRateAverage is removed from
                    // WorkoutSessionSeven, while that column still exists. WorkoutSession gained
                    // its own heartRateAverage just above.
                    schema.get("WorkoutSessionSeven")
                            .transform(new SchemaTransform((byte) 19))
                            .removeField("heartRateAverage");
                    schema.get("WorkoutSessionExternal")
                            .transform(new SchemaTransform((byte) 20));
                    // Only the capitalisation of the field name changes, and renameField keeps the
                    // existing links.
                    schema.get("ExerciseSession")
                            .renameField("WorkoutSessionSeven", "workoutSessionSeven");
                    break;
                // Version 19 has no case, so a database at 19 just moves to 20 before this step
                // runs.
                case 20:
                    schema.get("PurchaseValidation").addField("referer", String.class);
                    break;
                case 21:
                    schema.get("Plan")
                            .addField("iconWorkoutResName", String.class);
                    break;
                case 22:
                    // Workout's three icon name columns give way to iconSuffixName, and the
                    // transform runs after the new column is added and the old ones are removed.
                    // Plan makes the same swap with no transform, so Plan rows start with null in
                    // iconSuffixName.
                    schema.get("Workout")
                            .removeField("iconResName")
                            .removeField("iconWhiteResName")
                            .removeField("iconLearnResName")
                            .addField("iconSuffixName", String.class)
                            .transform(new SchemaTransform((byte) 21));

                    schema.get("Plan")
                            .removeField("iconResName")
                            .removeField("iconWorkoutResName")
                            .removeField("iconSmallResName")
                            .removeField("detailIconResName")
                            .removeField("detailBgResName")
                            .addField("iconSuffixName", String.class);

                    // difficultyFactor was removed in the step from version 11 and comes back here
                    // as a new float column, so every Exercise starts at 0 for it.
                    schema.get("Exercise")
                            .addField("freezeAnimationEnd", boolean.class)
                            .removeField("intensityFactor")
                            .removeField("difficultyLevel")
                            .addField("isStretch", boolean.class)
                            .addField("difficultyFactor", float.class);
                    break;
                case 24:
                    // PurchaseValidation and all of its rows are removed outright.
                    // SubscriptionPurchase is a new, empty class, and nothing is copied across.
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
                    schema.get("Achievement").removeField("rewardedSeenAt");
                    break;
                case 28:
                    schema.get("WorkoutSessionSeven")
                            .addField("challengeId", Integer.class, FieldAttribute.INDEXED)
                            .addField("challengeDay", Integer.class)
                            .addField("challengeLevel", Integer.class);
                    break;
                case 29:
                    // planWeek is added and transformed before planLevel is removed, so the
                    // planLevel column still exists while the transform runs.
                    schema.get("WorkoutSessionSeven")
                            .addField("planWeek", Integer.class, FieldAttribute.INDEXED)
                            .transform(new SchemaTransform((byte) 22))
                            .removeField("planLevel");
                    break;
                case 32:
                    schema.get("User")
                            .addField("referralLink", String.class)
                            .addField("referredCode", String.class);
                    // Exercise gains a syncable link but, unlike the classes in the step from
                    // version 4, no transform is applied, so existing rows keep a null link.
                    schema.get("Exercise")
                            .addField("accessDate", long.class)
                            .addField("accessDateTzo", int.class)
                            .addRealmObjectField("syncable", schema.get("Syncable"));
                    break;
                case 33:
                    schema.get("WorkoutSessionSeven")
                            .addField("liveSessionId", Long.class);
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
                    // remoteId changes from nullable Long to String by dropping and recreating the
                    // column, so existing ids are not converted and start as null. creatorId on
                    // OthersWorkout goes from long to String the same way.
                    schema.get("User")
                            .removeField("remoteId")
                            .addField("remoteId", String.class);
                    schema.get("OthersWorkout")
                            .removeField("creatorId")
                            .addField("creatorId", String.class);
                    break;
                case 39:
                    // The boxed Boolean makes the flag nullable. The transform with selector 23
                    // runs after the column exists.
                    schema.get("Workout")
                            .addField("isCustomIconUploaded", Boolean.class)
                            .transform(new SchemaTransform((byte) 23));
                    break;
                case 42:
                    schema.get("WorkoutSessionSeven")
                            .addField("arenaId", Integer.class)
                            .addField("arenaDay", Integer.class);
                    break;
                case 44:
                    // REQUIRED makes fitnessLevel and type non-nullable strings. workoutDays and
                    // overriddenWorkoutDays are lists of Integer values rather than links. The
                    // shared migrationStep is applied once more, right after the syncable link is
                    // added.
                    schema.create("CurrentPlan")
                            .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                            .addField("fitnessLevel", String.class, FieldAttribute.REQUIRED)
                            .addField("type", String.class, FieldAttribute.REQUIRED)
                            .addRealmListField("workoutDays", Integer.class)
                            .addRealmListField("overriddenWorkoutDays", Integer.class)
                            .addField("overriddenAt", String.class)
                            .addField("lastReset", Long.class)
                            .addRealmObjectField("syncable", schema.get("Syncable"))
                            .transform(migrationStep);
                    break;
                case 47:
                    schema.get("SubscriptionPurchase")
                            .addField("gifted", boolean.class);
                    break;
                case 48:
                    schema.get("CurrentPlan")
                            .addField("planStartDate", Long.class);
                    break;
            }
            // The pre-increment inside this log call is what advances version; removing this line
            // without keeping ++version would make the loop never end. Example: at version 3 it
            // logs "updating from 3 to 4 complete" and leaves version at 4.
            Timber.d("updating from " + version + " to " + ++version + " complete");
        }
        if (version >= newVersion) {
            // Runs after every step has applied, and records where the migration started and that
            // it was triggered. context must already be set at this point.
            AppPreferences preferences = AppPreferences.getInstance(context);
            preferences.setMigrationOldVersion(oldVersion);
            preferences.setMigrationTriggered(true);
            Timber.d("Database migration complete");
        } else {
            Errors.throwIllegalStateFormatted("Migration missing from v%d to v%d", new Object[]{version, newVersion});
        }
    }
}
