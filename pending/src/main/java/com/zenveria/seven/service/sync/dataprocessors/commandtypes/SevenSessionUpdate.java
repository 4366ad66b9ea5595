/*
 * Builds a SevenSession command with the Update action; like the create variant it carries the
 * ROSevenWorkoutSession plus the local resource id and class, set through setArguments after the
 * superclass constructor.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROSevenWorkoutSession;

public class SevenSessionUpdate extends CommandObject {


    public SevenSessionUpdate(ROSevenWorkoutSession workout, int localResourceId, Class localResourceClass) {
        super(CommandType.SevenSession, CommandAction.Update);
        setArguments(workout, localResourceId, localResourceClass);
    }
}
