/*
 * Builds a CustomWorkout command with the Delete action; the ROCustomWorkout, received as
 * defaultWorkout, goes to setArguments together with the local resource id and local resource
 * class.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROCustomWorkout;

public class CustomWorkoutDelete extends CommandObject {

    public CustomWorkoutDelete(ROCustomWorkout defaultWorkout, int localResourceId, Class localResourceClass) {
        super(CommandType.CustomWorkout, CommandAction.Delete);
        setArguments(defaultWorkout, localResourceId, localResourceClass);
    }
}
