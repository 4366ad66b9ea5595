/*
 * Builds a sync command for the SevenSession type with the Create action, attaching the
 * ROSevenWorkoutSession together with the local resource id and class passed in, through
 * setArguments after the super call.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROSevenWorkoutSession;

public class SevenSessionCreate extends CommandObject {

    public SevenSessionCreate(ROSevenWorkoutSession workout, int localResourceId, Class localResourceClass) {
        super(CommandType.SevenSession, CommandAction.Create);
        setArguments(workout, localResourceId, localResourceClass);
    }
}
