/*
 * Syncs the one current user's profile both ways under the UserInfo command type. On the way out,
 * getLocalUpdates loads the current user and repairs a missing syncable. Only if that user has a
 * local change does it validate the user and build one ROUserInfo update, which combines profile
 * fields, heart rate from body details, the workout-session config and the billing state. Creates
 * and deletes are always empty. On the way in, onReadResult applies server Update results to the
 * user record, the body-details preferences and the workout config, saves all three and notifies
 * callbacks; onWriteResult marks a confirmed update as written through applyWriteSuccess.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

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
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROUserInfo;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.UserInfoUpdate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.util.UnitLocale;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorUser extends ChangeProcessor {

    /**
     * Tag passed to every throwValidationError call, so validation failures from this processor
     * can be told apart.
     */
    private static final String TAG = ChangeProcessorUser.class.getSimpleName();

    public ChangeProcessorUser(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorUser.class, changeProcessorCallbacks);
    }

    /**
     * Checks run as one else-if chain, so at most one failure is reported per call, and the length
     * checks are only reached once username, first name and last name are all non-null, which
     * keeps their length() calls from hitting null. Location and bio are optional and only checked
     * when present.
     */
    private ROUserInfo generateRO(User user, Realm realm) throws ValidationErrorException {
        //REQUIRED FIELDS------------------------------------------------------------------------------------------------
        if (user.getUsername() == null) {
            throwValidationError(TAG, "username must not be null", user, realm);
        } else if (user.getFirstName() == null) {
            throwValidationError(TAG, "firstName must not be null", user, realm);
        } else if (user.getLastName() == null) {
            throwValidationError(TAG, "lastName must not be null", user, realm);
        //CHAR LIMITS----------------------------------------------------------------------------------------------------
        } else if (user.getUsername().length() > 30) {
            throwValidationError(TAG, "char limit: username max length is 30", user, realm);
        } else if (user.getFirstName().length() > 50) {
            throwValidationError(TAG, "char limit: first name max length is 50", user, realm);
        } else if (user.getLastName().length() > 50) {
            throwValidationError(TAG, "char limit: last name max length is 50", user, realm);
        } else if (user.getLocation() != null && user.getLocation().length() > 150) {
            throwValidationError(TAG, "char limit: location max length is 150", user, realm);
        } else if (user.getBio() != null && user.getBio().length() > 150) {
            throwValidationError(TAG, "char limit: bio max length is 150", user, realm);
        }

        //USER HEART RATE------------------------------------------------------------------------------------------------
        Integer heartRate = AppPreferences.getInstance(SevenApplication.getAppContext()).getBodyDetailsData().getMaxHeartRate();
        // A missing max heart rate is treated as 0 so the range check below can compare it without
        // unboxing a null.
        heartRate = (heartRate == null ? 0 : heartRate);
        // Accepted range is 50 to 300 inclusive; for example 310 or 40 become 0, and 0 is later
        // sent as null, while 180 passes through unchanged.
        if (heartRate > 300 || heartRate < 50) {
            //out of range: not sent
            heartRate = 0;
        }

        //GET PLAN TYPE---------------------------------------------------------------------------------------------------
        WSConfig wsConfig = AppPreferences.getInstance(SevenApplication.getAppContext()).getWSConfig();
        // The first plan from getAllPlans(true) is only used as a fallback when the workout config
        // has no plan of its own.
        Plan plan = PlanManager.newInstance(realm).getAllPlans(true).first();

        ROPlanType planType = wsConfig.getPlan();
        // Priority is the config's plan, then the mapped id of the first local plan, else null, so
        // the server receives no plan when neither exists.
        if (planType == null) {
            if (plan != null) {
                planType = ROPlanType.getFromLocalId(plan.getId());
            } else {
                planType = null; //change to null
            }
        }

        // Height and weight of zero or below are sent as null rather than as a value. The pro flag
        // is true whenever BillingHelper reports any purchase, and the language comes from the
        // current locale, not from the user record.
        return new ROUserInfo(user.getSyncable().getRemoteIdLong(), //id
                user.getUsername(), //username
                user.getFirstName(), //firstName
                user.getLastName(), //lastName
                user.getBio(), //bio
                user.getLocation(), //location
                user.getHeight() <= 0 ? null : user.getHeight(), //height
                user.getWeight() <= 0 ? null : user.getWeight(), //weight
                heartRate == 0 ? null : heartRate, //maxHeartRate
                ROUserGender.getForNativeValue(user.getGender()), //gender
                user.getDateOfBirth(), //dateOfBirth
                ROLanguage.getFromLocale(), //language
                user.getProfileImage(),
                //if purchases had been made or restored, user is pro!,
                !BillingHelper.getPurchases().isEmpty(),
                user.isPrivateAccount(),
                wsConfig.getInstructorModel(),
                wsConfig.getFitnessLevel(),
                planType,
                wsConfig.getPlanDaysInteger(),
                user.isLeagueParticipant());
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.UserInfo;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) {
        //user always has update never delete, always exists, never create
        List<CommandObject> creates = new ArrayList();
        return creates;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        //no deletes
        List<CommandObject> deletes = new ArrayList();
        return deletes;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {
        // Yields at most one command, because only the current user is considered.
        List<CommandObject> updates = new ArrayList();
        UserManager userManager = UserManager.newInstance(realm);
        User user = userManager.getCurrentUser();

        // The syncable is repaired before hasLocalChange is read, so that call never runs on a
        // null syncable; correctUserSyncable returns the user to use from here on.
        if (user.getSyncable() == null) {
            user = userManager.correctUserSyncable(user);
        }
        if (user.getSyncable().hasLocalChange()) {
            // generateRO may throw ValidationErrorException, which propagates out of this method
            // instead of adding a command.
            updates.add(new UserInfoUpdate(generateRO(user, realm), user.getId(), user.getClass()));
        }

        return updates;
    }

    @Override
    public void onReadResult(JsonArray result, long clientTimeStamp, CommandAction commandAction, Realm realm) {
        // Only Update results are applied; elements arriving with any other action are read past
        // without effect.
        for (JsonElement element : result) {

            if (commandAction == CommandAction.Update) {
                ROUserInfo roUserInfo = getGson().fromJson(element, ROUserInfo.class);
                AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());
                UserManager userManager = UserManager.newInstance(realm);
                User user = userManager.getCurrentUser(true);
                BodyDetailsData bodyDetailsData = appPreferences.getBodyDetailsData();
                WSConfig wsConfig = appPreferences.getWSConfig();

                // The server's remote id is stored and the sync version is set to the client
                // timestamp of this request.
                user.getSyncable().setRemoteId(roUserInfo.getRemoteId());
                user.getSyncable().setSyncVersion(clientTimeStamp);

                // For these fields a null from the server leaves the local value as it is, so
                // partial payloads don't erase data.
                if (roUserInfo.getFirstName() != null) {
                    user.setFirstName(roUserInfo.getFirstName());
                }

                if (roUserInfo.getLastName() != null) {
                    user.setLastName(roUserInfo.getLastName());
                }

                if (roUserInfo.getUsername() != null) {
                    user.setUsername(roUserInfo.getUsername());
                }

                if (roUserInfo.getBio() != null) {
                    user.setBio(roUserInfo.getBio());
                }

                if (roUserInfo.getLocation() != null) {
                    user.setLocation(roUserInfo.getLocation());
                }

                if (roUserInfo.getHeight() != null) {
                    user.setHeight(roUserInfo.getHeight());
                    // Height 0 clears the body-details height; otherwise it is truncated to int,
                    // for example 180.7 becomes 180.
                    bodyDetailsData.setHeight(user.getHeight() == 0d ? null : new UnitLocale.Height((int) user.getHeight()));
                }

                if (roUserInfo.getWeight() != null) {
                    user.setWeight(roUserInfo.getWeight());
                    // Body-details weight is the user weight divided by 1000, for example 72500
                    // becomes 72.5; 0 clears it.
                    bodyDetailsData.setWeight(user.getWeight() == 0d ? null : new UnitLocale.Weight((float) (user.getWeight() / 1000)));
                }

                // Gender, date of birth and profile image are copied even when null, unlike the
                // guarded fields above.
                user.setGender(roUserInfo.getGender());

                // Body-details gender only changes for Male or Female; any other value leaves the
                // previous setting.
                if (roUserInfo.getGender() == ROUserGender.Male) {
                    bodyDetailsData.setGender(BodyDetailsData.Gender.MALE);
                } else if (roUserInfo.getGender() == ROUserGender.Female) {
                    bodyDetailsData.setGender(BodyDetailsData.Gender.FEMALE);
                }

                user.setDateOfBirth(roUserInfo.getDateOfBirth());
                bodyDetailsData.setDateOfBirth(user.getDateOfBirth());

                user.setProfileImage(roUserInfo.getImageUrl());

                if (roUserInfo.isPrivateProfile() != null) {
                    user.setIsPrivateAccount(roUserInfo.isPrivateProfile());
                }

                // Instructor model and fitness level are only written when the server sent one
                // that differs from the config.
                if (roUserInfo.getSelectedInstructorModel() != null
                        && roUserInfo.getSelectedInstructorModel() != wsConfig.getInstructorModel()) {
                    wsConfig.setInstructorGender(roUserInfo.getSelectedInstructorModel());
                }

                if (roUserInfo.getSelectedFitnessLevel() != null
                        && roUserInfo.getSelectedFitnessLevel() != wsConfig.getFitnessLevel()) {
                    wsConfig.setFitnessLevel(roUserInfo.getSelectedFitnessLevel());
                }

                // When the server names a plan, the local plan order is moved so that plan comes
                // first, but only if a first plan exists and maps to a different type. The
                // config's plan is then aligned separately.
                if (roUserInfo.getSelectedPlan() != null) {
                    PlanManager planManager = PlanManager.newInstance(realm);
                    Plan plan = planManager.getAllPlans(true).first();

                    if (plan != null && ROPlanType.getFromLocalId(plan.getId()) != roUserInfo.getSelectedPlan()) {
                        planManager.setPlanOrderFirst(roUserInfo.getSelectedPlan().getPlanId());
                    }

                    if (wsConfig.getPlan() != roUserInfo.getSelectedPlan()) {
                        wsConfig.setPlan(roUserInfo.getSelectedPlan());
                    }
                }

                if (roUserInfo.isLeaguesParticipant() != null) {
                    user.setLeagueParticipant(roUserInfo.isLeaguesParticipant());
                }

                if (roUserInfo.getSelectedWorkoutDays() != null) {
                    wsConfig.setPlanDaysInteger(roUserInfo.getSelectedWorkoutDays());
                }

                // User, body details and config are saved only after every field is applied, then
                // callbacks fire once for this element.
                userManager.editUserFromSync(user);
                appPreferences.setBodyDetailsData(bodyDetailsData);
                appPreferences.saveWSConfig(wsConfig);
                getChangeProcessorCallbacks().onUserDataChanged();
            }
        }
    }

    @Override
    public void onWriteResult(Mapper mapper, long clientTimestamp, long serverTimestamp, CommandAction commandAction, Realm realm) {
        // Only update writes are confirmed, matching the fact that this processor only ever sends
        // updates.
        if (commandAction == CommandAction.Update) {
            applyWriteSuccess(mapper, clientTimestamp, serverTimestamp, realm);
        }
    }

}
