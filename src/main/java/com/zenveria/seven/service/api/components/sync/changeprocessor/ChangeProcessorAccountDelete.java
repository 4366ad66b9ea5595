/*
 * Pushes an account deletion and reacts to it. getLocalDeletes emits a single AccountDelete
 * command, and only while the current user's Syncable is flagged as pending remote delete; creates
 * and updates are always empty. A Delete confirmation of that push and a Delete pulled from the
 * server both end in deleteAllData. That method logs the user out through UserManager using the
 * application context.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.AccountDelete;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorAccountDelete extends ChangeProcessor {

    public ChangeProcessorAccountDelete(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorAccountDelete.class, changeProcessorCallbacks);
    }

    /**
     * In spite of its name, this method only calls UserManager.logoutUser; any clearing of data
     * happens inside that call.
     */
    private void deleteAllData(Realm realm) {
        UserManager.newInstance(realm).logoutUser(SevenApplication.getAppContext(), true);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.AccountDelete;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        List<CommandObject> commands = new ArrayList<>();
        // The returned list therefore holds zero or one command, and the command carries no fields
        // from the user.
        boolean needsSync = UserManager.newInstance(realm).getCurrentUser().getSyncable().isPendingForRemoteDelete();
        if(needsSync) {
            commands.add(new AccountDelete());
        }
        return commands;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public void onWriteResult(Mapper mapper, long timestamp, long logEntry, CommandAction commandAction, Realm realm) {

        // Only Delete confirmations have an effect; Create and Update results are ignored.
        if(commandAction == CommandAction.Delete) {

            deleteAllData(realm);

        }

    }

    @Override
    public void onReadResult(JsonArray jsonArray, long timeStamp, CommandAction commandAction, Realm realm) {

        // A Delete read from the server has the same local effect as a confirmed Delete push.
        if(commandAction == CommandAction.Delete) {

            deleteAllData(realm);
        }

    }

}
