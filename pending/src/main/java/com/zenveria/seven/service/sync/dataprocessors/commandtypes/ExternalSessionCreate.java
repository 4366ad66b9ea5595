/*
 * Builds a sync command that pairs the ExternalSession type with the Create action, then hands the
 * ROExternalWorkoutSession, the local resource id and its class to setArguments in that order.
 */
package com.zenveria.seven.service.sync.dataprocessors.commandtypes;

import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROExternalWorkoutSession;

public class ExternalSessionCreate extends CommandObject {

    public ExternalSessionCreate(ROExternalWorkoutSession workout, int localResourceId, Class localResourceClass) {
        super(CommandType.ExternalSession, CommandAction.Create);
        setArguments(workout, localResourceId, localResourceClass);
    }
}
