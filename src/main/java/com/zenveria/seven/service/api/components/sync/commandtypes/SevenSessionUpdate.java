/*
 * Wraps a Seven workout session remote object as an update sync command, keeping the source id and
 * class next to the payload.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class SevenSessionUpdate extends CommandObject {
    public SevenSessionUpdate(ROSevenWorkoutSession o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.SevenSession, CommandAction.Update);
        // Only the Update action passed to super distinguishes this from the create and delete
        // variants of the same type.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
