/*
 * Syncs deletion of the whole account. When the current user's Syncable is flagged for remote
 * deletion, the local delete list holds a single AccountDelete command. Creates and updates are
 * always empty. A Delete result from either a read or a write wipes all local user data.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import com.google.gson.JsonArray;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.AccountDelete;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorAccountDelete extends ChangeProcessor {


    public ChangeProcessorAccountDelete(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorAccountDelete.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.AccountDelete;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        List<CommandObject> commands = new ArrayList<>();

        // Requires a current user to exist; its flag alone decides whether the list has zero or
        // one entry.
        boolean pendingDeletes = UserManager.getInstance(realm).getCurrentUser().getSyncable().isPendingForRemoteDelete();

        if (pendingDeletes) {
            commands.add(new AccountDelete());
        }

        return commands;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public void onReadResult(JsonArray resultArray, long baseTimestamp, CommandAction commandAction, Realm realm) throws Exception {
        // Read and write Delete results end in the same local wipe, so data is cleared whether the
        // deletion comes from the server or is confirmed after a push; other actions do nothing.
        if (commandAction == CommandAction.Delete) {
            deleteAllData(realm);
        }
    }

    @Override
    public void onWriteResult(Mapper mapper, long baseTimestamp, long pushTimestamp, CommandAction commandAction, Realm realm) {
        if (commandAction == CommandAction.Delete) {
            deleteAllData(realm);
        }
    }

    /**
     * The application context comes from SevenApplication, not from the Realm or the caller.
     */
    private void deleteAllData(Realm realm) {
        UserManager.getInstance(realm).clearAllUserData(SevenApplication.getAppContext());
    }
}
