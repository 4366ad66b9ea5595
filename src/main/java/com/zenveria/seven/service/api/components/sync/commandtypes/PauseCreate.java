/*
 * Wraps a pause remote object as a create sync command, keeping the local source id and class
 * beside the serialized payload.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROPause;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class PauseCreate extends CommandObject {
    public PauseCreate(ROPause o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.Pause, CommandAction.Create);
        // Only a create command exists for this type among the shown files, and it is built the
        // same way as the others.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
