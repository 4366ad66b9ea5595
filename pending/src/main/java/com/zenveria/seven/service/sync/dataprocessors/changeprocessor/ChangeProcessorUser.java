/*
 * Translates between the locally stored current user and its remote profile during sync. On the
 * way out, getLocalUpdates builds at most one update command for the current user, and only when
 * that user has local changes; generateRO validates the names and turns unset or out-of-range
 * values into nulls. On the way in, onReadResult copies each remote profile from an Update read
 * onto the current user and saves it. It also mirrors height, weight, gender and birth date into
 * the stored fit body data and then notifies the callbacks. Creates and deletes produce no
 * commands.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.fit.FitBodyData;
import com.zenveria.seven.service.fit.FitCalorieCalculator;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.UserInfoUpdate;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROProfile;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Gender;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Languages;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorUser extends ChangeProcessor {

    private static final String TAG = ChangeProcessorUser.class.getSimpleName();

    public ChangeProcessorUser(ChangeProcessorCallbacks callbacks) {
        super(ChangeProcessorUser.class, callbacks);
    }

    /**
     * Validation runs before anything is built. A null username, first name or last name, or
     * lengths over 30, 50 or 50 characters, go to throwValidationError. Values meaning unset are
     * sent as null: an empty phone number, and a height or weight of zero or below. Club
     * membership is sent only while it has not yet expired, divided from milliseconds to seconds,
     * e.g. 1,700,000,000,000 becomes 1,700,000,000.
     */
    private ROProfile generateRO(User local) throws ValidationErrorException{

        if(local.getUsername() != null && local.getFirstName() != null && local.getLastName() != null){
            if(local.getUsername().length() > 30 || local.getFirstName().length() > 50 || local.getLastName().length() > 50){
                throwValidationError(TAG, "char limit: username 30, first name and last name 50");
            }
        } else{
            throwValidationError(TAG, "username, first name and last name must not be null");
        }

        int maxHeartRate = FitCalorieCalculator.getMaxHeartRateForUser(SevenApplication.getAppContext());
        // A computed maximum heart rate outside 50 to 300, such as 320, becomes 0 and is then sent
        // as null.
        if(maxHeartRate > 300 || maxHeartRate < 50) maxHeartRate = 0;

        return new ROProfile(
                local.getSyncable().getRemoteIdLong(),
                (local.getPhoneNumber() == null || local.getPhoneNumber().isEmpty()) ? null : local.getPhoneNumber(),
                local.getUsername(),
                local.getFirstName(),
                local.getLastName(),
                (local.getHeight() <= 0) ? null : local.getHeight(),
                (local.getWeight() <= 0) ? null : local.getWeight(),
                (maxHeartRate == 0) ? null : maxHeartRate,
                Gender.getFromLocalGender(local.getGender()),
                local.getDateOfBirth(),
                Languages.getFromLocale(),
                (local.getClubMemberUntil() > 0 && local.getClubMemberUntil() >= System.currentTimeMillis()) ? local.getClubMemberUntil() / 1000 : null,
                local.getProfileImage(),
                false);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.UserInfo;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) {
        return new ArrayList<>(); // nothing to create
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        return new ArrayList<>(); // user deletes are not pushed
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {
        /** Only the current user is pushed, and only when it has local changes. */
        List<CommandObject> commandUpdates = new ArrayList<>();

        User user = UserManager.getInstance(realm).getCurrentUser();

        // An unchanged user yields an empty list, so nothing is pushed for it.
        if (user.getSyncable().hasLocalChange()) {
            // A ValidationErrorException from generateRO leaves this method before the command is
            // added.
            UserInfoUpdate userInfoUpdate = new UserInfoUpdate(generateRO(user), user.getId(), user.getClass());
            commandUpdates.add(userInfoUpdate);
        }


        return commandUpdates;
    }

    /**
     * Only Update results are handled; other actions leave the user untouched. Every array element
     * is applied in turn to the same current user.
     */
    @Override
    public void onReadResult(JsonArray commandReadResults, long legacy, CommandAction action, Realm realm) throws Exception {
        for (JsonElement data : commandReadResults) {

            if (action == CommandAction.Update) {

                ROProfile remote = getGson().fromJson(data, ROProfile.class);
                UserManager userManager = UserManager.getInstance(realm);
                User user = userManager.getCurrentUser(true);

                FitBodyData fitBodyData = AppPreferences.getInstance(SevenApplication.getAppContext()).getGoogleFitBodyData();

                    // The remote id and the sync version passed in as legacy are always taken
                    // over, whatever the other fields hold.
                    user.getSyncable().setRemoteId(remote.getRemoteId());
                    user.getSyncable().setSyncVersion(legacy);
                    //set user fields
                    if(remote.getFirstName() != null) user.setFirstName(remote.getFirstName());
                    if(remote.getLastName() != null) user.setLastName(remote.getLastName());
                    if(remote.getUsername() != null) user.setUsername(remote.getUsername());
                    // A remote height or weight of 0 counts as absent, so the local value stays.
                    // Fit height is the user height divided by 100, e.g. 180 gives 1.8. Fit weight
                    // is divided by 1000 and truncated, e.g. 72,500 gives 72.
                    if(remote.getHeight() != 0){
                        user.setHeight(remote.getHeight());
                        fitBodyData.setHeight((float)user.getHeight()/100);
                    }
                    if(remote.getWeight() != 0){
                        user.setWeight(remote.getWeight());
                        fitBodyData.setWeight((int) (user.getWeight()/1000));
                    }
                    user.setGender(Gender.getUserGenderFromRemoteGenderCode(remote.getGender()).getValue());
                    // The fit gender is set only for the male code (1) or the female code (0); any
                    // other code leaves it as it was.
                    if(remote.getGender().equals(Gender.Male.getCode()) || remote.getGender().equals(Gender.Female.getCode())){
                        fitBodyData.setGender(remote.getGender().equals(Gender.Male.getCode()) ? 1 : 0);
                    }
                    user.setDateOfBirth(remote.getDateOfBirth());
                    fitBodyData.setDateOfBirth(user.getDateOfBirth());
                    // The remote date is in seconds and is stored in milliseconds; 0 keeps the
                    // local value.
                    if(remote.getClubMemberUntil() != 0 ) {
                        user.setClubMemberUntil(remote.getClubMemberUntil() * 1000);
                    }
                    // Image URL and phone number are overwritten even when the remote sends null.
                    user.setProfileImage(remote.getImageUrl());
                    user.setPhoneNumber(remote.getPhoneNumber());

                    // The user is saved first; the fit body data is then stored and the callbacks
                    // are told that the user data changed.
                    userManager.editUser(user, true);

                    AppPreferences.getInstance(SevenApplication.getAppContext()).setGoogleFitBodyData(fitBodyData);
                    getChangeProcessorCallbacks().onUserDataChanged();
            }
        }
    }

    /**
     * This processor sends only update commands, so only update writes are confirmed, through
     * applyWriteSuccess.
     */
    @Override
    public void onWriteResult(Mapper resultMapper, long timeStamp, long legacy, CommandAction action, Realm realm) {

        if (action == CommandAction.Update) {
            applyWriteSuccess(resultMapper, timeStamp, legacy, realm);
        }

    }
}
