/*
 * Builds a WorkoutAccess command with the Create action and attaches the ROWorkoutAccess plus the
 * local resource id and class, so the command carries both its payload and the local record
 * reference.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROWorkoutAccess;

public class WorkoutAccessCreate extends CommandObject {

    public WorkoutAccessCreate(ROWorkoutAccess access, int localResourceId, Class localResourceClass) {
        super(CommandType.WorkoutAccess, CommandAction.Create);
        setArguments(access, localResourceId, localResourceClass);
    }
}
