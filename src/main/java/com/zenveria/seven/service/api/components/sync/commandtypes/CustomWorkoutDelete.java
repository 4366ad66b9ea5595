/*
 * Wraps a custom workout remote object as a delete sync command; the source id and class are
 * stored but left out of serialization.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class CustomWorkoutDelete extends CommandObject {
    public CustomWorkoutDelete(ROCustomWorkout o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.CustomWorkout, CommandAction.Delete);
        // The full object is passed even though the action is a delete, so its serialized fields
        // go out as the arguments.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
