/*
 * Wraps a Seven workout session remote object as a delete sync command, storing the local source
 * reference outside the serialized fields.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class SevenSessionDelete extends CommandObject {
    public SevenSessionDelete(ROSevenWorkoutSession o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.SevenSession, CommandAction.Delete);
        // Sends the full session object as the arguments, even though the action is a delete.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
