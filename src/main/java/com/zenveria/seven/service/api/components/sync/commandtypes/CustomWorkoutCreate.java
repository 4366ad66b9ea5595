/*
 * Wraps a custom workout remote object as a create sync command, with the source id and class kept
 * beside it as transient fields.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class CustomWorkoutCreate extends CommandObject {
    public CustomWorkoutCreate(ROCustomWorkout o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.CustomWorkout, CommandAction.Create);
        // Attaches the payload after super has set the type code and uuid, so the command is
        // complete once construction returns.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
