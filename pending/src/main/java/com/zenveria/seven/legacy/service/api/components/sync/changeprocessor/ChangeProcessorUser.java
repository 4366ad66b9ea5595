/*
 * Syncs the current user's profile in both directions, and only as updates. getLocalUpdates emits
 * at most one UserInfoUpdate, and only when the user's syncable has a local change. generateRO
 * validates text fields, then merges the entity with values from app preferences (body details and
 * workout config) and the plan list. onReadResult writes server values back into the User entity,
 * the body details and the workout config, saves all three, and then notifies the user-data
 * callback. Write results are applied only for updates.
 */
package com.zenveria.seven.legacy.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.enums.ROUserGender;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.syncable.ROUserInfo;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.UserInfoUpdate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.util.UnitLocale;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorUser extends ChangeProcessor {

    public ChangeProcessorUser(ChangeProcessorCallbacks callbacks) {
        super(ChangeProcessorUser.class, callbacks);
    }

    private static final String TAG = ChangeProcessorUser.class.getSimpleName();

    @Override
    public CommandType getCommandType() {
        return CommandType.UserInfo;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm threadRealm) {
        // Always empty: the user record is never created through sync.
        final List<CommandObject> list = new ArrayList<>();
        return list;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm threadRealm) {
        // Always empty: the user record is never deleted through sync.
        final List<CommandObject> list = new ArrayList<>();
        return list;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm threadRealm) throws ValidationErrorException {
        final List<CommandObject> list = new ArrayList<>();
        UserManager userManager = UserManager.newInstance(threadRealm);

        User user = userManager.getCurrentUser();
        // A user without a syncable is repaired first, because the hasLocalChange call below reads
        // the syncable.
        if (user.getSyncable() == null) user = userManager.correctUserSyncable(user);

        // Only a pending local change produces a command; otherwise the list stays empty.
        if (user.getSyncable().hasLocalChange()) {
            list.add(new UserInfoUpdate(generateRO(user, threadRealm), user.getId(), user.getClass()));
        }
        return list;
    }

    private ROUserInfo generateRO(User user, Realm threadRealm) throws ValidationErrorException {
        // The checks run as an else-if chain, so only the first failing rule is reported. Null
        // checks come before the length limits, so the length calls never run on a null username
        // or name. Limits are 30 for username, 50 for first and last name, and 150 for location
        // and bio; location and bio may be null.
        if (user.getUsername() == null) {
            throwValidationError(TAG, "username must not be null", user, threadRealm);
        } else if (user.getFirstName() == null) {
            throwValidationError(TAG, "firstName must not be null", user, threadRealm);
        } else if (user.getLastName() == null) {
            throwValidationError(TAG, "lastName must not be null", user, threadRealm);
        } else if (user.getUsername().length() > 30) {
            throwValidationError(TAG, "char limit: username max length is 30", user, threadRealm);
        } else if (user.getFirstName().length() > 50) {
            throwValidationError(TAG, "char limit: first name max length is 50", user, threadRealm);
        } else if (user.getLastName().length() > 50) {
            throwValidationError(TAG, "char limit: last name max length is 50", user, threadRealm);
        } else if (user.getLocation() != null && user.getLocation().length() > 150) {
            throwValidationError(TAG, "char limit: location max length is 150", user, threadRealm);
        } else if  (user.getBio() != null && user.getBio().length() > 150) {
            throwValidationError(TAG, "char limit: bio max length is 150", user, threadRealm);
        }

        //Normalize the user's max heart rate for weird nulls
        BodyDetailsData bodyDetailsData = AppPreferences.getInstance(SevenApplication.getAppContext()).getBodyDetailsData();
        WSConfig wsConfig = AppPreferences.getInstance(SevenApplication.getAppContext()).getWSConfig();

        // A missing max heart rate becomes 0, and values outside 50 to 300 also become 0. The
        // payload then sends 0 as null. For example, 320 becomes 0 and is sent as null, while 180
        // is sent as is.
        Integer maxHeartRate = bodyDetailsData.getMaxHeartRate() == null ? 0 : bodyDetailsData.getMaxHeartRate();
        if (maxHeartRate > 300 || maxHeartRate < 50) maxHeartRate = 0;

        // The first plan returned by getAllPlans(true) serves as a fallback for the selected plan.
        Plan firstPlan = PlanManager.newInstance(threadRealm).getAllPlans(true).first();
        ROPlanType plan = wsConfig.getPlan();
        // The config's plan takes priority. The first plan's local id is converted only when the
        // config has none.
        if (plan == null && firstPlan != null) plan = ROPlanType.getFromLocalId(firstPlan.getId());

        // Height and weight of zero or below are sent as null. The premium flag is true when
        // BillingHelper reports any purchase. Instructor model, fitness level and workout days
        // come straight from the workout config.
        ROUserInfo roUserInfo = new ROUserInfo(user.getSyncable().getRemoteIdLong(),
                user.getUsername(),
                user.getFirstName(),
                user.getLastName(),
                user.getBio(),
                user.getLocation(),
                user.getHeight() <= 0 ? null : user.getHeight(),
                user.getWeight() <= 0 ? null : user.getWeight(),
                maxHeartRate == 0 ? null : maxHeartRate,
                user.getGender(),
                user.getDateOfBirth(),
                ROLanguage.getFromLocale(),
                user.getProfileImage(),
                !BillingHelper.getPurchases().isEmpty(),
                user.isPrivateAccount(),
                wsConfig.getInstructorModel(),
                wsConfig.getFitnessLevel(),
                plan,
                wsConfig.getPlanDaysInteger(),
                user.isLeagueParticipant()
                );

        return roUserInfo;
    }

    @Override
    public void onReadResult(JsonArray jsonArray, long syncVersion, CommandAction commandAction, Realm threadRealm) {
        for (JsonElement jse : jsonArray) {

            // Only update results are handled; other actions pass through the loop without effect.
            if (commandAction == CommandAction.Update) {
                ROUserInfo roUserInfo = getGson().fromJson(jse, ROUserInfo.class);
                AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());
                UserManager userManager = UserManager.newInstance(threadRealm);
                // The user is loaded with the true flag, and the body details and workout config
                // are read from preferences once per element.
                User user = userManager.getCurrentUser(true);

                BodyDetailsData bodyDetailsData = appPreferences.getBodyDetailsData();
                WSConfig wsConfig = appPreferences.getWSConfig();

                // The server's remote id and sync version are adopted first, linking the local
                // syncable to this server state.
                user.getSyncable().setRemoteId(roUserInfo.getRemoteId());
                user.getSyncable().setSyncVersion(syncVersion);

                // Names and username keep their local values when the server sends null. Bio and
                // location, by contrast, are overwritten even with null.
                if (roUserInfo.getFirstName() != null) user.setFirstName(roUserInfo.getFirstName());
                if (roUserInfo.getLastName() != null) user.setLastName(roUserInfo.getLastName());
                if (roUserInfo.getUsername() != null) user.setUsername(roUserInfo.getUsername());
                user.setBio(roUserInfo.getBio());
                user.setLocation(roUserInfo.getLocation());

                // A null server height is stored as 0, and a height of 0 clears the body details
                // height.
                user.setHeight(roUserInfo.getHeight() == null ? 0 : roUserInfo.getHeight());
                bodyDetailsData.setHeight(user.getHeight() == 0 ? null : new UnitLocale.Height((int) user.getHeight()));

                user.setWeight(roUserInfo.getWeight() == null ? 0 : roUserInfo.getWeight());
                // A null weight becomes 0, which clears the body details weight. Any other value
                // is divided by 1000 for UnitLocale.Weight, so 72500 becomes 72.5.
                bodyDetailsData.setWeight(user.getWeight() == 0 ? null : new UnitLocale.Weight((float) (user.getWeight() / 1000.0)));

                user.setGender(roUserInfo.getGender());
                // The user entity takes any gender value, but the body details are updated only
                // for Male and Female; any other value leaves them unchanged.
                if (roUserInfo.getGender() == ROUserGender.Male) bodyDetailsData.setGender(BodyDetailsData.Gender.MALE);
                else if (roUserInfo.getGender() == ROUserGender.Female) bodyDetailsData.setGender(BodyDetailsData.Gender.FEMALE);

                user.setDateOfBirth(roUserInfo.getDateOfBirth());
                bodyDetailsData.setDateOfBirth(user.getDateOfBirth());

                user.setProfileImage(roUserInfo.getImageUrl());

                // A null privacy flag is treated as a public account.
                user.setIsPrivateAccount(roUserInfo.isPrivateProfile() != null && roUserInfo.isPrivateProfile());

                // Instructor model and fitness level are replaced only when the server sends a
                // non-null value that differs from the config.
                if (roUserInfo.getSelectedInstructorModel() != null && roUserInfo.getSelectedInstructorModel() != wsConfig.getInstructorModel()) {
                    wsConfig.setInstructorGender(roUserInfo.getSelectedInstructorModel());
                }

                if (roUserInfo.getSelectedFitnessLevel() != null && roUserInfo.getSelectedFitnessLevel() != wsConfig.getFitnessLevel()) {
                    wsConfig.setFitnessLevel(roUserInfo.getSelectedFitnessLevel());
                }

                // A selected plan from the server is moved to the front of the plan order when it
                // is not already first, and it is also copied into the config. This keeps the plan
                // lookup in generateRO consistent with the server.
                if (roUserInfo.getSelectedPlan() != null) {
                    PlanManager planManager = PlanManager.newInstance(threadRealm);
                    Plan firstPlan = planManager.getAllPlans(true).first();
                    if (firstPlan != null) {
                        if (ROPlanType.getFromLocalId(firstPlan.getId()) != roUserInfo.getSelectedPlan()) {
                            planManager.setPlanOrderFirst(roUserInfo.getSelectedPlan().getPlanId());
                        }
                    }
                    if (wsConfig.getPlan() != roUserInfo.getSelectedPlan()) wsConfig.setPlan(roUserInfo.getSelectedPlan());
                }

                if (roUserInfo.isLeaguesParticipant() != null) user.setLeagueParticipant(roUserInfo.isLeaguesParticipant());

                // Workout days are copied only when the server sends them.
                if (roUserInfo.getSelectedWorkoutDays() != null) wsConfig.setPlanDaysInteger(roUserInfo.getSelectedWorkoutDays());

                // The entity is saved first, then the body details and workout config are written
                // back to preferences. Listeners are notified only after all three saves.
                userManager.editUserFromSync(user);
                appPreferences.setBodyDetailsData(bodyDetailsData);
                appPreferences.saveWSConfig(wsConfig);

                getChangeProcessorCallbacks().onUserDataChanged();
            }
        }
    }

    @Override
    public void onWriteResult(Mapper originalMapper, long localId, long remoteId, CommandAction commandAction, Realm threadRealm) {
        // The user is only ever pushed as an update, so other write results are ignored.
        if (commandAction == CommandAction.Update) {
            applyWriteSuccess(originalMapper, localId, remoteId, threadRealm);
        }
    }
}
