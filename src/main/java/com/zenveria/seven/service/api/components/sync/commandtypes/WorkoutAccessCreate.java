/*
 * Wraps a workout access remote object from the legacy network model as a create sync command,
 * keeping the local source id and class.
 */
package com.zenveria.seven.service.api.components.sync.commandtypes;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.syncable.ROWorkoutAccess;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;

public class WorkoutAccessCreate extends CommandObject {
    public WorkoutAccessCreate(ROWorkoutAccess o, int sourceObjectId, Class sourceObjectClass) {
        super(CommandType.WorkoutAccess, CommandAction.Create);
        // The payload comes from the legacy package, but it is attached through the same
        // setArguments call as the other commands.
        setArguments(o, sourceObjectId, sourceObjectClass);
    }
}
